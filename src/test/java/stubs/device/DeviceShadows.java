// Installs the device stand-ins of stubs/android (stubs.device) under Robolectric: a ShadowProvider (listed in
// META-INF/services, so every Robolectric run has it) whose shadows route the entry points that would reach Google
// Play services, the camera, the platform's geocoder, S3, LinkedIn or Google's map web services to the stand-ins, hand
// the app a picked image's own pixels, take a window's PixelCopy on its own thread as the device's compositor does, tell
// a default-network callback of the device's network, and stand in for YouTube's in-page player on the YouTube player
// library's page; all else runs in the served libraries.
package stubs.device;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;
import com.amazonaws.http.HttpRequest;
import com.amazonaws.http.HttpResponse;
import com.amazonaws.http.UrlHttpClient;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.annotation.Priority;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowPixelCopy;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import static org.robolectric.util.reflector.Reflector.reflector;

@Priority(1) // before Robolectric's own ShadowGeocoder and ShadowPixelCopy
public class DeviceShadows implements ShadowProvider {
    private static final Class<?>[] SHADOWS = {
            LocationServicesShadow.class, GeocoderShadow.class, PlacesShadow.class, SupportMapFragmentShadow.class,
            SmsRetrieverShadow.class, AppUpdateManagerFactoryShadow.class, BarcodeScanningShadow.class,
            ProcessCameraProviderShadow.class, ImageAnalysisShadow.class, ImageCaptureShadow.class, UrlHttpClientShadow.class,
            HttpUrlFetcherShadow.class, OkHttpClientShadow.class, WebViewShadow.class, PopupMenuShadow.class,
            PixelCopyShadow.class, MediaShadow.class, ConnectivityManagerShadow.class};

    @Override
    public void reset(org.robolectric.internal.ClassTracker tracker) {
        AppUpdateManagerFactoryShadow.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return getShadows().stream().map(Map.Entry::getKey).toArray(String[]::new);
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        List<Map.Entry<String, String>> shadows = new ArrayList<>();
        // keyed by the canonical name, under which Robolectric looks a class up (MediaStore.Images.Media, not ...$Images$Media)
        for (Class<?> shadow : SHADOWS) {
            shadows.add(new AbstractMap.SimpleEntry<>(shadow.getAnnotation(Implements.class).value().getCanonicalName(), shadow.getName()));
        }
        return shadows;
    }

