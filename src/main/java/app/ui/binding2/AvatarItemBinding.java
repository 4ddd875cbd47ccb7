/*
 * Holds typed references to the views of the avatar picker item layout, so callers look each view
 * up only once. inflate builds the layout and hands its root to bind. bind looks up five required
 * children in a fixed order and returns a binding over all of them, or throws naming the first one
 * that is absent. Every field is final and set only by the private constructor, so a returned
 * binding always carries all six views, the root included.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.R;

public final class AvatarItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the very view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final TextView textView;

    private AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout,
            @NonNull TextView textView, @NonNull ShapeableImageView shapeableImageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.shapeableImageView = shapeableImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take the root's layout params from parent
        // without attaching it. Attaching happens below, so parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.avatar_picker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id on the view that was
        // missing. For example, if profile_imv is absent, the first four lookups pass and the
        // message names profile_imv. The lookups search the root's descendants, not the root
        // itself.
        missingId: {
            id = R.id.iv_add_photo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.imv_addPhoto;
            ConstraintLayout constraintLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.linearLayout_addPhoto;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.profile_imv;
            ShapeableImageView shapeableImageView =
                (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (shapeableImageView == null) {
                break missingId;
            }
            // The root is cast only after all five children are found, so a root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view error.
            return new AvatarItemBinding((LinearLayout) rootView, imageView, constraintLayout,
                    linearLayout, textView, shapeableImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
