// Stands in for the Places API behind the served Places client: Places.createClient hands out this client (through
// the tests' Robolectric shadow), which answers autocomplete and place lookups from the server stand-in's geocoding
// (a query's predictions are the results of geocoding it as an address; a place is geocoded by its place id).
package stubs.device;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInPlaces {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "places-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile String apiKey;
    private static volatile Locale locale;

    private StandInPlaces() {
    }

    public static void initialize(String key, Locale forLocale) {
        if (key == null || key.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        apiKey = key;
        locale = forLocale;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void deinitialize() {
        apiKey = null;
    }

    public static PlacesClient createClient() {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return (PlacesClient) Proxy.newProxyInstance(PlacesClient.class.getClassLoader(), new Class<?>[]{PlacesClient.class},
                (self, method, args) -> {
                    switch (method.getName()) {
                        case "findAutocompletePredictions": return predictions((FindAutocompletePredictionsRequest) args[0]);
                        case "fetchPlace": return place((FetchPlaceRequest) args[0]);
                        case "equals": return self == args[0];
                        case "hashCode": return System.identityHashCode(self);
                        case "toString": return "StandInPlaces client";
                        default:
                            // Other client calls, such as fetchPhoto, fail with
                            // UnsupportedOperationException here; the Places SDK serves them.
                            if (method.getReturnType() == Task.class) {
                                return Tasks.forException(new UnsupportedOperationException(method.getName()));
                            }
                            return null;
                    }
                });
    }

    private static <T> Task<T> off(Callable<T> work) {
        return Tasks.call(NETWORK, work);
    }

    private static Locale locale() {
        return locale != null ? locale : Locale.getDefault();
    }

    private static Task<FindAutocompletePredictionsResponse> predictions(FindAutocompletePredictionsRequest request) {
        return off(() -> {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            // Only the query text is used; location bias, country and type filters and the session
            // token are ignored, unlike the Places SDK.
            JSONArray results = GeocodingServer.query("address=" + URLEncoder.encode(request.getQuery(), "UTF-8"), apiKey, locale());
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                String full = result.optString("formatted_address");
                int comma = full.indexOf(", ");
                predictions.add(AutocompletePrediction.builder(result.getString("place_id"))
                        .setFullText(full)
                        .setPrimaryText(comma < 0 ? full : full.substring(0, comma))
                        .setSecondaryText(comma < 0 ? "" : full.substring(comma + 2))
                        .build());
            }
            return FindAutocompletePredictionsResponse.newInstance(predictions);
        });
    }

    private static Task<FetchPlaceResponse> place(FetchPlaceRequest request) {
        return off(() -> {
            JSONArray results = GeocodingServer.query("place_id=" + URLEncoder.encode(request.getPlaceId(), "UTF-8"), apiKey, locale());
            // An unknown place id fails with IllegalArgumentException here; the Places SDK fails
            // with an ApiException.
            if (results.length() == 0) throw new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId());
            JSONObject result = results.getJSONObject(0);
            JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
            String full = result.optString("formatted_address");
            // The request's field list is ignored and these four fields are always set; the Places
            // SDK returns only the fields asked for.
            Place place = Place.builder()
                    .setId(result.getString("place_id"))
                    .setDisplayName(full.contains(", ") ? full.substring(0, full.indexOf(", ")) : full)
                    .setFormattedAddress(full)
                    .setLocation(new LatLng(location.getDouble("lat"), location.getDouble("lng")))
                    .build();
            return FetchPlaceResponse.newInstance(place);
        });
    }
}
