package orders;

/**
 * Entry of the Hilt view-model key set for CurrentOrdersViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class CurrentOrdersViewModelKey {
  private CurrentOrdersViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
