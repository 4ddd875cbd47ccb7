/*
 * Binds the list_item_image layout, a LinearLayout root holding an image, two nested LinearLayouts
 * and five TextViews, into final public fields. inflate builds the view tree detached, optionally
 * adds it to parent, then passes it to bind. bind looks up each child by id in a fixed order and
 * records the id being tried in a shared local. On the first missing view it leaves the labelled
 * block and throws a NullPointerException with that id's resource name; the root is cast and the
 * binding built only when every lookup succeeds.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.R;

public final class ListItemImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout lytText;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvSubDescription;

    private ListItemImageBinding(
            @NonNull LinearLayout rootView,
            @NonNull ShapeableImageView imageView,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull LinearLayout lytText, @NonNull TextView tvDescription,
            @NonNull TextView tvSubDescription) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.lytText = lytText;
        this.tvDescription = tvDescription;
        this.tvSubDescription = tvSubDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to turn the root's layout attributes
        // into layout params, and because attachToParent is false, parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ListItemImageBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // The lookups run top to bottom and stop at the first null; e.g. if image and
        // text_content_layout are found but first_text is not, id is left at R.id.first_text and
        // the error names that resource in package:id/first_text form.
        missingId: {
            id = R.id.image;
            // findChildViewById is generic, so this assignment casts the found view; a view with
            // this id but another class throws ClassCastException instead of taking the
            // missing-view path.
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.lytText;
            LinearLayout lytText = ViewBindings.findChildViewById(rootView, id);
            if (lytText == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvSubDescription;
            TextView tvSubDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSubDescription == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ListItemImageBinding((LinearLayout) rootView, imageView, contentLayout, titleText,
                    subtitleText, valueText,
                    lytText, tvDescription, tvSubDescription);
        }
        // getResourceName turns the failed id into a readable name and throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
