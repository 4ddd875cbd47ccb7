package app.wallet.catalog;

/**
 * Writes the factory straight into the itemListViewModelFactory field, with no null check.
 */
public final class ItemListFragmentInjector {
  public static void inject(ItemListFragment instance,
       ItemListViewModel.ItemListViewModelFactory itemListViewModelFactory) {
    instance.itemListViewModelFactory = itemListViewModelFactory;
  }
}
