package app.referral.phone;

/**
 * SmsViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class SmsViewModelKey {
  private SmsViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
