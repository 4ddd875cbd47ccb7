package countrycode;

public final class CountryCodeDialogInjector {
  /**
   * Writes the factory straight into the dialog's field, with no null check.
   */
  public static void inject(CountryCodeDialog instance,
      CountryCodeViewModel.CountryCodeViewModelFactory countryCodeViewModelFactory) {
    instance.countryCodeViewModelFactory = countryCodeViewModelFactory;
  }
}
