package app.di.module;

import android.content.Context;
import android.location.Geocoder;

import inject.Factory;
import inject.Preconditions;

public final class GeocoderFactory implements Factory<Geocoder> {
  /**
   * Returns the module's Geocoder for the context; a null result is rejected.
   */
  public static Geocoder get(AppProvidersModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideGeocoder(context));
  }
}
