/*
 * Shows country codes in a RecyclerView, one titled-text row each, and passes the tapped entry to
 * itemClick. Callers replace the whole list through setCountries, which redraws every row.
 */
package countrycode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.TitledTextBinding
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode

class CountryCodeAdapter(

    val itemClick: (CountryCode) -> Unit

) : RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder>() {

    private var countries: List<CountryCode> = listOf()

    override fun getItemCount(): Int = countries.size

    /**
     * Stores the given list reference and refreshes all rows, because no diff is computed.
     */
    fun setCountries(value: List<CountryCode>) {
        countries = value

        notifyDataSetChanged()
    }


    inner class CountryCodeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.widget_titled_text, parent, false)
    ) {
        private val binding = TitledTextBinding.bind(itemView)

        fun bind(countryCode: CountryCode) = with(binding) {
            // With name "Indonesia", code "ID" and dial_code "62", the row shows "Indonesia (ID)"
            // under the title "+62".
            valueText.text = "${countryCode.name} (${countryCode.code})"
            titleText.text = String.format("+%s", countryCode.dial_code)

            root.setOnClickListener { itemClick.invoke(countryCode) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder = CountryCodeViewHolder(parent)

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        holder.bind(countries[position])
    }

}
