/*
 * Top-level response that callers parse from bytes with parseFrom and then read as a list of
 * Polygon messages. Parsing hands DEFAULT_INSTANCE to the protobuf-lite runtime as the prototype.
 * The runtime then calls back into dynamicMethod for schema info, new instances and the memoized
 * initialization flag. The schema objects name Polygon.class for the repeated field and
 * EncryptionEnumVerifier.VERIFIER, which accepts only 0, 1 and 2, for an enum field.
 */
package barcode.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import androidx.annotation.RecentlyNonNull;


import java.util.List;

public final class Response2 extends GeneratedMessageLite<Response2, Response2Builder> implements MessageLiteOrBuilder {
    static final Response2 DEFAULT_INSTANCE = new Response2();
    private int bitField0_;
    private int version;
    private byte memoizedIsInitialized = 2;
    private Internal.ProtobufList<Polygon> polygons = GeneratedMessageLite.emptyProtobufList();
    private String message = "";
    private ByteString extensions = ByteString.EMPTY;

    private Response2() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Response2.class, DEFAULT_INSTANCE);
    }

    /**
     * Malformed input surfaces as InvalidProtocolBufferException, and extensionRegistry is handed
     * straight to the runtime parser.
     */
    public static Response2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }


    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    @RecentlyNonNull
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, @RecentlyNonNull Object object, @RecentlyNonNull Object object2) {
        switch (method.ordinal()) {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new Response2();
            case 4:
                return new Response2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any ordinal not matched above stores 0 for a null object and 1 otherwise, then
                // returns null.
                this.memoizedIsInitialized = object == null ? (byte) 0 : 1;
                return null;
        }
    }


    @RecentlyNonNull
    public final List<Polygon> getPolygonsList() {
        // Returns the stored list as is; before parsing, it is the runtime's empty list.
        return polygons;
    }
}
