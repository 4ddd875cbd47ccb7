package app.location;

/**
 * PickRegionDialog.PickRegionViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class PickRegionViewModelKey {
  private PickRegionViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