    @Implements(LocationServices.class)
    public static class LocationServicesShadow {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return new StandInLocation();
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return new StandInLocation();
        }
    }

    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        private Locale locale = Locale.getDefault();

        @Implementation
        protected void __constructor__(Context context, Locale locale) {
            this.locale = locale;
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            return StandInLocation.getFromLocation(locale, latitude, longitude, maxResults);
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            new Thread(() -> {
                try {
                    listener.onGeocode(StandInLocation.getFromLocation(locale, latitude, longitude, maxResults));
                } catch (IOException e) {
                    listener.onError(e.getMessage());
                }
            }, "geocoder-stand-in").start();
        }
    }

    @Implements(Places.class)
    public static class PlacesShadow {
        @Implementation
        protected static void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
            StandInPlaces.initialize(apiKey, null);
        }

        @Implementation
        protected static void initializeWithNewPlacesApiEnabled(Context context, String apiKey, Locale locale) {
            StandInPlaces.initialize(apiKey, locale);
        }

        @Implementation
        protected static boolean isInitialized() {
            return StandInPlaces.isInitialized();
        }

        @Implementation
        protected static void deinitialize() {
            StandInPlaces.deinitialize();
        }

        @Implementation
        protected static PlacesClient createClient(Context context) {
            return StandInPlaces.createClient();
        }
    }

    @Implements(SupportMapFragment.class)
    public static class SupportMapFragmentShadow {
        @RealObject
        private SupportMapFragment fragment;

        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new StandInMaps.MapView(inflater.getContext());
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            StandInMaps.getMapAsync(fragment, callback);
        }
    }

    @Implements(SmsRetriever.class)
    public static class SmsRetrieverShadow {
        @Implementation
        protected static SmsRetrieverClient getClient(Context context) {
            return new StandInSms(context);
        }

        @Implementation
        protected static SmsRetrieverClient getClient(Activity activity) {
            return new StandInSms(activity);
        }
    }

    @Implements(AppUpdateManagerFactory.class)
    public static class AppUpdateManagerFactoryShadow {
        /** The update Play offers, set by a test's own call ({versionCode, AppUpdateType}); none by default. */
        private static int[] offered;
        private static FakeAppUpdateManager manager;

        /**
         * Play's in-app update, as the served library's own fake has it: one manager for the app, with no update
         * available unless a test offers one.
         */
        @Implementation
        protected static synchronized AppUpdateManager create(Context context) {
            if (manager == null) {
                manager = new FakeAppUpdateManager(context.getApplicationContext());
                if (offered != null) manager.setUpdateAvailable(offered[0], offered[1]);
            }
            return manager;
        }

        /** Play offers an update to versionCode, allowed as type (AppUpdateType); the app's next check sees it. */
        public static synchronized void offerUpdate(int versionCode, int type) {
            offered = new int[]{versionCode, type};
            if (manager != null) manager.setUpdateAvailable(versionCode, type);
        }

        /** The manager the app was handed, to see which update flow it opened; null before the app asked. */
        public static synchronized FakeAppUpdateManager manager() {
            return manager;
        }

        static synchronized void reset() {
            offered = null;
            manager = null;
        }
    }

    @Implements(BarcodeScanning.class)
    public static class BarcodeScanningShadow {
        @Implementation
        protected static BarcodeScanner getClient() {
            return new StandInBarcodeScanner();
        }

        @Implementation
        protected static BarcodeScanner getClient(BarcodeScannerOptions options) {
            return new StandInBarcodeScanner();
        }
    }

    @Implements(ProcessCameraProvider.class)
    public static class ProcessCameraProviderShadow {
        @RealObject
        private ProcessCameraProvider provider;

        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            return Futures.immediateFuture(Shadow.newInstance(ProcessCameraProvider.class,
                    new Class<?>[]{LifecycleCameraProviderImpl.class}, new Object[]{new LifecycleCameraProviderImpl()}));
        }

        /** Kotlin callers reach getInstance through the companion, which initializes CameraX here: nothing to do. */
        @Implementation
        protected ListenableFuture<Void> initAsync(Context context) {
            return Futures.immediateFuture(null);
        }

        @Implementation
        protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
            return StandInCamera.bind(owner, useCases);
        }

        @Implementation
        protected void unbind(UseCase... useCases) {
            StandInCamera.unbind(useCases);
        }

        @Implementation
        protected void unbindAll() {
            StandInCamera.unbindAll();
        }

        @Implementation
        protected boolean isBound(UseCase useCase) {
            return StandInCamera.isBound(useCase);
        }

        @Implementation
        protected boolean hasCamera(CameraSelector selector) {
            return true;
        }
    }

    @Implements(ImageAnalysis.class)
    public static class ImageAnalysisShadow {
        @RealObject
        private ImageAnalysis analysis;

        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            StandInCamera.setAnalyzer(analysis, executor, analyzer);
        }

        @Implementation
        protected void clearAnalyzer() {
            StandInCamera.clearAnalyzer(analysis);
        }
    }

    @Implements(ImageCapture.class)
    public static class ImageCaptureShadow {
        @Implementation
        protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                ImageCapture.OnImageSavedCallback callback) {
            StandInCamera.takePicture(options, executor, callback);
        }
    }

    @Implements(UrlHttpClient.class)
    public static class UrlHttpClientShadow {
        @RealObject
        private UrlHttpClient client;

        /**
         * The device's network reaches S3 at the server stand-in: a request to a bucket's host
         * ({@code bucket.s3.<region>.amazonaws.com/key}) or to the regional host ({@code s3.<region>.amazonaws.com/bucket/key})
         * goes to {@code /s3/bucket/key} at the origin of {@code getBaseUrlProduction}; all else goes where it is sent.
         */
        @Implementation
        protected HttpResponse execute(HttpRequest request) throws IOException {
            URI routed = s3(request.getUri());
            if (routed != request.getUri()) {
                HttpRequest sent = new HttpRequest(request.getMethod(), routed, request.getHeaders(), request.getContent());
                sent.setStreaming(request.isStreaming());
                request = sent;
            }
            return reflector(UrlHttpClientReflector.class, client).execute(request);
        }

        static URI s3(URI uri) {
            String host = uri.getHost(), server = System.getProperty("getBaseUrlProduction");
            if (host == null || !host.endsWith(".amazonaws.com") || server == null) return uri;
            String bucket = host.startsWith("s3") ? "" : "/" + host.substring(0, host.indexOf(".s3"));
            URI origin = URI.create(server);
            return URI.create(origin.getScheme() + "://" + origin.getRawAuthority() + "/s3" + bucket + uri.getRawPath()
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
        }
    }

    /** Glide's image loads of an S3 object's URL reach the stand-in's S3 the same way. */
    @Implements(HttpUrlFetcher.class)
    public static class HttpUrlFetcherShadow {
        @RealObject
        private HttpUrlFetcher fetcher;

        @Implementation
        protected HttpURLConnection buildAndConfigureConnection(URL url, Map<String, String> headers) throws Exception {
            return reflector(HttpUrlFetcherReflector.class, fetcher)
                    .buildAndConfigureConnection(UrlHttpClientShadow.s3(url.toURI()).toURL(), headers);
        }
    }

    /**
     * LinkedIn's sign-in and API hosts ({@code www.linkedin.com}, {@code api.linkedin.com}) are reached at the server
     * stand-in's {@code /linkedin/...}, Google's map web services ({@code maps.googleapis.com/maps/api/...}) at its
     * {@code /maps/api/...}, at the origin of {@code getBaseUrlProduction}; all else goes where it is sent.
     */
    static URI routed(URI uri) {
        String host = uri.getHost(), server = System.getProperty("getBaseUrlProduction");
        String prefix = "www.linkedin.com".equals(host) || "api.linkedin.com".equals(host) ? "/linkedin"
                : "maps.googleapis.com".equals(host) ? "" : null;
        if (server == null || prefix == null) return uri;
        URI origin = URI.create(server);
        return URI.create(origin.getScheme() + "://" + origin.getRawAuthority() + prefix + uri.getRawPath()
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
    }

    /**
     * OkHttp's calls to LinkedIn (the token, upload and share calls) and to Google's map web services reach the stand-in.
     * {@link #calling} tells whether a call of the app's clients is on its way (its answer has not reached the app yet).
     */
    @Implements(OkHttpClient.class)
    public static class OkHttpClientShadow {
        private static final Map<Dispatcher, Boolean> DISPATCHERS = Collections.synchronizedMap(new WeakHashMap<>());

        @RealObject
        private OkHttpClient client;

        @Implementation
        protected Call newCall(Request request) {
            URI uri = request.url().uri(), routed = routed(uri);
            if (routed != uri) request = request.newBuilder().url(routed.toString()).build();
            DISPATCHERS.put(client.dispatcher(), true);
            return reflector(OkHttpClientReflector.class, client).newCall(request);
        }

        public static boolean calling() {
            synchronized (DISPATCHERS) {
                return DISPATCHERS.keySet().stream().anyMatch(d -> d.runningCallsCount() > 0);
            }
        }
    }

    /**
     * The WebView loads LinkedIn's pages and the server stand-in's own from the stand-in, as a WebView loads a page: off
     * the main thread, then its client hears of it on the main thread (a redirect first goes to shouldOverrideUrlLoading,
     * and is followed unless the client takes it). Other pages stay unloaded, as Robolectric's WebView has them. What it
     * shows, for the start's texts ({@link #shown}): the URL, and the text of the HTML handed to it or loaded.
     * It also stands in for YouTube's in-page player (its iframe API's script, which can't be had here) on the page of
     * the YouTube player library: see {@link #youTubeCall}.
     */
    @Implements(WebView.class)
    public static class WebViewShadow extends ShadowWebView {
        @RealObject
        private WebView view;
        private String url;
        private volatile String html;
        /** Each video's length in the YouTube player's stand-in. */
        private static final float VIDEO_SECONDS = 5;
        private static final Pattern YOUTUBE_CALL = Pattern.compile("javascript:(\\w+)\\((?:'([^']*)',(.*))?\\)");
        private final Handler youTubeClock = new Handler(Looper.getMainLooper());
        private YouTubePlayerBridge youTube;
        private final Runnable videoEnded = () -> youTube.sendStateChange("ENDED");

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            if (url.startsWith("javascript:")) {
                if (youTube != null) youTubeCall(YOUTUBE_CALL.matcher(url));
                return;
            }
            this.url = url;
            html = null;
            URI uri = URI.create(url), routed = routed(uri);
            String server = System.getProperty("getBaseUrlProduction");
            if (routed == uri && (server == null || !url.startsWith(server))) return;
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) routed.toURL().openConnection();
                    connection.setInstanceFollowRedirects(false);
                    int status = connection.getResponseCode();
                    String location = connection.getHeaderField("Location");
                    String page = status / 100 == 2 ? new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : null;
                    connection.disconnect();
                    main.post(() -> {
                        if (url.equals(this.url)) html = page;
                        loaded(url, status / 100 == 3 ? location : null);
                    });
                } catch (IOException e) {
                    main.post(() -> {
                        if (getWebViewClient() != null) {
                            getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url);
                        }
                    });
                }
            }, "webview-stand-in").start();
        }

        @Implementation
        @Override
        protected void loadData(String data, String mimeType, String encoding) {
            super.loadData(data, mimeType, encoding);
            url = null;
            html = "base64".equals(encoding) ? new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8) : data;
        }

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            url = baseUrl;
            html = data;
            youTube = getJavascriptInterface("YouTubePlayerBridge") instanceof YouTubePlayerBridge bridge ? bridge : null;
            if (youTube != null) youTubeClock.post(() -> {
                youTube.sendYouTubeIFrameAPIReady();
                youTube.sendReady();
            });
        }

        /**
         * The YouTube player's page as YouTube's script runs it: once loaded (with the library's bridge) the iframe API
         * and the player report ready; a video the library loads reports its id, its duration and PLAYING, then ENDED
         * once the rest of its length from the start second has passed on the main looper's clock; a pause stops it.
         */
        private void youTubeCall(Matcher call) {
            if (!call.matches()) return;
            if (call.group(1).equals("loadVideo")) {
                youTubeClock.removeCallbacks(videoEnded);
                youTube.sendVideoId(call.group(2));
                youTube.sendStateChange("PLAYING");
                youTube.sendVideoDuration(String.valueOf(VIDEO_SECONDS));
                youTubeClock.postDelayed(videoEnded, (long) ((VIDEO_SECONDS - Float.parseFloat(call.group(3))) * 1000));
            } else if (call.group(1).equals("pauseVideo") && youTubeClock.hasCallbacks(videoEnded)) {
                youTubeClock.removeCallbacks(videoEnded);
                youTube.sendStateChange("PAUSED");
            }
        }

        /** What the view shows: {@code web: <URL>} (or {@code (HTML)}), then the text of its page, without tags. */
        public String shown() {
            String page = html == null ? "" : Html.fromHtml(html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", ""),
                    Html.FROM_HTML_MODE_COMPACT).toString().replace('\uFFFC', ' ').replaceAll("\\s+", " ").trim();
            return "web: " + (url == null ? "(HTML)" : url) + (page.isEmpty() ? "" : "  " + page);
        }

        private void loaded(String url, String redirect) {
            WebViewClient client = getWebViewClient() == null ? new WebViewClient() : getWebViewClient();
            if (redirect == null) {
                client.onPageStarted(view, url, null);
                client.onPageFinished(view, url);
                return;
            }
            WebResourceRequest request = new WebResourceRequest() {
                public android.net.Uri getUrl() {
                    return android.net.Uri.parse(redirect);
                }

                public boolean isForMainFrame() {
                    return true;
                }

                public boolean isRedirect() {
                    return true;
                }

                public boolean hasGesture() {
                    return false;
                }

                public String getMethod() {
                    return "GET";
                }

                public Map<String, String> getRequestHeaders() {
                    return Map.of();
                }
            };
            if (!client.shouldOverrideUrlLoading(view, request)) view.loadUrl(redirect);
        }
    }

    /**
     * A callback for the default network hears of the network the device is on, as the platform tells it on
     * registering (Robolectric's own tells it nothing until a test changes the network).
     */
    @Implements(ConnectivityManager.class)
    public static class ConnectivityManagerShadow extends ShadowConnectivityManager {
        @Implementation
        @Override
        protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
            super.registerDefaultNetworkCallback(callback, handler);
            Network network = getActiveNetwork();
            if (network == null) return;
            (handler == null ? new Handler(Looper.getMainLooper()) : handler).post(() -> {
                if (getNetworkCallbacks().contains(callback)) callback.onAvailable(network);
            });
        }
    }

    /** A picked image's own pixels, as the platform decodes them (Robolectric's own hands back a blank 100x100 bitmap). */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaShadow {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, android.net.Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) throw new IOException("not an image: " + uri);
                return bitmap;
            }
        }
    }

    /** A PopupMenu shows its menu in a popup window, as on a device (Robolectric's own shadow only records the call). */
    @Implements(PopupMenu.class)
    public static class PopupMenuShadow {
    }

    @ForType(OkHttpClient.class)
    interface OkHttpClientReflector {
        @Direct
        Call newCall(Request request);
    }

    /**
     * A window's PixelCopy reads the pixels the window's own thread drew, as the device's compositor hands them over,
     * whatever thread asks (Instabug's screenshots ask from its Rx worker). Robolectric's copy draws the view tree on the
     * asking thread: its invalidations then schedule a traversal from that thread, alongside the main thread's, and the
     * sync barrier that one of the two posts is never removed, so no plain message of the main looper runs again.
     */
    @Implements(PixelCopy.class)
    public static class PixelCopyShadow extends ShadowPixelCopy {
        @Implementation
        protected static void request(Window source, Bitmap dest, PixelCopy.OnPixelCopyFinishedListener listener, Handler listenerThread) {
            request(source, null, dest, listener, listenerThread);
        }

        @Implementation
        protected static void request(Window source, Rect srcRect, Bitmap dest, PixelCopy.OnPixelCopyFinishedListener listener, Handler listenerThread) {
            new Handler(Looper.getMainLooper()).post(() -> ShadowPixelCopy.request(source, srcRect, dest, listener, listenerThread));
        }
    }

    @ForType(HttpUrlFetcher.class)
    interface HttpUrlFetcherReflector {
        @Direct
        HttpURLConnection buildAndConfigureConnection(URL url, Map<String, String> headers);
    }

    @ForType(UrlHttpClient.class)
    interface UrlHttpClientReflector {
        @Direct
        HttpResponse execute(HttpRequest request) throws IOException;
    }
}
