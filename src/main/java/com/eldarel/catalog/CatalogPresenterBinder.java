/*
 * Hands a view-model factory to an activity by writing it straight into the activity's field.
 */
package com.eldarel.catalog;

public final class CatalogPresenterBinder {

    public static void bindPresenter(CatalogActivity activity, CatalogViewModel.Factory viewModelFactory) {
        activity.catalogViewModelFactory = viewModelFactory;
    }
}
