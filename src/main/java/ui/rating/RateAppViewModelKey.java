package ui.rating;

/**
 * RateAppViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class RateAppViewModelKey {
  private RateAppViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
