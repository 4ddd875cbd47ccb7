/*
 * Wraps the fragment_select_craftman layout, whose root is a LinearLayout, and gives typed access
 * to four required children: two MaterialButtons, a RecyclerView and an EditText. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each child by ID and
 * returns a holder whose fields never change. Callers that inflated the layout themselves can call
 * bind directly, and getRoot hands back the same root view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSelectCraftmanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final RecyclerView rvProgram;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final MaterialButton btnContinue;

  private FragmentSelectCraftmanBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull RecyclerView rvProgram, @NonNull EditText etSearch,
      @NonNull MaterialButton btnContinue) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvProgram = rvProgram;
    this.etSearch = etSearch;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCraftmanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCraftmanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToParent is always false
    // here. Attaching happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_craftman, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCraftmanBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of the labeled block to the shared throw, and id still holds the
    // ID that failed. For example, if btnBack is found but rvProgram is not, the message names
    // rvProgram and the later lookups never run.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvProgram;
      RecyclerView rvProgram = ViewBindings.findChildViewById(rootView, id);
      if (rvProgram == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      return new FragmentSelectCraftmanBinding((LinearLayout) rootView, btnBack, rvProgram,
          etSearch, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
