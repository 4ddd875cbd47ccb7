/*
 * Builds and shows the app's dialogs and a phone-number picker as extension functions on Fragment,
 * Activity and Context. Some of them fill a ConfirmationDialogFragment and show it through a
 * FragmentManager. Others inflate a view binding into an AlertDialog and wire its buttons to
 * caller callbacks. The Fragment forms of the custom and action dialogs hand off to the Activity
 * versions and return null when the fragment has no activity. The wrappers at the end only rename
 * parameters or take the receiver as an argument, then delegate.
 */
package app.ui2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import databinding.ActionPanelBinding
import app.ui.binding2.ButtonPanelBinding
import app.bottomsheet.OptionPickerSheet
import app.bottomsheet.OptionPickerSheet.OptionItem
import app.bottomsheet.OptionPickerSheet.PickerOptions
import app.bottomsheet.OptionPickerSheet.SearchConfig
import app.catalog.VisibilityAction
import com.eldarel.wallet.R
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.PhoneNumber
import com.eldarel.wallet.utils.showToast
import app.dialog.ConfirmationDialogFragment
import app.wallet.model2.ReceiptStatusMapper
import app.wallet.model2.ReceiptStatusMapper.ReceiptStatus
import app.wallet.model2.ScanToEarnResult
import app.wallet.model2.ScanToEarnResult.ScanReward.CashReward
import app.wallet.model2.ScanToEarnResult.ScanReward.MerchantReward
import subscription.SubscriptionDetailFragment

/**
 * Derives title, message, icon and positive label from the status and receipt, then shows a
 * ConfirmationDialogFragment on childFragmentManager, so the dialog belongs to this fragment. The
 * title's when has no else branch, so it must cover every ReceiptStatus value.
 */
fun Fragment.showVoucherStatusDialog(
    error: String? = "",
    receipt: ScanToEarnResult? = null,
    positiveAction: ConfirmationDialogFragment.() -> Unit
) {
    val status = ReceiptStatusMapper.mapStatus(error, receipt)

    val title = when (status) {
        ReceiptStatus.VALID -> getString(R.string.receipt_upload_status_success_add_title)
        ReceiptStatus.SUSPENDED,
        ReceiptStatus.EXPIRED -> getString(R.string.receipt_upload_status_failed_name_title)
        ReceiptStatus.USED,
        ReceiptStatus.INVALID_CARD,
        ReceiptStatus.INVALID,
        ReceiptStatus.INACTIVE -> getString(R.string.receipt_upload_status_failed_title)
    }

    // The failure statuses are checked first, so their text wins even when a receipt is passed.
    // For example, an EXPIRED status with a receipt still shows the expired message.
    val message = when {
        status == ReceiptStatus.USED ->
            getString(R.string.receipt_upload_status_failed_name_message)

        status == ReceiptStatus.SUSPENDED ->
            getString(R.string.receipt_upload_status_failed_name_suspended_card)

        status == ReceiptStatus.EXPIRED ->
            getString(R.string.receipt_upload_status_failed_expired)

        status == ReceiptStatus.INVALID_CARD ->
            getString(R.string.receipt_upload_status_failed_name_invalid_card)

        status == ReceiptStatus.INVALID ->
            getString(R.string.receipt_upload_status_failed_name_scanned)

        // Reached only for VALID or INACTIVE with a non-null receipt. A VALID or INACTIVE status
        // without a receipt falls through to "-".
        receipt != null -> {
            val reward = receipt.reward
            when (reward) {
                is MerchantReward -> {
                    val rewardName = reward.name
                    val merchantName = reward.merchantName
                    // The merchant template takes two placeholders, filled in order with the
                    // reward name and then the merchant name.
                    String.format(
                        getString(R.string.label_receipt_earn_e_voucher),
                        rewardName,
                        merchantName
                    )
                }

                else -> {
                    // Any reward that is not a MerchantReward is read as a CashReward. Its amount
                    // is formatted by PriceFormatter and placed before the reward name and the
                    // program name.
                    val reward = reward as CashReward
                    val amount = PriceFormatter.instance.formatBalance(reward.amount)
                    val rewardName = reward.name
                    val merchantName = reward.programName
                    String.format(
                        getString(R.string.label_receipt_earn_point),
                        amount,
                        rewardName,
                        merchantName
                    )
                }
            }
        }

        else -> "-"
    }

    // Keyed on the receipt before the status. Any non-null receipt gets the success image,
    // whatever the status. Without a receipt, SUSPENDED gets the failed image and every other
    // status gets the expired one.
    val icon = when {
        receipt != null -> R.drawable.img_dialog_success
        status == ReceiptStatus.SUSPENDED -> R.drawable.img_dialog_failed
        else -> R.drawable.img_dialog_expired
    }

    val positive = when {
        // Uses the same order as the icon: a receipt gives the next-upload label, INVALID without
        // a receipt points to the cards screen, and anything else gets "got it".
        receipt != null -> getString(R.string.next_upload_status)
        status == ReceiptStatus.INVALID ->
            getString(R.string.reminder_my_cards)
        else -> getString(R.string.got_it)
    }

    // Show dialog
    val dialog = ConfirmationDialogFragment.createWithTitle(title) {
        setIconRes(icon)
        setContent(message)
        setPositiveText(positive)
        setNegativeText("")
        // The caller's block runs with the dialog as its receiver, so it can act on the dialog
        // directly.
        setPositiveCallbackRaw(positiveAction)
    }
    dialog.showDialog(childFragmentManager)
}

