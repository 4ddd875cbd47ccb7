/*
 * Binds the profile screen, whose root is a NestedScrollView, to thirty-five child references:
 * text and image views, buttons, a biometric switch, plain views, and seven ContainerBinding
 * wrappers for included sections. inflate builds the layout and passes its root to bind. Bind
 * searches beneath that root for each id in declaration order and wraps each of the seven
 * container views by handing it to ContainerBinding.bind as soon as it is found. Only when every
 * lookup succeeds does bind call the private constructor. The first id that cannot be found stops
 * the search and raises a NullPointerException naming it, so callers get either every reference or
 * none.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.ContainerBinding;
import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchMaterial switchBiometric;

  @NonNull
  public final TextView noteTwo;

  @NonNull
  public final TextView noteOne;

  @NonNull
  public final AppCompatImageView userPhoto;

  @NonNull
  public final TextView ntvContactCall;

  /**
   * Unlike the plain view fields, this holds the ContainerBinding built from the found lnCall
   * view, not the view itself. lnEmail, lnChat, lnHelp, lnRegisterMerchant, lPartner and
   * separatorBiometric are held the same way.
   */
  @NonNull
  public final ContainerBinding lnCall;

  @NonNull
  public final TextView ntvContactEmail;

  @NonNull
  public final ContainerBinding lnEmail;

  @NonNull
  public final TextView ntvContactWhatsapp;

  @NonNull
  public final ContainerBinding lnChat;

  /**
   * Typed as plain View, so only View methods are reachable without a cast. activityProfileHeader,
   * ntvRegisterMerchant, lineDevMode, lineSession, linkFive and linkSeven are held the same way.
   */
  @NonNull
  public final View ntvHelpCenter;

  @NonNull
  public final ContainerBinding lnHelp;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final TextView captionOne;

  @NonNull
  public final View ntvRegisterMerchant;

  @NonNull
  public final ContainerBinding lnRegisterMerchant;

  @NonNull
  public final MaterialButton btArchivedCard;

  @NonNull
  public final View activityProfileHeader;

  @NonNull
  public final MaterialButton btnDiscoverPartner;

  @NonNull
  public final ContainerBinding lPartner;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final MaterialButton btnRemoveSessionOnboarding;

  @NonNull
  public final MaterialButton btnDevMode;

  @NonNull
  public final MaterialButton bErrorTest;

  @NonNull
  public final MaterialButton bDeeplinkTest;

  @NonNull
  public final MaterialButton btnChangePin;

  @NonNull
  public final MaterialButton btnCreditScore;

  @NonNull
  public final ContainerBinding separatorBiometric;

  @NonNull
  public final TextView occupationText;

  @NonNull
  public final View lineDevMode;

  @NonNull
  public final View lineSession;

  @NonNull
  public final MaterialButton btnSignOut;

  @NonNull
  public final View linkFive;

  @NonNull
  public final View linkSeven;

  /**
   * Private, so instances come only from bind. The parameter order must match the call at the end
   * of bind, where each container slot receives the wrapper rather than the raw view.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchMaterial switchBiometric, @NonNull TextView noteTwo, @NonNull TextView noteOne,
      @NonNull AppCompatImageView userPhoto, @NonNull TextView ntvContactCall,
      @NonNull ContainerBinding lnCall, @NonNull TextView ntvContactEmail,
      @NonNull ContainerBinding lnEmail, @NonNull TextView ntvContactWhatsapp,
      @NonNull ContainerBinding lnChat, @NonNull View ntvHelpCenter,
      @NonNull ContainerBinding lnHelp, @NonNull LinearLayout llContactUs,
      @NonNull TextView captionOne, @NonNull View ntvRegisterMerchant,
      @NonNull ContainerBinding lnRegisterMerchant, @NonNull MaterialButton btArchivedCard,
      @NonNull View activityProfileHeader, @NonNull MaterialButton btnDiscoverPartner,
      @NonNull ContainerBinding lPartner, @NonNull TextView cityText,
      @NonNull MaterialButton logoutButton, @NonNull MaterialButton btnRemoveSessionOnboarding,
      @NonNull MaterialButton btnDevMode, @NonNull MaterialButton bErrorTest,
      @NonNull MaterialButton bDeeplinkTest, @NonNull MaterialButton btnChangePin,
      @NonNull MaterialButton btnCreditScore, @NonNull ContainerBinding separatorBiometric,
      @NonNull TextView occupationText, @NonNull View lineDevMode, @NonNull View lineSession,
      @NonNull MaterialButton btnSignOut, @NonNull View linkFive, @NonNull View linkSeven) {
    this.rootView = rootView;
    this.switchBiometric = switchBiometric;
    this.noteTwo = noteTwo;
    this.noteOne = noteOne;
    this.userPhoto = userPhoto;
    this.ntvContactCall = ntvContactCall;
    this.lnCall = lnCall;
    this.ntvContactEmail = ntvContactEmail;
    this.lnEmail = lnEmail;
    this.ntvContactWhatsapp = ntvContactWhatsapp;
    this.lnChat = lnChat;
    this.ntvHelpCenter = ntvHelpCenter;
    this.lnHelp = lnHelp;
    this.llContactUs = llContactUs;
    this.captionOne = captionOne;
    this.ntvRegisterMerchant = ntvRegisterMerchant;
    this.lnRegisterMerchant = lnRegisterMerchant;
    this.btArchivedCard = btArchivedCard;
    this.activityProfileHeader = activityProfileHeader;
    this.btnDiscoverPartner = btnDiscoverPartner;
    this.lPartner = lPartner;
    this.cityText = cityText;
    this.logoutButton = logoutButton;
    this.btnRemoveSessionOnboarding = btnRemoveSessionOnboarding;
    this.btnDevMode = btnDevMode;
    this.bErrorTest = bErrorTest;
    this.bDeeplinkTest = bDeeplinkTest;
    this.btnChangePin = btnChangePin;
    this.btnCreditScore = btnCreditScore;
    this.separatorBiometric = separatorBiometric;
    this.occupationText = occupationText;
    this.lineDevMode = lineDevMode;
    this.lineSession = lineSession;
    this.btnSignOut = btnSignOut;
    this.linkFive = linkFive;
    this.linkSeven = linkSeven;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the root element are not applied, and the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the NestedScrollView root itself, which bind
    // casts. Attaching to parent happens by hand afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after any break it names the id that was missing.
    // For example, if switchBiometric, noteTwo and noteOne are found but userPhoto is not, the
    // message reports userPhoto and none of the later 31 ids are searched.
    missingId: {
      id = R.id.switchBiometric;
      SwitchMaterial switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      id = R.id.noteTwo;
      TextView noteTwo = ViewBindings.findChildViewById(rootView, id);
      if (noteTwo == null) {
        break missingId;
      }

      id = R.id.noteOne;
      TextView noteOne = ViewBindings.findChildViewById(rootView, id);
      if (noteOne == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      AppCompatImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.ntvContactCall;
      TextView ntvContactCall = ViewBindings.findChildViewById(rootView, id);
      if (ntvContactCall == null) {
        break missingId;
      }

      id = R.id.lnCall;
      // Found as a plain View first, so the null check runs before ContainerBinding.bind ever
      // receives it.
      View lnCall = ViewBindings.findChildViewById(rootView, id);
      if (lnCall == null) {
        break missingId;
      }
      // The wrapper is built as soon as its view is found. If a later lookup fails, this wrapper
      // is created and then dropped, because the method throws instead of returning.
      ContainerBinding binding_lnCall = ContainerBinding.bind(lnCall);

      id = R.id.ntvContactEmail;
      TextView ntvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (ntvContactEmail == null) {
        break missingId;
      }

      id = R.id.lnEmail;
      View lnEmail = ViewBindings.findChildViewById(rootView, id);
      if (lnEmail == null) {
        break missingId;
      }
      ContainerBinding binding_lnEmail = ContainerBinding.bind(lnEmail);

      id = R.id.ntvContactWhatsapp;
      TextView ntvContactWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ntvContactWhatsapp == null) {
        break missingId;
      }

      id = R.id.lnChat;
      View lnChat = ViewBindings.findChildViewById(rootView, id);
      if (lnChat == null) {
        break missingId;
      }
      ContainerBinding binding_lnChat = ContainerBinding.bind(lnChat);

      id = R.id.ntvHelpCenter;
      // Looked up as View rather than a narrower type, so a view of any class carrying this id
      // satisfies the lookup.
      View ntvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (ntvHelpCenter == null) {
        break missingId;
      }

      id = R.id.lnHelp;
      View lnHelp = ViewBindings.findChildViewById(rootView, id);
      if (lnHelp == null) {
        break missingId;
      }
      ContainerBinding binding_lnHelp = ContainerBinding.bind(lnHelp);

      id = R.id.llContactUs;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.captionOne;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.ntvRegisterMerchant;
      View ntvRegisterMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ntvRegisterMerchant == null) {
        break missingId;
      }

      id = R.id.lnRegisterMerchant;
      View lnRegisterMerchant = ViewBindings.findChildViewById(rootView, id);
      if (lnRegisterMerchant == null) {
        break missingId;
      }
      ContainerBinding binding_lnRegisterMerchant = ContainerBinding.bind(lnRegisterMerchant);

      id = R.id.btArchivedCard;
      MaterialButton btArchivedCard = ViewBindings.findChildViewById(rootView, id);
      if (btArchivedCard == null) {
        break missingId;
      }

      id = R.id.activityProfileHeader;
      View activityProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityProfileHeader == null) {
        break missingId;
      }

      id = R.id.btnDiscoverPartner;
      MaterialButton btnDiscoverPartner = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscoverPartner == null) {
        break missingId;
      }

      id = R.id.lPartner;
      View lPartner = ViewBindings.findChildViewById(rootView, id);
      if (lPartner == null) {
        break missingId;
      }
      ContainerBinding binding_lPartner = ContainerBinding.bind(lPartner);

      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.btnRemoveSessionOnboarding;
      MaterialButton btnRemoveSessionOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveSessionOnboarding == null) {
        break missingId;
      }

      id = R.id.btnDevMode;
      MaterialButton btnDevMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDevMode == null) {
        break missingId;
      }

      id = R.id.bErrorTest;
      MaterialButton bErrorTest = ViewBindings.findChildViewById(rootView, id);
      if (bErrorTest == null) {
        break missingId;
      }

      id = R.id.bDeeplinkTest;
      MaterialButton bDeeplinkTest = ViewBindings.findChildViewById(rootView, id);
      if (bDeeplinkTest == null) {
        break missingId;
      }

      id = R.id.btnChangePin;
      MaterialButton btnChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.btnCreditScore;
      MaterialButton btnCreditScore = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditScore == null) {
        break missingId;
      }

      id = R.id.separatorBiometric;
      View separatorBiometric = ViewBindings.findChildViewById(rootView, id);
      if (separatorBiometric == null) {
        break missingId;
      }
      // This is the last of the seven container wrappers. Its result fills the slot between
      // btnCreditScore and occupationText in the constructor's parameter list.
      ContainerBinding binding_separatorBiometric = ContainerBinding.bind(separatorBiometric);

      id = R.id.occupationText;
      TextView occupationText = ViewBindings.findChildViewById(rootView, id);
      if (occupationText == null) {
        break missingId;
      }

      id = R.id.lineDevMode;
      View lineDevMode = ViewBindings.findChildViewById(rootView, id);
      if (lineDevMode == null) {
        break missingId;
      }

      id = R.id.lineSession;
      View lineSession = ViewBindings.findChildViewById(rootView, id);
      if (lineSession == null) {
        break missingId;
      }

      id = R.id.btnSignOut;
      MaterialButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.linkFive;
      View linkFive = ViewBindings.findChildViewById(rootView, id);
      if (linkFive == null) {
        break missingId;
      }

      id = R.id.linkSeven;
      View linkSeven = ViewBindings.findChildViewById(rootView, id);
      if (linkSeven == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView and throws ClassCastException
      // otherwise. All seven container arguments here are the binding_ wrappers, not the found
      // views.
      return new FragmentProfileBinding((NestedScrollView) rootView, switchBiometric, noteTwo,
          noteOne, userPhoto, ntvContactCall, binding_lnCall, ntvContactEmail, binding_lnEmail,
          ntvContactWhatsapp, binding_lnChat, ntvHelpCenter, binding_lnHelp, llContactUs,
          captionOne, ntvRegisterMerchant, binding_lnRegisterMerchant, btArchivedCard,
          activityProfileHeader, btnDiscoverPartner, binding_lPartner, cityText, logoutButton,
          btnRemoveSessionOnboarding, btnDevMode, bErrorTest, bDeeplinkTest, btnChangePin,
          btnCreditScore, binding_separatorBiometric, occupationText, lineDevMode, lineSession,
          btnSignOut, linkFive, linkSeven);
    }
    // Reached only by a break. getResourceName turns the stored id into its full resource name, so
    // the message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
