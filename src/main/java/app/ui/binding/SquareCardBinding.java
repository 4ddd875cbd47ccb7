/*
 * Binds a card layout whose root is itself a CardView to four children: a SquareImageView, title
 * and subtitle text, and a second image view. There is no inflate method, so callers pass an
 * already inflated root to bind. bind casts that root, checks each child and either builds the
 * binding or throws a NullPointerException naming the first child it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.common.widget.SquareImageView;

public final class SquareCardBinding implements ViewBinding {
    @NonNull
    private final CardView root;
    /**
     * The same object as root, exposed publicly as a CardView so callers can style the card
     * directly.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final SquareImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatImageView ivImage;

    /**
     * Private and called only from bind, which passes the root view for both root and cardView.
     */
    private SquareCardBinding(@NonNull CardView root, @NonNull CardView cardView, @NonNull SquareImageView image, @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull AppCompatImageView ivImage) {
        this.root = root;
        this.cardView = cardView;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static SquareCardBinding bind(@NonNull View view) {
        // The root view is itself the card
        CardView cardView = (CardView) view;
        // The cast above runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException before any child id is checked.
        int id;
        missingId: {
            id = 2114322814;
            SquareImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = 2114323191;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = 2114323222;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        // Looked up by resource constant rather than through the shared id. If it
                        // is missing, the exception is thrown here, not after the labeled block.
                        AppCompatImageView ivImage =
                            ViewBindings.findChildViewById(view, R.id.ivImage);
                        if (ivImage == null) {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivImage)));
                        }

                        return new SquareCardBinding(cardView, cardView, image, titleText,
                        subtitleText,
                                ivImage);
                    }
                }
            }
        }
        // Reached when one of the first three lookups failed. id holds that lookup's value, and
        // getResourceName turns it into a name or throws Resources.NotFoundException.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
