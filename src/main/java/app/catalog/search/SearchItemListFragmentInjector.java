package app.catalog.search;

/**
 * Writes the factory straight into the searchItemViewModelFactory field, with no null check.
 */
public final class SearchItemListFragmentInjector {
  public static void inject(SearchItemListFragment instance,
       SearchItemViewModel.Factory searchItemViewModelFactory) {
    instance.searchItemViewModelFactory = searchItemViewModelFactory;
  }
}