fun Fragment.showPhoneNumberPicker(
    currentSelectedRecipientNumber: String,
    validRecipientList: List<PhoneNumber>,
    onSelect: (PhoneNumber) -> Unit
) {
    //Calculate selected position
    val selectedPhoneNumberPosition =
        validRecipientList.indexOfFirst { it.localFormat == currentSelectedRecipientNumber }
    // indexOfFirst returns -1 when no entry's localFormat matches, including on an empty list. In
    // that case the first row is preselected instead.
    val selectedPos = if (selectedPhoneNumberPosition == -1) 0 else selectedPhoneNumberPosition

    // Create picker options
    val pickerOptions = PickerOptions(
        selectedPos,
        getString(R.string.phone_number),
        SearchConfig(
            hint = getString(R.string.search_phone_number)
        ),
        false,
        getColorValue(requireContext(), R.color.colorPrimary),
        getColorValue(requireContext(), R.color.white),
        3,
        true
    )

    // Show picker
    OptionPickerSheet.newInstance(
        options = pickerOptions,
        listModel = validRecipientList.map { OptionItem(label = it.localFormat) },
        onClick = { selectedIndex ->
            selectedIndex?.let {
                // A null index is ignored, and getOrNull drops an index outside the list, so
                // onSelect only ever sees an existing entry.
                validRecipientList.getOrNull(it)?.let(onSelect)
            }
        }
    ).show(childFragmentManager, "Search Phone Number")
}


/**
 * Returns null and shows nothing when the fragment is not attached to an activity. With the
 * defaults, imageConfirm 0 keeps the layout's own image and blank texts hide the matching buttons.
 */
fun Fragment.showFragmentDialog(
    title: String,
    message: String,
    imageConfirm: Int = 0,
    textPositive: String = "",
    onClickedPositive: () -> Unit = {},
    textNegative: String = "",
    onClickedNegative: () -> Unit = {},
): Unit? = activity?.showCustomAlertDialog(
    title,
    message,
    imageConfirm,
    textPositive,
    onClickedPositive,
    textNegative,
    onClickedNegative
)

