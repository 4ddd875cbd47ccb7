package app.buyback;

/**
 * Writes the factory straight into the viewModelFactory field, with no null check.
 */
public final class BuybackFragmentInjector {
  public static void inject(BuybackFragment instance,
       BuybackViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
