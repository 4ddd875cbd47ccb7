package membership;

/**
 * Entry of the Hilt view-model key set for PrireTraViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class OpenMembershipViewModelKey {
  private OpenMembershipViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