fun Activity.showCustomAlertDialog(
    title: String,
    message: String,
    imageConfirm: Int,
    textPositive: String,
    onClickedPositive: () -> Unit,
    textNegative: String,
    onClickedNegative: () -> Unit,
) {
    // Being non-cancelable, the dialog cannot be closed by back press or an outside tap, so the
    // listeners below are the only way to dismiss it.
    val dialog by lazy {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .create()
    }

    val binding = ButtonPanelBinding.inflate(layoutInflater)
    if (imageConfirm != 0) binding.closeImage.setImageResource(imageConfirm)
    binding.footerText.text = title
    binding.subtitleText.text = message
    // The positive text and callback go to secondaryButton and the negative ones to primaryButton,
    // despite the view names.
    binding.secondaryButton.text = textPositive
    binding.primaryButton.text = textNegative
    binding.primaryButton.visibility = if (textNegative.isBlank()) View.GONE else View.VISIBLE
    binding.secondaryButton.visibility = if (textPositive.isBlank()) View.GONE else View.VISIBLE
    // The avatar image is shown only when there is no negative text. It then acts as the close
    // control and runs onClickedNegative, so a one-button dialog can still be dismissed.
    binding.avatarImage.visibility = if (!textNegative.isBlank()) View.GONE else View.VISIBLE
    // The callback runs before dismiss, so it runs while the dialog is still showing.
    binding.secondaryButton.setOnClickListener {
        onClickedPositive.invoke()
        dialog.dismiss()
    }
    binding.primaryButton.setOnClickListener {
        onClickedNegative.invoke()
        dialog.dismiss()
    }
    binding.avatarImage.setOnClickListener {
        onClickedNegative.invoke()
        dialog.dismiss()
    }
    dialog.setView(binding.root)
    dialog.show()
}

fun Context.showExitConfirmationDialog(
    fragmentManager: FragmentManager,
    onExit: (dialog: ConfirmationDialogFragment) -> Unit
) {
    // The positive callback hands the dialog to onExit without dismissing it here. The negative
    // callback dismisses it explicitly.
    ConfirmationDialogFragment.create {
        setButtonStyle(2)
        setForceFullWidth(true)
        setTitle(getString(R.string.title_confirmation))
        setContent(getString(R.string.info_dialog_exit))
        setPositiveText(getString(R.string.exit_dialog))
        setNegativeText(getString(R.string.action_no))
        setPositiveCallback {
            onExit(it)
        }
        setNegativeCallback {
            it.dismiss()
        }
    }.show(fragmentManager, "ExitConfirmationDialog")
}

fun Fragment.showCardExpiredDialog(
    cardDetail: CardDetail?,
    onShouldRefreshCardCallback: () -> Unit
) {
    // With no card detail there is nothing to open on retry, so only a toast is shown and no
    // dialog.
    if (cardDetail == null) {
        showToast(R.string.message_subscription_ended)
        return
    }
    val title = resources.getString(R.string.message_subscription_ended)
    ConfirmationDialogFragment.createWithTitle(title) {
        setIconRes(R.drawable.img_dialog_card_expired)
        setContent(resources.getString(R.string.cannot_view_card_detail_info_desc))
        setPositiveText(resources.getString(R.string.try_again))
        setNegativeText(resources.getString(R.string.action_no))
        setPositiveCallback {
            // The detail sheet goes on parentFragmentManager, so it is hosted by the parent rather
            // than this fragment. Its refresh event is forwarded to onShouldRefreshCardCallback.
            SubscriptionDetailFragment.newInstance(
                cardDetail,
                object : SubscriptionDetailFragment.Listener {
                    override fun onShouldRefreshCard() {
                        onShouldRefreshCardCallback()
                    }
                }
            ).show(parentFragmentManager, "")
        }
    }.showDialog(childFragmentManager)
}

/**
 * Returns null and shows nothing when the fragment has no activity.
 */
fun Fragment.showFragmentActionDialog(type: Int, onClickedPositive: () -> Unit): Unit? =
    activity?.showActionDialog(type, onClickedPositive)

