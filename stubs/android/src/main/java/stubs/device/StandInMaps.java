// Stands in for the maps renderer that Google Play services loads for the Maps SDK: SupportMapFragment shows a
// StandInMaps.MapView and hands out a GoogleMap over a map delegate of this class, which keeps the camera, padding,
// markers and listeners and answers what the code asks (camera moves, the my-location button, a user's pan); the
// served CameraUpdateFactory and BitmapDescriptorFactory get delegates of this class, as MapsInitializer gives them.
package stubs.device;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public final class StandInMaps {
    private StandInMaps() {
    }

    /** Gives the served CameraUpdateFactory and BitmapDescriptorFactory their delegates. */
    public static void install() {
        setDelegate(CameraUpdateFactory.class, proxy(ICameraUpdateFactoryDelegate.class, (name, args) -> ObjectWrapper.wrap(update(name, args))));
        // Passing null gives BitmapDescriptorFactory a delegate whose every call just wraps its
        // argument array, so no bitmap is loaded or checked, unlike the Maps SDK renderer.
        setDelegate(BitmapDescriptorFactory.class, null);
    }

    /** Sets the class's static delegate field (of an interface type), a proxy of that type if none is given. */
    private static void setDelegate(Class<?> factory, Object delegate) {
        for (Field field : factory.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType().isInterface()) {
                try {
                    field.setAccessible(true);
                    field.set(null, delegate != null ? delegate : proxy(field.getType(), (name, args) -> ObjectWrapper.wrap(args)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private interface Handler2 {
        Object call(String name, Object[] args) throws Exception;
    }

    private static Object proxy(Class<?> type, Handler2 handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? self == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(self) : type.getName();
            }
            Object result = handler.call(method.getName(), args == null ? new Object[0] : args);
            return result != null || !method.getReturnType().isPrimitive() ? result : defaultOf(method.getReturnType());
        });
    }

    private static Object defaultOf(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type == void.class) return null;
        return type == int.class ? 0 : (Object) (short) 0;
    }

    /** A camera update (what ICameraUpdateFactoryDelegate's method makes) as a change of the camera position. */
    private static UnaryOperator<CameraPosition> update(String name, Object[] a) {
        switch (name) {
            case "newCameraPosition": return c -> (CameraPosition) a[0];
            case "newLatLng": return c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            case "newLatLngZoom": return c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            case "newLatLngBounds": case "newLatLngBoundsWithSize":
                // Bounds only recentre the camera on their centre and keep the zoom, where the
                // Maps SDK also picks the zoom that fits the bounds in the view.
                return c -> new CameraPosition(((LatLngBounds) a[0]).getCenter(), c.zoom, c.tilt, c.bearing);
            // zoomTo, zoomIn, zoomOut and zoomBy are not clamped to the 2 to 21 range that
            // getMinZoomLevel and getMaxZoomLevel report, unlike the Maps SDK.
            case "zoomTo": return c -> new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing);
            case "zoomIn": return c -> new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing);
            case "zoomOut": return c -> new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing);
            case "zoomBy": case "zoomByWithFocus": return c -> new CameraPosition(c.target, c.zoom + (Float) a[0], c.tilt, c.bearing);
            default: return c -> c;
        }
    }

    /** The fragment's map: made on the first call, handed to the callback on the main thread. */
    public static void getMapAsync(Fragment fragment, OnMapReadyCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                View view = fragment.getView();
                if (view instanceof MapView) callback.onMapReady(((MapView) view).map);
                else if (!fragment.isRemoving() && !fragment.isDetached()) main.post(this);
            }
        });
    }

    /** The view SupportMapFragment shows: the map's state, and its my-location button. */
    public static final class MapView extends FrameLayout {
        final GoogleMap map;
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        final int[] padding = new int[4];
        boolean myLocationEnabled;
        final Map<String, Object> ui = new HashMap<>();
        final Map<String, Object[]> listeners = new HashMap<>();
        final List<MarkerOptions> markers = new ArrayList<>();
        private final ImageView myLocationButton;

        public MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(229, 227, 223));
            RelativeLayout controls = new RelativeLayout(context);
            myLocationButton = new ImageView(context);
            myLocationButton.setTag("GoogleMapMyLocationButton");
            myLocationButton.setImageResource(android.R.drawable.ic_menu_mylocation);
            myLocationButton.setContentDescription("My Location");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            controls.addView(myLocationButton, params);
            myLocationButton.setOnClickListener(v -> {
                Location here = StandInLocation.current();
                if (here != null) move(new CameraPosition(new LatLng(here.getLatitude(), here.getLongitude()), 15f, 0f, 0f),
                        GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION);
            });
            addView(controls, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ui.put("MyLocationButtonEnabled", true);
            map = new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, this::call));
            showControls();
        }

        /** The map's camera, as the user sees it. */
        public CameraPosition getCamera() {
            return camera;
        }

        /** The markers on the map. */
        public List<MarkerOptions> getMarkers() {
            return markers;
        }

        /** A user's pan of the map to the target. */
        public void pan(LatLng target) {
            move(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
        }

        void move(CameraPosition to, int reason) {
            fire("setOnCameraMoveStartedListener", reason);
            camera = to;
            fire("setOnCameraMoveListener");
            post(() -> fire("setOnCameraIdleListener"));
        }

        private void showControls() {
            myLocationButton.setVisibility(myLocationEnabled && Boolean.TRUE.equals(ui.get("MyLocationButtonEnabled")) ? VISIBLE : GONE);
        }

        /** Calls the listener the map was given through the named setter (its wrapper's one method). */
        private void fire(String setter, Object... args) {
            Object[] entry = listeners.get(setter);
            if (entry == null || entry[1] == null) return;
            for (Method method : ((Class<?>) entry[0]).getDeclaredMethods()) {
                if (Modifier.isAbstract(method.getModifiers()) && method.getParameterCount() == args.length) {
                    try {
                        method.invoke(entry[1], args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }

        /** The map delegate (IGoogleMapDelegate) that GoogleMap calls. */
        private Object call(String name, Object[] a) throws Exception {
            switch (name) {
                case "getCameraPosition": return camera;
                case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                    @SuppressWarnings("unchecked")
                    UnaryOperator<CameraPosition> change = (UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    // Animated moves happen at once, and the callback given to animateCamera is
                    // never called, unlike the Maps SDK, which calls onFinish or onCancel.
                    move(change.apply(camera), GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                    return null;
                // Padding is only recorded here and does not shift the camera target or the
                // controls as the Maps SDK does.
                case "setPadding": for (int i = 0; i < 4; i++) padding[i] = (Integer) a[i]; return null;
                case "setMyLocationEnabled": myLocationEnabled = (Boolean) a[0]; showControls(); return null;
                case "isMyLocationEnabled": return myLocationEnabled;
                case "getMyLocation": return myLocationEnabled ? StandInLocation.current() : null;
                case "getUiSettings": return proxy(IUiSettingsDelegate.class, (setting, v) -> {
                    if (setting.startsWith("set")) {
                        ui.put(setting.substring(3), v[0]);
                        showControls();
                        return null;
                    }
                    return ui.getOrDefault(setting.substring(2), true);
                });
                case "addMarker":
                    markers.add((MarkerOptions) a[0]);
                    Class<?> markerType = IGoogleMapDelegate.class.getMethod("addMarker", MarkerOptions.class).getReturnType();
                    // The returned marker answers every call with nothing or a zero value, so its
                    // setters leave the recorded MarkerOptions unchanged and its getters give no
                    // position or title.
                    return proxy(markerType, (n, args) -> null);
                case "clear": markers.clear(); return null;
                case "getMaxZoomLevel": return 21f;
                case "getMinZoomLevel": return 2f;
                case "getMapType": return GoogleMap.MAP_TYPE_NORMAL;
                // Calls not named above, such as setMapType, are ignored, so getMapType stays
                // MAP_TYPE_NORMAL.
                default:
                    if (name.startsWith("setOn") && a.length == 1) {
                        for (Method m : IGoogleMapDelegate.class.getMethods()) {
                            if (m.getName().equals(name)) listeners.put(name, new Object[]{m.getParameterTypes()[0], a[0]});
                        }
                    }
                    return null;
            }
        }
    }
}
