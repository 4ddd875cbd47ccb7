/*
 * Builds the extras for opening the voucher screen and, on creation, turns the action that
 * VoucherViewModel derives from those keys into a navigation start destination with its arguments.
 * Each companion builder writes a subset of string keys that the view model reads back from its
 * SavedStateHandle. A key's spelling, with its mix of dashes and underscores, must therefore match
 * on both sides. onCreate inflates the graph, swaps its start destination by action type, and only
 * then calls setGraph once. VoucherRequest travels inside those extras as a hand-written
 * Parcelable.
 */
package com.eldarel.wallet.ui.home.evoucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.carddetail.WalletItem
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.wallet.Voucher
import com.eldarel.wallet.ui.home.evoucher.stack.MultiStackVoucherFragment
import com.eldarel.wallet.ui.home.evoucher.stack.StackVoucherFragment
import app.wallet.model2.SearchVoucher
import app.wallet.model2.TransactionDetail
import app.voucher.Voucher2
import app.voucher.VoucherAction

class VoucherActivity : VoucherActivityBase() {
    companion object {
        /**
         * A null args leaves the intent without extras, while non-null args are copied in as they
         * are.
         */
        fun createIntent(context: Context, args: Bundle?): Intent {
            return Intent(context, VoucherActivity::class.java).apply {
                args?.let { putExtras(it) }
            }
        }

        /**
         * walletId is always null here. A missing cardNumber or isArchive is still put as a null
         * entry, and the view model reads a null archive flag as false.
         */
        fun requestBundle(
            number: String,
            mId: String,
            isDeepLink: Boolean,
            source: String?,
            cardNumber: String? = null,
            isArchive: Boolean? = null,
        ): Bundle {
            return bundleOf(
                "arg_request" to VoucherRequest(
                    number = number,
                    mId = mId,
                    isDeepLink = isDeepLink,
                    source = source,
                    walletId = null
                ),
                "arg-card-number" to cardNumber,
                "arg_archive" to isArchive
            )
        }


        /**
         * The archive flag compares the group name case-insensitively, so "Archived" gives true
         * and any other name or null gives false; the request has no source or wallet id.
         */
        fun fromSearchVoucher(
            item: SearchVoucher,
        ): Bundle {
            return bundleOf(
                "arg_request" to VoucherRequest(
                    item.number,
                    item.merchantMId,
                    false
                ),
                "arg_archive" to item.walletGroupName.equals(
                    "archived",
                    ignoreCase = true
                )
            )
        }

        fun fromVoucherItem(
            item: WalletItem.VoucherItem,
            isArchive: Boolean,
        ): Bundle {
            // A stack of one opens the voucher detail through a request. Other stacks go by eGift
            // master id and, with no card id, resolve to EGiftAction.
            return item.value.let { voucher ->
                if (voucher.getTotalEgift() == 1) {
                    // Unlike requestBundle, this request keeps the item's wallet id and carries no
                    // card number.
                    bundleOf(
                        "arg_request" to VoucherRequest(
                            voucher.getNumber(),
                            voucher.getMerchantMId(),
                            false,
                            walletId = item.walletId
                        ),
                        "arg_archive" to isArchive
                    )
                } else {
                    bundleOf(
                        "arg-egift-master-id" to voucher.getMasterId(),
                        "arg-status" to voucher.getStatus(),
                        "arg_archive" to isArchive
                    )
                }
            }
        }

        fun fromOrderItems(
            orderItem: ArrayList<TransactionDetail.EVoucherInfo>,
        ): Bundle {
            // Flattens the eVouchers of every order item into one list, and each entry takes its
            // parent item's image. An entry with a null or blank mId or code is dropped, so two
            // items holding three and two eVouchers, one lacking a code, give four entries. The
            // list is put even when empty, and since it is the only key, the view model picks
            // VoucherListAction.
            val vouchers = arrayListOf<Voucher2>()
            orderItem.forEach { info ->
                val image = info.eVoucherItem.image
                info.evouchers.forEach { eVoucher ->
                    val mId = eVoucher.mId
                    val code = eVoucher.code
                    if (!mId.isNullOrBlank() && !code.isNullOrBlank()) {
                        vouchers.add(
                            Voucher2(
                                voucherNumber = code,
                                status = eVoucher.status,
                                expiredDate = eVoucher.expiredDate,
                                name = eVoucher.programName,
                                image = image,
                                merchantMId = mId
                            )
                        )
                    }
                }
            }

            return bundleOf(
                "arg_vouchers" to vouchers
            )
        }

        fun argsFor(
            voucher: Voucher? = null,
            cardNumber: String,
            cardId: String,
            cardMId: String? = null,
            cardPaidName: String? = null,
        ): Bundle {
            // A missing stack size counts as 1, so such a voucher is opened as a single request.
            if (voucher != null && (voucher.getTotalEgift() ?: 1) == 1) {
                // Passing cardNumber lets the view model build its card detail repository; cardId,
                // cardMId and cardPaidName are dropped on this path.
                return requestBundle(
                    number = voucher.getNumber(),
                    mId = voucher.getMerchantMId(),
                    isDeepLink = false,
                    source = null,
                    cardNumber = cardNumber,
                )
            } else {
                // Traced by stack size: null or 1 took the request path above. A size of 3 adds
                // the master id, so the view model picks EGiftStatusAction. A size of 0, or no
                // voucher, leaves only card id and number, which give CardIdAction when the number
                // is not blank.
                return bundleOf(
                    "arg_card_id" to cardId,
                    "arg-card-number" to cardNumber,
                ).apply {
                    // Only stacks above 1 carry an eGift master id. A stack size below 1 falls
                    // through here as a plain card.
                    if (voucher != null && (voucher.getTotalEgift() ?: 1) > 1) {
                        putString("arg-egift-master-id", voucher.getMasterId())
                        putString("arg-status", voucher.getStatus())
                    }

                    // These optional keys are put only when not blank; the view model passes them
                    // on to MultiStackVoucherFragment in the CardIdAction case.
                    if (!cardMId.isNullOrBlank()) {
                        putString("arg-card-mid", cardMId)
                    }
                    if (!cardPaidName.isNullOrBlank()) {
                        putString("arg-card-paid-name", cardPaidName)
                    }
                }
            }

        }

    }

