/*
 * Binds a layout whose only view is a FileInputView root: bind casts the given view and stores it
 * as root, fileInput and imView alike, and inflate builds, optionally attaches and binds it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.eldarel.wallet.common.widget.FileInputView;

public final class FileInputBinding2 implements ViewBinding {
    private final FileInputView root;

    public final FileInputView fileInput;

    public final FileInputView imView;

    private FileInputBinding2(FileInputView root, FileInputView fileInput, FileInputView imView) {
        this.root = root;
        this.fileInput = fileInput;
        this.imView = imView;
    }

    public static FileInputBinding2 bind(View rootView) {
        // A null view fails here with the message rootView rather than later. Any view that is not
        // a FileInputView fails the cast with ClassCastException.
        if (rootView == null) throw new NullPointerException("rootView");
        FileInputView fileInput;
        fileInput = (FileInputView) rootView;
        return new FileInputBinding2(fileInput, fileInput, fileInput);
    }

    public static FileInputBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root;
        root = inflater.inflate(2131559096, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Rootview of the layout.
     */
    @Override
    public FileInputView getRoot() {
        return root;
    }
}
