// Stands in for ML Kit's barcode detector, which Google Play services (or its native library) runs on a device:
// BarcodeScanning.getClient hands out this scanner (through the tests' Robolectric shadow), which decodes the image
// with ZXing and answers with ML Kit's Barcode objects.
package stubs.device;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import androidx.annotation.NonNull;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class StandInBarcodeScanner implements BarcodeScanner {
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    @Override
    public Task<List<Barcode>> process(@NonNull InputImage image) {
        try {
            return Tasks.forResult(decode(luminance(image)));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public Task<List<Barcode>> process(@NonNull MlImage image) {
        // ML Kit's scanner accepts an MlImage. Here every such call fails with
        // UnsupportedOperationException.
        return Tasks.forException(new UnsupportedOperationException("MlImage input"));
    }

    @Override
    public Task<List<Barcode>> process(@NonNull Bitmap bitmap, int rotationDegrees) {
        return process(InputImage.fromBitmap(bitmap, rotationDegrees));
    }

    @Override
    public Task<List<Barcode>> process(@NonNull Image image, int rotationDegrees) {
        return process(InputImage.fromMediaImage(image, rotationDegrees));
    }

    @Override
    public Task<List<Barcode>> process(@NonNull Image image, int rotationDegrees, @NonNull Matrix matrix) {
        return process(InputImage.fromMediaImage(image, rotationDegrees, matrix));
    }

    @Override
    public Task<List<Barcode>> process(@NonNull ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        return process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format));
    }

    @Override
    public int getDetectorType() {
        return 1;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    @Override
    public void close() {
    }

    private static byte[] bytes(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] data = new byte[copy.remaining()];
        copy.get(data);
        return data;
    }

    /** The image's luminance: the Y plane of a camera frame or NV21/YV12 buffer, or a bitmap's pixels. */
    private static LuminanceSource luminance(InputImage image) {
        Image media = image.getMediaImage();
        if (media != null) {
            Image.Plane y = media.getPlanes()[0];
            int rows = media.getHeight();
            return new PlanarYUVLuminanceSource(bytes(y.getBuffer()), y.getRowStride(), rows, 0, 0, media.getWidth(), rows, false);
        }
        if (image.getByteBuffer() != null) {
            return new PlanarYUVLuminanceSource(bytes(image.getByteBuffer()), image.getWidth(), image.getHeight(), 0, 0,
                    image.getWidth(), image.getHeight(), false);
        }
        Bitmap bitmap = image.getBitmapInternal();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    private static List<Barcode> decode(LuminanceSource source) {
        Result result;
        try {
            // No format filter applies here. ML Kit's client limits detection to the formats set
            // in its BarcodeScannerOptions, while this reader tries every format ZXing supports,
            // with TRY_HARDER.
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
        // At most one barcode is returned per image, because MultiFormatReader stops at the first
        // one it finds. ML Kit reports every barcode in the frame.
        return Collections.singletonList(new Barcode(source(result)));
    }

    /** ML Kit's format constant for ZXing's. */
    private static int format(com.google.zxing.BarcodeFormat format) {
        switch (format) {
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case CODE_39: return Barcode.FORMAT_CODE_39;
            case CODE_93: return Barcode.FORMAT_CODE_93;
            case CODABAR: return Barcode.FORMAT_CODABAR;
            case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case EAN_8: return Barcode.FORMAT_EAN_8;
            case ITF: return Barcode.FORMAT_ITF;
            case QR_CODE: return Barcode.FORMAT_QR_CODE;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            case UPC_E: return Barcode.FORMAT_UPC_E;
            case PDF_417: return Barcode.FORMAT_PDF417;
            case AZTEC: return Barcode.FORMAT_AZTEC;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }

    private static BarcodeSource source(Result result) {
        ResultPoint[] found = result.getResultPoints() != null ? result.getResultPoints() : new ResultPoint[0];
        Point[] corners = new Point[found.length];
        Rect box = new Rect();
        for (int i = 0; i < found.length; i++) {
            corners[i] = new Point((int) found[i].getX(), (int) found[i].getY());
            if (i == 0) box.set(corners[i].x, corners[i].y, corners[i].x, corners[i].y);
            else box.union(corners[i].x, corners[i].y);
        }
        return (BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(), new Class<?>[]{BarcodeSource.class},
                (self, method, args) -> {
                    switch (method.getName()) {
                        case "getFormat": return format(result.getBarcodeFormat());
                        // Every value is reported as plain text, and no structured data such as a
                        // URL, Wi-Fi or contact is parsed. The getters for such data fall to the
                        // default and give null, unlike ML Kit, which sets the value type from the
                        // content.
                        case "getValueType": return Barcode.TYPE_TEXT;
                        case "getRawValue": case "getDisplayValue": case "toString": return result.getText();
                        case "getRawBytes": return result.getRawBytes();
                        case "getCornerPoints": return corners;
                        case "getBoundingBox": return box;
                        case "hashCode": return System.identityHashCode(self);
                        case "equals": return self == args[0];
                        default: return null;
                    }
                });
    }
}
