/*
 * Wraps a layout whose root view is itself the BottomSheetListView, so bind needs no child lookup.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldarel.wallet.common.BottomSheetListView;

public final class BottomSheetListBinding implements ViewBinding {
    @NonNull
    private final BottomSheetListView rootView;

    @NonNull
    public final BottomSheetListView listView;

    private BottomSheetListBinding(@NonNull BottomSheetListView rootView,
            @NonNull BottomSheetListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public BottomSheetListView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetListBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView. A root of
        // any other type fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        BottomSheetListView listView = (BottomSheetListView) rootView;

        // rootView and listView end up as the same object, so getRoot and listView return one
        // view.
        return new BottomSheetListBinding((BottomSheetListView) rootView, listView);
    }
}
