/*
 * Network settings, namely an ssid, a password, an encryption number and a hidden flag, held as a
 * read-only protobuf-lite message. EncryptionVerifier.VERIFIER in the schema objects lets the
 * runtime check the encryption number. getEncryptionType maps the stored number through
 * Encryption.fromNumber before returning it. The initialization answer is memoized in a byte set
 * by the default branch.
 */
package barcode.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Wifi extends GeneratedMessageLite<Wifi, WifiBuilder> implements MessageLiteOrBuilder {
    static final Wifi DEFAULT_INSTANCE = new Wifi();
    private int bitField0_;
    /**
     * Raw stored number; getEncryptionType maps it on each read rather than returning it directly.
     */
    private int encryptionType;
    private boolean hidden;
    private byte memoizedIsInitialized = 2;
    private String ssid = "";
    private String password = "";

    private Wifi() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Wifi.class, DEFAULT_INSTANCE);
    }

    public static Wifi getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the runtime's numbered requests: initialization state, schema info, new message, new builder, default instance.
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object object, Object object2) {
        switch (method.ordinal()) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = new Object[]{"", "", "", EncryptionVerifier.VERIFIER, "", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new Wifi();
            case 4:
                return new WifiBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Unlisted ordinals store 0 when the object is null and 1 otherwise, which case 0
                // then returns.
                this.memoizedIsInitialized = object == null ? (byte) 0 : 1;
                return null;
        }
    }

    public final String getPassword() {
        return password;
    }

    public final String getSsid() {
        return ssid;
    }

    public final int getEncryptionType() {
        int number = Encryption.fromNumber(encryptionType);
        // Unknown values fall back to 1.
        return number == 0 ? 1 : number;
    }
}
