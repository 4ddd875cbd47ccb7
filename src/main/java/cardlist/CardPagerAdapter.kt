/*
 * Supplies a ViewPager2 with a fixed list of fragment pages and derives each page's tab title from
 * the fragment's type, upper-cased in the default locale. Positions index straight into the list,
 * so callers must pass positions below getItemCount.
 */
package cardlist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.archive.CardListFragment
import voucherlist.VoucherListFragment2
import java.util.Locale

class CardPagerAdapter(
    host: Fragment,
    private var fragments: List<Fragment>
) : FragmentStateAdapter(host) {

    private val activity = host.requireActivity()

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Only CardListFragment and VoucherListFragment2 pages have titles; any other fragment type in
     * the list throws IllegalStateException.
     */
    fun getTitle(position: Int): String {
        return when (fragments[position]) {
            is CardListFragment -> {
                activity.getString(R.string.file_status_available).uppercase(Locale.getDefault())
            }
            is VoucherListFragment2 -> {
                activity.getString(R.string.home_tab_digital).uppercase(Locale.getDefault())
            }
            else -> {
                throw IllegalStateException("undefined")
            }
        }
    }

}
