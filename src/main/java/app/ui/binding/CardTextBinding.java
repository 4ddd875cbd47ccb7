/*
 * Binds a card layout rooted at a MaterialCardView that must contain five text views: four found
 * through the shared missingId path and tvStrippedPrice, which is checked last. inflate inflates
 * without attaching, optionally adds the root to the parent, and calls bind. bind returns an
 * instance only when all five views are present, so none of the public fields is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds R.layout.card_text_data_package. The root must be a MaterialCardView holding four text views.
 */
public final class CardTextBinding implements ViewBinding {
    /**
     * Holds the exact View passed to bind, cast to MaterialCardView, and is what getRoot returns.
     */
    @NonNull
    private final MaterialCardView rootView;
    
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView detail;
    @NonNull
    public final TextView footer;

    @NonNull
    public final TextView tvStrippedPrice;
    
    private CardTextBinding(
        @NonNull MaterialCardView rootView,
        @NonNull TextView title,
        @NonNull TextView subtitle,
        @NonNull TextView detail,
        @NonNull TextView footer
    ,
            @NonNull TextView tvStrippedPrice) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
        this.tvStrippedPrice = tvStrippedPrice;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent with attachToRoot false gives the root layout params for that
        // parent while keeping the returned view as the card itself.
        View root = inflater.inflate(R.layout.card_text_data_package, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.cardTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.cardSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw missingId(rootView, id);
        }
        
        // The field named detail is filled from R.id.description. WebProgressBinding reads the
        // same id as a TextView it calls subtitle.
        id = R.id.description;
        TextView detail = ViewBindings.findChildViewById(rootView, id);
        if (detail == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.footer;
        TextView footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
            throw missingId(rootView, id);
        }
        
        // Uses R.id.tvStrippedPrice directly and builds its message inline with concat, which
        // produces the same text as missingId. It runs last, so it is reported only when the four
        // ids above were all found.
        TextView tvStrippedPrice = ViewBindings.findChildViewById(rootView, R.id.tvStrippedPrice);
        if (tvStrippedPrice == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvStrippedPrice)));
        }

        // Fails with ClassCastException if the root is not a MaterialCardView. Constructor
        // arguments are positional and all five are TextView, so swapping two would still compile.
        return new CardTextBinding(
            (MaterialCardView) rootView,
            title,
            subtitle,
            detail,
            footer
        ,
                tvStrippedPrice);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
