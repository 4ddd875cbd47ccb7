/*
 * Dagger providers for platform objects built from the application Context. None is scoped, so
 * each injection point calls its method again.
 */
package app.di.module

import android.content.Context
import android.location.Geocoder
import com.google.firebase.analytics.FirebaseAnalytics
import com.eldarel.wallet.TadaApp
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
class AppProvidersModule {

    @Provides
    fun provideDispatcher(): CoroutineDispatcher {
        // Any CoroutineDispatcher injected without a qualifier is the IO dispatcher.
        return Dispatchers.IO
    }

    @Provides
    fun provideGeocoder(context: Context): Geocoder {
        return Geocoder(context)
    }

    /**
     * The cast throws ClassCastException if the bound Context is not a TadaApp, and ServiceModule
     * gets its TadaApp through this provider.
     */
    @Provides
    fun provideTadaApp(context: Context): TadaApp {
        // The injected context is expected to be the TadaApp application
        return context as TadaApp
    }

    @Provides
    fun provideAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

}
