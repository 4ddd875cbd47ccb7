/*
 * Static setters that write an auth header interceptor and a view-model factory straight into an
 * AuthComponent's fields, so injection needs no setters on the component.
 */
package com.eldarel.wallet.ui.authentication;

import app.merchant.api.AuthHeaderInterceptor;

public final class AuthInjectionHelper {
    public static void injectAuthInterceptor(AuthComponent component, AuthHeaderInterceptor interceptor) {
        component.authInterceptor = interceptor;
    }
    public static void injectViewModelFactory(AuthComponent component, AuthComponent.SessionExpiredViewModel.ViewModelFactory viewModelFactory) {
        component.viewModelFactory = viewModelFactory;
    }
}
