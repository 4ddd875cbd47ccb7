package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

final class EncryptionLookupVerifier implements m1_2<Encryption> {

}
