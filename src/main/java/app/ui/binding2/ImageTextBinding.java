/*
 * Binds a ConstraintLayout root that holds an image view and a text view. There is no inflate
 * method, so callers pass an already built view to bind. bind checks each child separately and
 * throws at once, naming the id that was absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Parameter order differs from field order: imageView comes before container, and bind passes
     * them in that order.
     */
    private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull ConstraintLayout container, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id = R.id.iv_icon;
        ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // container is the root itself, not a child, so getRoot and container return the same
        // ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) rootView;
        id = R.id.text_view;
        // If iv was found but this lookup fails, the message names text_view, because id was
        // reassigned just above.
        AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ImageTextBinding((ConstraintLayout) rootView, iv, container, text);
    }
}
