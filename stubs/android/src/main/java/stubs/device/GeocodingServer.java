// Stands in for Google's geocoding behind the device's Geocoder and the Places client: asks the server stand-in's
// /maps/api/geocode/json (the base URL is the setting device.geocoding.url, else the origin of getBaseUrlProduction).
package stubs.device;

import android.location.Address;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GeocodingServer {
    private GeocodingServer() {
    }

    static String baseUrl() throws IOException {
        String base = DeviceSettings.get(DeviceSettings.GEOCODING_URL);
        if (base == null) {
            String api = DeviceSettings.get("getBaseUrlProduction");
            if (api == null) throw new IOException("no geocoding server: set " + DeviceSettings.GEOCODING_URL);
            URL url = new URL(api);
            base = url.getProtocol() + "://" + url.getAuthority();
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** The results of a geocode query (e.g. "latlng=1,2" or "place_id=x"); empty on ZERO_RESULTS. */
    static JSONArray query(String query, String key, Locale locale) throws IOException {
        String url = baseUrl() + "/maps/api/geocode/json?" + query + "&language=" + locale.getLanguage()
                + "&key=" + URLEncoder.encode(key, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // An HTTP error reply is still parsed as JSON, so its status and error_message reach the
        // IOException below.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String status = reply.optString("status");
            if (status.equals("ZERO_RESULTS")) return new JSONArray();
            if (!status.equals("OK")) throw new IOException("geocoding: " + status + " " + reply.optString("error_message"));
            return reply.getJSONArray("results");
        } catch (JSONException e) {
            throw new IOException("geocoding: " + e.getMessage(), e);
        } finally {
            connection.disconnect();
        }
    }

    /** A geocoding result as the framework's Address, its components by their types. */
    static Address toAddress(JSONObject result, Locale locale) throws JSONException {
        Address address = new Address(locale);
        address.setAddressLine(0, result.optString("formatted_address"));
        JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
        address.setLatitude(location.getDouble("lat"));
        address.setLongitude(location.getDouble("lng"));
        JSONArray components = result.optJSONArray("address_components");
        for (int i = 0; components != null && i < components.length(); i++) {
            JSONObject c = components.getJSONObject(i);
            // Only a component's first type picks its Address field, and a component with an
            // unlisted first type is skipped.
            String name = c.optString("long_name"), type = c.getJSONArray("types").optString(0);
            if (i == 0) address.setFeatureName(name);
            switch (type) {
                case "street_number": address.setSubThoroughfare(name); break;
                case "route": address.setThoroughfare(name); break;
                case "administrative_area_level_4": case "sublocality": address.setSubLocality(name); break;
                case "administrative_area_level_3": case "locality": address.setLocality(name); break;
                case "administrative_area_level_2": address.setSubAdminArea(name); break;
                case "administrative_area_level_1": address.setAdminArea(name); break;
                case "country": address.setCountryName(name); address.setCountryCode(c.optString("short_name")); break;
                case "postal_code": address.setPostalCode(name); break;
                default: break;
            }
        }
        return address;
    }

    static List<Address> addresses(JSONArray results, int max, Locale locale) throws IOException {
        List<Address> list = new ArrayList<>();
        try {
            // A malformed result fails the whole list with an IOException.
            for (int i = 0; i < results.length() && list.size() < max; i++) list.add(toAddress(results.getJSONObject(i), locale));
        } catch (JSONException e) {
            throw new IOException("geocoding: " + e.getMessage(), e);
        }
        return list;
    }
}
