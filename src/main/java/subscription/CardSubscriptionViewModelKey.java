package subscription;

/**
 * Entry of the Hilt view-model key set for SubscriptionDetailFragment.CardSubscriptionViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class CardSubscriptionViewModelKey {
  private CardSubscriptionViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
