/*
 * Binds a long settings screen with a LinearLayout root. The screen has an app bar and toolbar, a
 * header with an avatar, many NavigationTextView rows, captions and notes, a switch, a logout
 * button and several included rows. Each included row is held as its own ContainerBinding. bind
 * searches every child by id under the root in one fixed order. For an included row, bind first
 * finds the row's view and then builds that row's nested binding from it. Only when every lookup
 * succeeds does bind pass all results, in constructor order, to the private constructor. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.NavigationTextView;

public final class SettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout and returned by getRoot; it is never looked up
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final AppCompatTextView captionOne;

  @NonNull
  public final AppCompatTextView captionTwo;

  @NonNull
  public final NavigationTextView addressText;

  /**
   * Filled from the view with id headerLayout, not one named contentLayout, so renaming this field
   * does not change which view it binds.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NavigationTextView countryText;

  /**
   * Holds the result of ContainerBinding.bind on the child view with id footerRow, not that view
   * itself; the same holds for cardRow and rowOne to rowFive.
   */
  @NonNull
  public final ContainerBinding footerRow;

  @NonNull
  public final NavigationTextView genderText;

  @NonNull
  public final ContainerBinding cardRow;

  @NonNull
  public final NavigationTextView emailText;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final AppCompatTextView noteOne;

  @NonNull
  public final AppCompatTextView noteTwo;

  @NonNull
  public final NavigationTextView occupationText;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final NavigationTextView linkFive;

  @NonNull
  public final NavigationTextView linkFour;

  @NonNull
  public final NavigationTextView linkOne;

  @NonNull
  public final NavigationTextView linkSeven;

  @NonNull
  public final NavigationTextView linkSix;

  @NonNull
  public final NavigationTextView linkThree;

  @NonNull
  public final NavigationTextView linkTwo;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final NavigationTextView phoneText;

  @NonNull
  public final NavigationTextView zipText;

  @NonNull
  public final ContainerBinding rowOne;

  @NonNull
  public final NavigationTextView profileText;

  @NonNull
  public final ContainerBinding rowFive;

  @NonNull
  public final ContainerBinding rowFour;

  @NonNull
  public final ContainerBinding rowThree;

  @NonNull
  public final ContainerBinding rowTwo;

  @NonNull
  public final NavigationTextView cityText;

  @NonNull
  public final NavigationTextView ibanText;

  @NonNull
  public final NavigationTextView birthText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * Arguments are taken by position, and many share the NavigationTextView or ContainerBinding
   * type. The call in bind must therefore keep exactly this order: swapping two arguments of the
   * same type compiles but wires each field to the other's view.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bankLayout, @NonNull AppCompatTextView captionOne,
      @NonNull AppCompatTextView captionTwo, @NonNull NavigationTextView addressText,
      @NonNull ConstraintLayout contentLayout, @NonNull NavigationTextView countryText,
      @NonNull ContainerBinding footerRow, @NonNull NavigationTextView genderText,
      @NonNull ContainerBinding cardRow, @NonNull NavigationTextView emailText,
      @NonNull LinearLayout cardLayout, @NonNull AppCompatTextView noteOne,
      @NonNull AppCompatTextView noteTwo, @NonNull NavigationTextView occupationText,
      @NonNull MaterialButton logoutButton, @NonNull NavigationTextView linkFive,
      @NonNull NavigationTextView linkFour, @NonNull NavigationTextView linkOne,
      @NonNull NavigationTextView linkSeven, @NonNull NavigationTextView linkSix,
      @NonNull NavigationTextView linkThree, @NonNull NavigationTextView linkTwo,
      @NonNull ShapeableImageView avatar, @NonNull NavigationTextView phoneText,
      @NonNull NavigationTextView zipText, @NonNull ContainerBinding rowOne,
      @NonNull NavigationTextView profileText, @NonNull ContainerBinding rowFive,
      @NonNull ContainerBinding rowFour, @NonNull ContainerBinding rowThree,
      @NonNull ContainerBinding rowTwo, @NonNull NavigationTextView cityText,
      @NonNull NavigationTextView ibanText, @NonNull NavigationTextView birthText,
      @NonNull Toolbar toolbar, @NonNull LinearLayout walletLayout, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bankLayout = bankLayout;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.addressText = addressText;
    this.contentLayout = contentLayout;
    this.countryText = countryText;
    this.footerRow = footerRow;
    this.genderText = genderText;
    this.cardRow = cardRow;
    this.emailText = emailText;
    this.cardLayout = cardLayout;
    this.noteOne = noteOne;
    this.noteTwo = noteTwo;
    this.occupationText = occupationText;
    this.logoutButton = logoutButton;
    this.linkFive = linkFive;
    this.linkFour = linkFour;
    this.linkOne = linkOne;
    this.linkSeven = linkSeven;
    this.linkSix = linkSix;
    this.linkThree = linkThree;
    this.linkTwo = linkTwo;
    this.avatar = avatar;
    this.phoneText = phoneText;
    this.zipText = zipText;
    this.rowOne = rowOne;
    this.profileText = profileText;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.cityText = cityText;
    this.ibanText = ibanText;
    this.birthText = birthText;
    this.toolbar = toolbar;
    this.walletLayout = walletLayout;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before searching, so a break leaves id at the absent view and the
    // message after the block names it. The search order differs from the constructor order, and
    // the first absent view in search order is the one reported. If both appBar and toggle are
    // missing, the message names appBar.
    missingId: {
      // The first search uses the id headerLayout; its result becomes the contentLayout field.
      id = R.id.headerLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.addressText;
      NavigationTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.birthText;
      NavigationTextView birthText = ViewBindings.findChildViewById(rootView, id);
      if (birthText == null) {
        break missingId;
      }

      id = R.id.cityText;
      NavigationTextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.countryText;
      NavigationTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.emailText;
      NavigationTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.genderText;
      NavigationTextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.ibanText;
      NavigationTextView ibanText = ViewBindings.findChildViewById(rootView, id);
      if (ibanText == null) {
        break missingId;
      }

      id = R.id.occupationText;
      NavigationTextView occupationText = ViewBindings.findChildViewById(rootView, id);
      if (occupationText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      NavigationTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.profileText;
      NavigationTextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.zipText;
      NavigationTextView zipText = ViewBindings.findChildViewById(rootView, id);
      if (zipText == null) {
        break missingId;
      }

      // Included rows take two steps: the child is found and null-checked as a plain View, and
      // only then passed to ContainerBinding.bind. An absent row is therefore reported by its own
      // id through the shared message below.
      id = R.id.cardRow;
      View cardRow = ViewBindings.findChildViewById(rootView, id);
      if (cardRow == null) {
        break missingId;
      }
      ContainerBinding binding_cardRow = ContainerBinding.bind(cardRow);

      id = R.id.bankLayout;
      LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      LinearLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      // The rows found from here down to rowTwo follow the same two steps as cardRow, each keeping
      // only the nested binding for the constructor.
      id = R.id.rowFive;
      View rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }
      ContainerBinding binding_rowFive = ContainerBinding.bind(rowFive);

      id = R.id.rowFour;
      View rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }
      ContainerBinding binding_rowFour = ContainerBinding.bind(rowFour);

      id = R.id.rowOne;
      View rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }
      ContainerBinding binding_rowOne = ContainerBinding.bind(rowOne);

      id = R.id.rowThree;
      View rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }
      ContainerBinding binding_rowThree = ContainerBinding.bind(rowThree);

      id = R.id.rowTwo;
      View rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }
      ContainerBinding binding_rowTwo = ContainerBinding.bind(rowTwo);

      // linkOne to linkSeven are searched in name order, not number order, so with several links
      // absent the message names whichever comes first below.
      id = R.id.linkFive;
      NavigationTextView linkFive = ViewBindings.findChildViewById(rootView, id);
      if (linkFive == null) {
        break missingId;
      }

      id = R.id.linkFour;
      NavigationTextView linkFour = ViewBindings.findChildViewById(rootView, id);
      if (linkFour == null) {
        break missingId;
      }

      id = R.id.linkOne;
      NavigationTextView linkOne = ViewBindings.findChildViewById(rootView, id);
      if (linkOne == null) {
        break missingId;
      }

      id = R.id.linkSeven;
      NavigationTextView linkSeven = ViewBindings.findChildViewById(rootView, id);
      if (linkSeven == null) {
        break missingId;
      }

      id = R.id.linkSix;
      NavigationTextView linkSix = ViewBindings.findChildViewById(rootView, id);
      if (linkSix == null) {
        break missingId;
      }

      id = R.id.linkThree;
      NavigationTextView linkThree = ViewBindings.findChildViewById(rootView, id);
      if (linkThree == null) {
        break missingId;
      }

      id = R.id.linkTwo;
      NavigationTextView linkTwo = ViewBindings.findChildViewById(rootView, id);
      if (linkTwo == null) {
        break missingId;
      }

      id = R.id.captionOne;
      AppCompatTextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.captionTwo;
      AppCompatTextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      // footerRow is the last included row and uses the same find-then-bind steps, with its nested
      // binding kept in binding_footerRow.
      id = R.id.footerRow;
      View footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }
      ContainerBinding binding_footerRow = ContainerBinding.bind(footerRow);

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.noteOne;
      AppCompatTextView noteOne = ViewBindings.findChildViewById(rootView, id);
      if (noteOne == null) {
        break missingId;
      }

      id = R.id.noteTwo;
      AppCompatTextView noteTwo = ViewBindings.findChildViewById(rootView, id);
      if (noteTwo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, not the search order above. The
      // binding_ values fill the ContainerBinding slots, and rootView is cast, so the view passed
      // in must itself be a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, appBar, bankLayout, captionOne,
          captionTwo, addressText, contentLayout, countryText, binding_footerRow, genderText,
          binding_cardRow, emailText, cardLayout, noteOne, noteTwo, occupationText, logoutButton,
          linkFive, linkFour, linkOne, linkSeven, linkSix, linkThree, linkTwo, avatar, phoneText,
          zipText, binding_rowOne, profileText, binding_rowFive, binding_rowFour, binding_rowThree,
          binding_rowTwo, cityText, ibanText, birthText, toolbar, walletLayout, toggle);
    }
    // Reached only through a break; getResourceName turns the int in id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