fun Activity.showActionDialog(type: Int, onClickedPositive: () -> Unit) {
    // Unlike the custom dialog, this one is cancelable. Back press or an outside tap closes it
    // without calling onClickedPositive.
    val dialog by lazy {
        AlertDialog.Builder(this)
            .setCancelable(true)
            .create()
    }

    val binding = ActionPanelBinding.inflate(layoutInflater)
    // HIDE and UNHIDE share the eye-open icon, REMOVE gets the cancel icon, and any other type
    // falls back to the hide icon.
    binding.icon.setImageResource(
        when {
            type == VisibilityAction.REMOVE.type -> R.drawable.ic_btn_cancel
            type == VisibilityAction.UNHIDE.type || type == VisibilityAction.HIDE.type -> R.drawable.ic_eye_open_thin
            else -> R.drawable.ic_hide
        }
    )
    // A type matching none of the three actions shows error_title as both the title and the
    // subtitle.
    binding.titleText.text = binding.root.context.resources.getString(
        when {
            type == VisibilityAction.REMOVE.type -> R.string.action_sheet_remove_card
            type == VisibilityAction.HIDE.type -> R.string.action_sheet_hide_card
            type == VisibilityAction.UNHIDE.type -> R.string.action_sheet_unhide_card
            else -> R.string.error_title
        }
    )

    binding.subtitleText.text = binding.root.context.resources.getString(
        when {
            type == VisibilityAction.REMOVE.type -> R.string.action_sheet_remove_message
            type == VisibilityAction.HIDE.type -> R.string.action_sheet_hide_message
            type == VisibilityAction.UNHIDE.type -> R.string.action_sheet_unhide_message
            else -> R.string.error_title
        }
    )

    // The dialog is dismissed before the callback runs, which is the opposite order to
    // showCustomAlertDialog.
    binding.confirmButton.setOnClickListener {
        dialog.dismiss()
        onClickedPositive.invoke()
    }
    dialog.setView(binding.root)
    dialog.show()
}

// Helper method to show confirm delete dialog
fun Context.showConfirmDeleteDialog(positiveAction: (DialogInterface) -> Unit) {
    // AlertDialog closes itself after either button is clicked. The positive button passes the
    // DialogInterface on to positiveAction.
    AlertDialog.Builder(this)
        .setMessage(R.string.info_dialog_delete)
        .setTitle(R.string.title_confirmation)
        .setPositiveButton(R.string.action_yes) { dialog, _ -> positiveAction(dialog) }
        .setNegativeButton(R.string.action_no) { dialog, _ -> dialog.dismiss() }
        .show()
}

/**
 * The helpers above in the form that takes the receiver as the first argument.
 */
@JvmName("showCardExpiredDialogOf")
fun showCardExpiredDialog(
    fragment: Fragment,
    cardDetail: CardDetail?,
    onShouldRefreshCardCallback: () -> Unit
) = fragment.showCardExpiredDialog(cardDetail, onShouldRefreshCardCallback)

/**
 * An extension takes its receiver as the first parameter, so without a distinct JvmName this
 * function and the extension would have the same JVM signature.
 */
@JvmName("showConfirmDeleteDialogOf")
fun showConfirmDeleteDialog(context: Context, positiveAction: (DialogInterface) -> Unit) =
    context.showConfirmDeleteDialog(positiveAction)

/**
 * The dialog above with its buttons named as some screens name them.
 */
fun Fragment.showFragmentDialog(
    title: String,
    message: String,
    textOk: String,
    okAction: () -> Unit,
    textCancel: String,
    cancelAction: () -> Unit,
): Unit? = showFragmentDialog(
    title = title,
    message = message,
    textPositive = textOk,
    onClickedPositive = okAction,
    textNegative = textCancel,
    onClickedNegative = cancelAction,
)

/**
 * No negative text is passed, so the primary button is hidden. The avatar image then closes the
 * dialog and runs the default no-op negative callback.
 */
fun Fragment.showFragmentDialog(
    title: String,
    message: String,
    imageConfirm: Int,
    buttonText: String,
    onClickedPositive: () -> Unit,
): Unit? = showFragmentDialog(
    title = title,
    message = message,
    imageConfirm = imageConfirm,
    textPositive = buttonText,
    onClickedPositive = onClickedPositive,
)
