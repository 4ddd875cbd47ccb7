/*
 * Binds the item_summary layout, rooted in a LinearLayout, to its RelativeLayout container and
 * seven text views. inflate builds the tree and calls bind. bind resolves title, subtitle, value,
 * label and container through nested checks that fall through to a single throw. It then resolves
 * subtitleText, titleText and tvInformation one at a time, each with its own throw. Only a fully
 * resolved layout reaches the private constructor, so all public fields of a returned binding are
 * non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final RelativeLayout container;

    public final TextView label;

    public final TextView subtitle;

    public final TextView title;

    public final TextView value;

    /**
     * Distinct from subtitle: this one comes from R.id.subtitleText, the other from R.id.subtitle.
     */
    public final TextView subtitleText;

    /**
     * Likewise distinct from title, because it is resolved from R.id.titleText.
     */
    public final TextView titleText;

    public final TextView tvInformation;

    /**
     * Eight view parameters, seven of them TextViews, in an order (title, subtitle, value, label,
     * container, ...) that differs from the field declarations. A swapped argument would compile
     * and silently point a field at the wrong view.
     */
    private ItemSummaryBinding2(LinearLayout rootView, TextView title, TextView subtitle,
            TextView value, TextView label, RelativeLayout container,
            TextView subtitleText, TextView titleText, TextView tvInformation) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.label = label;
        this.container = container;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.tvInformation = tvInformation;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout parameters during inflation. The view is attached only when
     * attachToParent is true, and parent must then be non-null.
     */
    public static ItemSummaryBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemSummaryBinding2 bind(View rootView) {
        int id;
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title != null) {
            TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle != null) {
                TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
                if (value != null) {
                    TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
                    if (label != null) {
                        RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
                        if (container != null) {
                            // Reached only after the five nested lookups succeeded; from here a
                            // missing view throws at once with its own ID.
                            TextView subtitleText =
                                ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                            if (subtitleText == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.subtitleText)));
                            }

                            TextView titleText =
                                ViewBindings.findChildViewById(rootView, R.id.titleText);
                            if (titleText == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.titleText)));
                            }

                            TextView tvInformation =
                                ViewBindings.findChildViewById(rootView, R.id.tvInformation);
                            if (tvInformation == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvInformation)));
                            }

                            return new ItemSummaryBinding2((LinearLayout) rootView, title, subtitle,
                            value, label, container,
                                    subtitleText, titleText, tvInformation);
                        }
                        id = R.id.container;
                    } else {
                        id = R.id.label;
                    }
                } else {
                    id = R.id.value;
                }
            } else {
                id = R.id.subtitle;
            }
        } else {
            id = R.id.title;
        }
        // Reports the first missing ID among the five nested lookups; with title and subtitle
        // present but no value, for example, it names R.id.value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
