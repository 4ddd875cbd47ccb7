/*
 * Binds a form layout rooted in a LinearLayout to typed fields for its two MaterialButtons, the
 * text input, preview image, panels, inner ConstraintLayout, RecyclerView and several text views.
 * bind is the only entry point and takes a view the caller has already inflated. It resolves each
 * child in a fixed order and throws a NullPointerException naming the first ID it cannot find.
 * Otherwise it builds the instance through the private constructor, so every public field of a
 * returned binding is non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FormScreenBinding2 implements ViewBinding {
    public final MaterialButton saveButton;

    public final MaterialButton cancelButton;

    public final AppCompatEditText input;

    public final ImageView preview;

    public final LinearLayout topPanel;

    public final LinearLayout bottomPanel;

    /**
     * Found by ID among the root's children, so it is a separate view from the root LinearLayout
     * returned by getRoot.
     */
    public final ConstraintLayout formLayout;

    public final RecyclerView items;

    public final AppCompatTextView headline;

    /**
     * Declared as a plain TextView, unlike the AppCompatTextView fields. The generic lookup casts
     * to the declared type, so a view of an incompatible class under that ID throws
     * ClassCastException at its assignment in bind.
     */
    public final TextView hint;

    public final AppCompatTextView caption;

    public final AppCompatTextView footnote;

    public final AppCompatTextView helperText;

    private final LinearLayout rootView;

    /**
     * Parameter order must match the call in bind. Four AppCompatTextView parameters sit side by
     * side, so swapping two would compile and silently attach a field to the wrong view.
     */
    private FormScreenBinding2(LinearLayout rootView, MaterialButton saveButton,
            MaterialButton cancelButton, AppCompatEditText input, ImageView preview,
            LinearLayout topPanel, LinearLayout bottomPanel, ConstraintLayout formLayout,
            RecyclerView items, AppCompatTextView headline, TextView hint, AppCompatTextView caption,
            AppCompatTextView footnote, AppCompatTextView helperText) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.input = input;
        this.preview = preview;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.formLayout = formLayout;
        this.items = items;
        this.headline = headline;
        this.hint = hint;
        this.caption = caption;
        this.footnote = footnote;
        this.helperText = helperText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Nested checks make the first absent ID the reported one, in the order save_button,
     * cancel_button, input, preview, top_panel, bottom_panel, form_layout, items, headline, hint,
     * caption, footnote, helper_text. For instance, a layout with every view through headline but
     * no hint skips the remaining lookups, sets id to R.id.hint and throws.
     */
    public static FormScreenBinding2 bind(View rootView) {
        int id;
        MaterialButton saveButton = ViewBindings.findChildViewById(rootView, R.id.save_button);
        if (saveButton != null) {
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
            if (cancelButton != null) {
                AppCompatEditText input = ViewBindings.findChildViewById(rootView, R.id.input);
                if (input != null) {
                    ImageView preview = ViewBindings.findChildViewById(rootView, R.id.preview);
                    if (preview != null) {
                        LinearLayout topPanel = ViewBindings.findChildViewById(rootView, R.id.top_panel);
                        if (topPanel != null) {
                            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, R.id.bottom_panel);
                            if (bottomPanel != null) {
                                ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, R.id.form_layout);
                                if (formLayout != null) {
                                    RecyclerView items = ViewBindings.findChildViewById(rootView, R.id.items);
                                    if (items != null) {
                                        AppCompatTextView headline = ViewBindings.findChildViewById(rootView, R.id.headline);
                                        if (headline != null) {
                                            TextView hint = ViewBindings.findChildViewById(rootView, R.id.hint);
                                            if (hint != null) {
                                                AppCompatTextView caption = ViewBindings.findChildViewById(rootView, R.id.caption);
                                                if (caption != null) {
                                                    AppCompatTextView footnote = ViewBindings.findChildViewById(rootView, R.id.footnote);
                                                    if (footnote != null) {
                                                        AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, R.id.helper_text);
                                                        if (helperText != null) {
                                                            // The root is cast only after all thirteen children
                                                            // were found; a root that is not a LinearLayout
                                                            // throws ClassCastException here instead of the
                                                            // missing-view error.
                                                            return new FormScreenBinding2((LinearLayout) rootView, saveButton, cancelButton, input, preview, topPanel, bottomPanel, formLayout, items, headline, hint, caption, footnote, helperText);
                                                        }
                                                        id = R.id.helper_text;
                                                    } else {
                                                        id = R.id.footnote;
                                                    }
                                                } else {
                                                    id = R.id.caption;
                                                }
                                            } else {
                                                id = R.id.hint;
                                            }
                                        } else {
                                            id = R.id.headline;
                                        }
                                    } else {
                                        id = R.id.items;
                                    }
                                } else {
                                    id = R.id.form_layout;
                                }
                            } else {
                                id = R.id.bottom_panel;
                            }
                        } else {
                            id = R.id.top_panel;
                        }
                    } else {
                        id = R.id.preview;
                    }
                } else {
                    id = R.id.input;
                }
            } else {
                id = R.id.cancel_button;
            }
        } else {
            id = R.id.save_button;
        }
        // Shared failure path; getResourceName converts the integer id into a readable
        // package:id/name string so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
