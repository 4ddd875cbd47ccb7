/*
 * Wraps a layout whose root is the FileInputView itself. bind checks for null, casts, and stores
 * that one view under both getRoot and fileInputView.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldarel.wallet.common.widget.FileInputView;

public final class FileInputBinding implements ViewBinding {
    @NonNull
    private final FileInputView rootView;

    @NonNull
    public final FileInputView fileInputView;

    private FileInputBinding(@NonNull FileInputView rootView,
            @NonNull FileInputView fileInputView) {
        this.rootView = rootView;
        this.fileInputView = fileInputView;
    }

    @Override
    @NonNull
    public FileInputView getRoot() {
        return rootView;
    }

    @NonNull
    public static FileInputBinding bind(@NonNull View rootView) {
        // A null root fails fast with a NullPointerException whose message is rootView, before the
        // cast runs. A root that is not a FileInputView throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FileInputView fileInputView = (FileInputView) rootView;

        return new FileInputBinding((FileInputView) rootView, fileInputView);
    }
}