    private val viewModel by viewModels<VoucherViewModel>()
    /**
     * The nav host is looked up on first use, which must come after setContentView because the
     * fragment lives in that layout; any other fragment type there fails the cast.
     */
    private val navControllerLazy = lazy {
        (supportFragmentManager.findFragmentById(R.id.voucherNavHostFragment) as NavHostFragment).navController
    }

    private val navController by navControllerLazy

    /**
     * Parcelled by hand so it can ride in a Bundle, and the five fields are read back in exactly
     * the order that writeToParcel writes them.
     */
    class VoucherRequest(
        val number: String,
        val mId: String,
        val isDeepLink: Boolean,
        val source: String? = null,
        val walletId: String? = null,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<VoucherRequest> {
            /**
             * Reads number, mId, the flag as an int where any non-zero value is true, then the two
             * optional strings; reordering either side shifts every value.
             */
            override fun createFromParcel(parcel: Parcel) = VoucherRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<VoucherRequest?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(number)
            parcel.writeString(mId)
            parcel.writeInt((if (isDeepLink) 1 else 0))
            parcel.writeString(source)
            parcel.writeString(walletId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before navController is first touched, since the lazy lookup
        // finds the nav host inside it.
        setContentView(R.layout.activity_voucher)

        val graph = navController.navInflater.inflate(R.navigation.voucher_navigation)

        // This default start is kept only when the view model has no action.
        graph.setStartDestination(R.id.productCategoriesFragment)

        // Each branch moves the start destination to the fragment that handles its action and
        // builds that fragment's arguments.
        val args = when (val action = viewModel.action) {
            is VoucherAction.VoucherListAction -> {
                graph.setStartDestination(R.id.stackVoucherFragment)
                StackVoucherFragment.staticVouchersArgs(action.vouchers)
            }

            is VoucherAction.EGiftAction -> {
                graph.setStartDestination(R.id.stackVoucherFragment)
                // This has the same start as EGiftStatusAction below; only the card id differs,
                // and it is null here.
                StackVoucherFragment.createArgs(
                    cardId = null,
                    eGiftMasterId = action.eGiftMasterId,
                    status = action.status,
                    archive = action.archived,
                )
            }

            is VoucherAction.CardIdAction -> {
                graph.setStartDestination(R.id.multiStackVoucherFragment)
                MultiStackVoucherFragment.newArguments(
                    cardId = action.cardId,
                    cardPaidName = viewModel.cardPaidName,
                    cardMId = viewModel.cardMid
                )
            }

            is VoucherAction.EGiftStatusAction -> {
                graph.setStartDestination(R.id.stackVoucherFragment)
                StackVoucherFragment.createArgs(
                    cardId = action.cardId,
                    eGiftMasterId = action.eGiftMasterId,
                    status = action.status,
                    archive = action.archived,
                )
            }

            is VoucherAction.VoucherDetailAction -> {
                graph.setStartDestination(R.id.productDetailFragment)
                VoucherDetailFragment.argsFor(action)
            }

            // With no action, productCategoriesFragment stays the start and gets no arguments.
            null -> {
                null
            }
        }

        // The graph is set once, after its start destination is final, and args go to that start
        // destination.
        navController.setGraph(graph, args)
    }


}
