package phone;

import app.referral.phone.PhoneInputFragment;

/**
 * generatedComponent() is cast to this interface by BaseReferralFragment, so the fragment component
 * must implement it.
 */
public interface ReferralPhoneFragmentInjector {
  void injectPhoneInputFragment(PhoneInputFragment fragment);
}
