/*
 * Describes the card detail screens that can be reached, each as a parcelable singleton that gives
 * a route key, the name of its detail fragment class and, where needed, an Intent for the matching
 * activity. Every class is looked up by name with Class.forName when it is used, so a missing
 * class fails with ClassNotFoundException only when that route is taken. Because the routes are
 * objects, parcelling one carries no data, and callers pass what the screen needs through the
 * intent helpers.
 */
package app.di.module

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.catalog.CatalogType
import app.detail.ItemDetailRequest
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.CatalogStore
import kotlinx.parcelize.Parcelize
import kotlin.reflect.KClass

sealed class CardDetailRoute : Parcelable {
    abstract fun routeKey(): String

    abstract fun fragmentClassName(): String

    /**
     * Loads the class named by fragmentClassName and casts it without a runtime check, so a name
     * that points at a class of another type is only caught when the result is used as a fragment.
     */
    fun fragmentClass(): KClass<BaseDetailFragment<*>> {
        @Suppress("UNCHECKED_CAST")
        return Class.forName(fragmentClassName()).kotlin as KClass<BaseDetailFragment<*>>
    }

    @Parcelize
    object FranchiseRoute : CardDetailRoute(){
        override fun routeKey(): String {
            return "vf"
        }

        override fun fragmentClassName(): String {
            return "com.eldarel.franchise.CardFranchiseFragment"
        }

        /**
         * The card id goes under the wallet-id key; the extra keys here and below must match what
         * each target activity reads, character for character.
         */
        fun buildIntent(context: Context, maskedCardId: String, name: String): Intent {
            return Intent(
                context,
                Class.forName("com.eldarel.franchise.FranchiseActivity"),
            ).apply {
                putExtra("wallet-id", maskedCardId)
                putExtra("name", name)
            }
        }

    }

    @Parcelize
    object CatalogRoute : CardDetailRoute(){
        override fun routeKey(): String {
            return "catalog"
        }

        override fun fragmentClassName(): String {
            return ""
        }

        private fun buildIntent(
            context: Context,
            card: String,
            catalogType: CatalogType,
            store: CatalogStore?,
            defaultVoucher: String?,
            itemDetailRequest: ItemDetailRequest?
        ): Intent {
            return Intent(
                context,
                Class.forName("com.eldarel.catalog.CatalogActivity"),
            ).apply {
                putExtra("ARG_CARD_NUMBER", card)
                putExtra("arg_catalog_type", catalogType.string)
                putExtra("arg-store_id", store)
                // A null or blank voucher leaves this extra absent, while the store and the item
                // detail request are put unconditionally, null included.
                if(!defaultVoucher.isNullOrBlank()){
                    putExtra("arg-default-voucher", defaultVoucher)
                }
                putExtra("arg_item_detail_deeplink", itemDetailRequest)
            }
        }

        /**
         * Opens the catalog for a result with request code 60001, which the fragment must check in
         * its result callback; requireContext throws if the fragment is not attached.
         */
        fun startCatalog(
            fragment: Fragment,
            card: String,
            catalogType: CatalogType,
            store: CatalogStore? = null,
            defaultVoucher: String? = null,
            itemDetailRequest: ItemDetailRequest? = null
        ) {
            fragment.startActivityForResult(
                buildIntent(
                    context = fragment.requireContext(),
                    card = card,
                    catalogType = catalogType,
                    store = store,
                    defaultVoucher = defaultVoucher,
                    itemDetailRequest = itemDetailRequest
                ),
                60001
            )

        }

    }

    @Parcelize
    object MglRoute : CardDetailRoute() {
        override fun routeKey(): String {
            return "mgl"
        }

        override fun fragmentClassName(): String {
            return "com.eldarel.mgl.CardMGLFragment"
        }

        fun buildIntent(
            context: Context,
            maskedId: String,
            mgl: CardDetail.LorbeNor,
            name: String,
            currency: String
        ): Intent = Intent(
            context,
            Class.forName("com.eldarel.mgl.MGLActivity")
        ).apply {
            putExtra("program-id", maskedId)
            putExtra("arg-mgl", mgl)
            putExtra("name", name)
            putExtra("currency", currency)
        }

    }
}
