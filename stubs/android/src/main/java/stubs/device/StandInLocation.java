// Stands in for the device's location (Google Play services' fused location provider, and the framework Geocoder's
// geocoding service): the fix is the setting device.location ("lat,lng[,accuracy]"; unset: no fix), addresses come
// from the server stand-in's geocoding (GeocodingServer).
package stubs.device;

import android.app.PendingIntent;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class StandInLocation implements FusedLocationProviderClient {
    /** The registered callbacks and the runnable that delivers to each. */
    private final Map<Object, Runnable> updates = new ConcurrentHashMap<>();

    /** The device's current fix from the setting, or null. */
    public static Location current() {
        String value = DeviceSettings.get(DeviceSettings.LOCATION);
        if (value == null) return null;
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(parts.length > 2 ? Float.parseFloat(parts[2].trim()) : 10f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Geocoder.getFromLocation on the device: the server's reverse geocoding. */
    public static List<Address> getFromLocation(Locale locale, double latitude, double longitude, int maxResults)
            throws IOException {
        if (latitude < -90 || latitude > 90) throw new IllegalArgumentException("latitude == " + latitude);
        if (longitude < -180 || longitude > 180) throw new IllegalArgumentException("longitude == " + longitude);
        return GeocodingServer.addresses(GeocodingServer.query("latlng=" + latitude + "," + longitude, "device-geocoder", locale),
                maxResults, locale);
    }

    @Override
    public Task<Location> getLastLocation() {
        return Tasks.forResult(current());
    }

    @Override
    public Task<Location> getLastLocation(LastLocationRequest request) {
        return getLastLocation();
    }

    @Override
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        // The priority and cancellation token are ignored and the setting's fix comes back at
        // once, where Play services may wait for a fresh fix or cancel.
        return getLastLocation();
    }

    @Override
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken token) {
        return getLastLocation();
    }

    @Override
    public Task<LocationAvailability> getLocationAvailability() {
        // This always fails with an internal-error ApiException, unlike Play services, which
        // reports whether location is available.
        return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }

    /** Delivers the fix now and then at the request's interval while registered; with no fix, nothing arrives. */
    private Task<Void> register(LocationRequest request, Object key, Executor executor, LocationCallback callback,
            LocationListener listener) {
        removeLocationUpdates(key);
        Handler timer = new Handler(Looper.getMainLooper());
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (updates.get(key) != this) return;
                Location location = current();
                if (location != null) executor.execute(() -> {
                    if (updates.get(key) != this) return;
                    if (callback != null) callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                    else listener.onLocationChanged(location);
                });
                // The next delivery comes at the request's interval but never sooner than one
                // second, and the request's other options, such as priority, are ignored.
                timer.postDelayed(this, Math.max(request.getIntervalMillis(), 1000L));
            }
        };
        updates.put(key, deliver);
        timer.post(deliver);
        return Tasks.forResult(null);
    }

    private static Executor on(Looper looper) {
        Handler handler = new Handler(looper != null ? looper : Looper.myLooper());
        return handler::post;
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return register(request, callback, on(looper), callback, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationCallback callback) {
        return register(request, callback, executor, callback, null);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        return register(request, listener, on(looper), null, listener);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, Executor executor, LocationListener listener) {
        return register(request, listener, executor, null, listener);
    }

    @Override
    public Task<Void> requestLocationUpdates(LocationRequest request, PendingIntent intent) {
        // Updates by PendingIntent fail here, where Play services delivers them as broadcasts to
        // the intent.
        return Tasks.forException(new UnsupportedOperationException("updates by PendingIntent"));
    }

    private Task<Void> removeLocationUpdates(Object key) {
        updates.remove(key);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return removeLocationUpdates((Object) callback);
    }

    @Override
    public Task<Void> removeLocationUpdates(LocationListener listener) {
        return removeLocationUpdates((Object) listener);
    }

    @Override
    public Task<Void> removeLocationUpdates(PendingIntent intent) {
        return removeLocationUpdates((Object) intent);
    }

    @Override
    public Task<Void> flushLocations() {
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> setMockMode(boolean mockMode) {
        // Mock mode always fails here, whereas Play services turns it on for an app allowed to
        // mock locations.
        return Tasks.forException(new UnsupportedOperationException("mock mode: set " + DeviceSettings.LOCATION));
    }

    @Override
    public Task<Void> setMockLocation(Location location) {
        return setMockMode(true);
    }

    @Override
    public ApiKey<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> getApiKey() {
        return null;
    }
}
