package barcode.proto;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.H0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.U0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u1_2;

import java.util.List;

public final class Response2 extends j1_2<Response2, Response2Builder> implements W1_2 {
    static final Response2 DEFAULT_INSTANCE = new Response2();
    private int bitField0_;
    private int version;
    private byte memoizedIsInitialized = 2;
    private r1_2<Polygon> polygons = j1_2.v();
    private String message = "";
    private H0_2 extensions = H0_2.b;

    private Response2() {
    }

    static {
        j1_2.z(Response2.class, DEFAULT_INSTANCE);
    }

    public static Response2 parseFrom(byte[] data, U0_2 extensionRegistry)
            throws u1_2 {
        return j1_2.p(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }


    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    @RecentlyNonNull
    protected final Object A(int method, @RecentlyNonNull Object object, @RecentlyNonNull Object object2) {
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{
                        "", "",
                        Polygon.class,
                        "",
                        EncryptionEnumVerifier.VERIFIER,
                        "",
                        ""
                };
                return j1_2.y(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new Response2();
            case 4:
                return new Response2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = object == null ? (byte) 0 : 1;
                return null;
        }
    }


    @RecentlyNonNull
    public final List<Polygon> getPolygonsList() {
        return polygons;
    }
}
