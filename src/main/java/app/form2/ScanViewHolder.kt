/*
 * Binds a text question whose value can be typed or filled in from a scan, reporting the trimmed
 * text as an answer through onAnswer. bindModel sets the title and wires the camera icon to a
 * permission check. Once the permission is granted, that check registers a scan callback that
 * writes the result into the edit text. Typed and scanned text pass through the same text watcher,
 * which also switches between the done indicator and the scan icon.
 */
package app.form2

import android.Manifest
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import app.form.BaseFormViewHolder
import pub.devrel.easypermissions.EasyPermissions as PermissionHelper
import app.sorting.FormField
import app.ui2.textWatcher
import com.eldarel.wallet.R
import com.eldarel.wallet.common.adapter.form.FormAdapterHost
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import com.eldarel.wallet.utils.showToast
import app.ui.binding2.InputFieldBinding

class ScanViewHolder(
    private val host: FormAdapterHost,
    onAnswer: (FormField, FormField.Answer?) -> Unit,
    parent: ViewGroup
) : BaseFormViewHolder(
    onAnswer, InputFieldBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).root
) {

    private val binding = InputFieldBinding.bind(itemView)

    /**
     * The watcher is kept so the next bind can remove it before writing that row's text.
     */
    private var inputWatcher: TextWatcher? = null

    private fun requestCameraPermission(model: FormField) {

        val cameraPermission = listOf(Manifest.permission.CAMERA)
        val fragment = host.fragment
        val context = fragment.requireContext()

        // When the permission is missing, it is requested. On grant the method calls itself again,
        // now passes this check and registers the callback. A denial shows a toast instead.
        if (!PermissionHelper.hasPermissions(context, *cameraPermission.toTypedArray())) {
            host.requestPermissions(cameraPermission) { result ->
                if (result) {
                    requestCameraPermission(model)
                } else {
                    fragment.showToast(
                        fragment.getString(R.string.camera_permission) + "\ncan't" +
                                " continue, permission denied"
                    )
                }
            }
            return
        }

        // Scan results go through setText, so the text watcher turns them into an answer.
        host.setScanCallback { scanData ->
            binding.inputEditText.setText(scanData)
        }

    }

    /**
     * A non-null answer shows the done layout and hides the scan icon. A null answer does the
     * reverse.
     */
    private fun updateDoneState(answer: FormField.Answer?) {
        if (answer != null) {
            binding.layoutDone.show()
            binding.ivScanCamera.hide()
        } else {
            binding.layoutDone.hide()
            binding.ivScanCamera.show()
        }
    }

    override fun bindModel(model: FormField, lastAnswer: FormField.Answer?, error: String?) {

        binding.titleText.text = model.question

        binding.imageView1.setOnClickListener {
            requestCameraPermission(model)
        }

        // The old watcher is removed and the new one added only after setText. Restoring
        // lastAnswer therefore fires neither watcher and reports nothing.
        inputWatcher?.let { binding.inputEditText.removeTextChangedListener(it) }
        binding.inputEditText.setText(lastAnswer?.value)

        // Create a TextWatcher to track letters written in EditText
        inputWatcher = textWatcher {
            // Characters up to space are trimmed from both ends, so "  123 " becomes "123".
            val newText = it.toString().trim { char -> char <= ' ' }
            val answer = if (newText.isNotBlank()) {
                FormField.Answer(
                    value = newText,
                    display = newText
                )
            } else null

            onAnswer(model, answer)
            updateDoneState(answer)
        }.also { binding.inputEditText.addTextChangedListener(it) }

        // The initial indicator comes from lastAnswer, because the restoring setText ran with no
        // watcher attached.
        updateDoneState(lastAnswer)
    }

}
