/*
 * Named list of Item messages, built by the protobuf-lite runtime through dynamicMethod.
 * Item.class in the schema objects lets the runtime create each list element. No accessors are
 * defined, and case 0 always reports the message as initialized.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Payload extends GeneratedMessageLite<Payload, PayloadBuilder> implements MessageLiteOrBuilder {
    static final Payload DEFAULT_INSTANCE = new Payload();
    private int bitField0_;
    private String name = "";
    /**
     * Starts as the runtime's empty list, so a Payload with nothing filled in has zero items
     * rather than null.
     */
    private Internal.ProtobufList<Item> items = GeneratedMessageLite.emptyProtobufList();

    private Payload() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Payload.class, DEFAULT_INSTANCE);
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", Item.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new Payload();
            case 4:
                return new PayloadBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
