package barcode.proto;

import com.google.protobuf.Internal;

/** A Wi-Fi network's encryption type, numbered 0 to 2 on the wire. */
enum Encryption implements Internal.EnumLite {
    OPEN(0),
    WPA(1),
    WEP(2);

    private final int number;

    Encryption(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    static Encryption forNumber(int number) {
        return number >= 0 && number < values().length ? values()[number] : null;
    }

    /** The type as Wifi reports it: the wire number plus one, or 0 for a number that names no type. */
    static int fromNumber(int number) {
        Encryption encryption = forNumber(number);
        return encryption == null ? 0 : encryption.ordinal() + 1;
    }
}
