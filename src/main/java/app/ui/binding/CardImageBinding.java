/*
 * Binds a card layout whose root is a MaterialCardView and exposes an image and four text views.
 * inflate creates the tree without attaching it, optionally adds it to the parent, and passes the
 * root to bind. bind resolves the five child ids in turn and throws NullPointerException for the
 * first one it cannot find. Only after all five are found does it build the instance, so every
 * field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardImageBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;
    
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView date;
    @NonNull
    public final TextView price;
    
    private CardImageBinding(
        @NonNull MaterialCardView rootView,
        @NonNull ImageView image,
        @NonNull TextView title,
        @NonNull TextView subtitle,
        @NonNull TextView date,
        @NonNull TextView price
    ) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.price = price;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching happens below, so the value
        // returned is the card root itself.
        View root = inflater.inflate(R.layout.card_image, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.cardImage;
        // A view carrying this id but not an ImageView makes the generic lookup's assignment throw
        // ClassCastException instead of returning null.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.cardImageTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.cardImageSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw missingId(rootView, id);
        }
        
        // date and price come from the unprefixed ids R.id.date and R.id.price, unlike the
        // cardImage-prefixed ids above. A layout bound here must define them under exactly those
        // names.
        id = R.id.date;
        TextView date = ViewBindings.findChildViewById(rootView, id);
        if (date == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.price;
        TextView price = ViewBindings.findChildViewById(rootView, id);
        if (price == null) {
            throw missingId(rootView, id);
        }
        
        // The root must be a MaterialCardView, or this cast throws ClassCastException after every
        // child was located.
        return new CardImageBinding(
            (MaterialCardView) rootView,
            image,
            title,
            subtitle,
            date,
            price
        );
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
