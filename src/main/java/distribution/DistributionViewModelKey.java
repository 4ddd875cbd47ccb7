package distribution;

/**
 * Entry of the Hilt view-model key set for DistributionViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class DistributionViewModelKey {
  private DistributionViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
