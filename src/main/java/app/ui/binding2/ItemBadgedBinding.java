/*
 * Binds a ConstraintLayout item to typed fields for a barrier, a shaped avatar, several image
 * views and several text views. bind checks the first seven children through nested ifs that
 * record the missing ID and throw once at the end. It then checks the last four one at a time,
 * each with its own NullPointerException. Either way the error names the first missing ID in
 * lookup order, and the private constructor runs only when all eleven lookups succeed.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBadgedBinding implements ViewBinding {
    public final Barrier barrier;

    public final ShapeableImageView avatar;

    public final AppCompatImageView icon;

    public final TextView name;

    public final TextView email;

    /**
     * Filled from the view with ID message, so the failure branch for this field reports
     * R.id.message rather than an ID named date.
     */
    public final TextView date;

    public final TextView status;

    public final AppCompatImageView ivCard;

    public final AppCompatImageView ivPaymentCheck;

    public final TextView tvError;

    public final TextView tvPrice;

    private final ConstraintLayout rootView;

    /**
     * Many parameters share the TextView or AppCompatImageView type, so the call in bind must
     * follow this list exactly; a swap compiles but attaches fields to the wrong views.
     */
    private ItemBadgedBinding(ConstraintLayout rootView, Barrier barrier, ShapeableImageView avatar,
            AppCompatImageView icon, TextView name, TextView email, TextView date, TextView status,
            AppCompatImageView ivCard, AppCompatImageView ivPaymentCheck, TextView tvError,
            TextView tvPrice) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.avatar = avatar;
        this.icon = icon;
        this.name = name;
        this.email = email;
        this.date = date;
        this.status = status;
        this.ivCard = ivCard;
        this.ivPaymentCheck = ivPaymentCheck;
        this.tvError = tvError;
        this.tvPrice = tvPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example: with barrier through email present but no view for message, id is set to
     * R.id.message and the final throw fires, so status and every later view are never looked up.
     */
    public static ItemBadgedBinding bind(View rootView) {
        int id;
        Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
        if (barrier != null) {
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
            if (avatar != null) {
                AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
                if (icon != null) {
                    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
                    if (name != null) {
                        TextView email = ViewBindings.findChildViewById(rootView, R.id.email);
                        if (email != null) {
                            TextView date = ViewBindings.findChildViewById(rootView, R.id.message);
                            if (date != null) {
                                TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
                                if (status != null) {
                                    // From here the checks are flat: each missing view throws
                                    // immediately with its own ID. The message format matches the
                                    // nested path, but the error does not go through id.
                                    AppCompatImageView ivCard =
                                        ViewBindings.findChildViewById(rootView, R.id.ivCard);
                                    if (ivCard == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivCard)));
                                    }

                                    AppCompatImageView ivPaymentCheck =
                                        ViewBindings.findChildViewById(rootView,
                                        R.id.ivPaymentCheck);
                                    if (ivPaymentCheck == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivPaymentCheck)));
                                    }

                                    TextView tvError =
                                        ViewBindings.findChildViewById(rootView, R.id.tvError);
                                    if (tvError == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvError)));
                                    }

                                    TextView tvPrice =
                                        ViewBindings.findChildViewById(rootView, R.id.tvPrice);
                                    if (tvPrice == null) {
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvPrice)));
                                    }

                                    // Reached only when all eleven views were found; the cast
                                    // requires a ConstraintLayout root and throws
                                    // ClassCastException otherwise.
                                    return new ItemBadgedBinding((ConstraintLayout) rootView,
                                    barrier, avatar, icon, name, email, date, status,
                                            ivCard, ivPaymentCheck, tvError, tvPrice);
                                }
                                id = R.id.status;
                            } else {
                                id = R.id.message;
                            }
                        } else {
                            id = R.id.email;
                        }
                    } else {
                        id = R.id.name;
                    }
                } else {
                    id = R.id.icon;
                }
            } else {
                id = R.id.avatar;
            }
        } else {
            id = R.id.barrier;
        }
        // Shared exit for the seven nested checks only; the four flat checks above throw before
        // reaching it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
