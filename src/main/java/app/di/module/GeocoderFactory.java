/*
 * Obtains a Geocoder from the module for the given context; a null result throws instead of being
 * returned.
 */
package app.di.module;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Preconditions;

public final class GeocoderFactory {
  public static Geocoder provideGeocoder(AppProvidersModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideGeocoder(context));
  }
}
