package barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n1_2;

final class EncryptionEnumVerifier implements n1_2 {
  static final n1_2 VERIFIER = new EncryptionEnumVerifier();

  private EncryptionEnumVerifier() {
  }

  @Override
  public final boolean b(int number) {
    boolean z;
    if (number == 0 ||
            number == 1 ||
            number == 2) {
      z = true;
    } else {
      z = false;
    }
    return z;
  }
}
