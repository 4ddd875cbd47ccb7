// Stands in for the device's camera behind CameraX: ProcessCameraProvider binds use cases to this camera (through the
// tests' Robolectric shadows), which sees the image file named by the setting device.camera.image (unset: it sees
// nothing): ImageAnalysis analyzers get its frames (YUV_420_888, five a second while the owner is started, the next
// once the last is closed), ImageCapture.takePicture saves it as a JPEG; the torch and flash are recorded.
package stubs.device;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;
import android.os.SystemClock;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

public final class StandInCamera {
    /** The analyzers set on ImageAnalysis use cases: {executor, analyzer}. */
    private static final Map<ImageAnalysis, Object[]> ANALYZERS = new WeakHashMap<>();
    /** The bound use cases and their lifecycle owners, held (as the camera provider holds them) until the owner is destroyed. */
    private static final Map<UseCase, LifecycleOwner> BOUND = new HashMap<>();
    /** The analyses whose last frame is not yet closed. */
    private static final Map<ImageAnalysis, Boolean> BUSY = new WeakHashMap<>();
    private static ScheduledExecutorService sensor;
    private static boolean torch;

    private StandInCamera() {
    }

    public static synchronized void setAnalyzer(ImageAnalysis analysis, Executor executor, ImageAnalysis.Analyzer analyzer) {
        ANALYZERS.put(analysis, new Object[]{executor, analyzer});
    }

    public static synchronized void clearAnalyzer(ImageAnalysis analysis) {
        ANALYZERS.remove(analysis);
    }

    /** ProcessCameraProvider.bindToLifecycle: the use cases run while the owner is started. */
    public static synchronized Camera bind(LifecycleOwner owner, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("The owner is destroyed");
        }
        BOUND.values().removeIf(bound -> bound.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED);
        // Rebinding a use case that is already bound to another owner just moves it to the new
        // owner here, whereas CameraX's bindToLifecycle throws IllegalStateException.
        for (UseCase useCase : useCases) BOUND.put(useCase, owner);
        if (sensor == null) {
            sensor = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "camera-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            sensor.scheduleWithFixedDelay(StandInCamera::frame, 0, 200, TimeUnit.MILLISECONDS);
        }
        return CAMERA;
    }

    public static synchronized void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) BOUND.remove(useCase);
    }

    public static synchronized void unbindAll() {
        BOUND.clear();
    }

    public static synchronized boolean isBound(UseCase useCase) {
        return BOUND.containsKey(useCase);
    }

    /** The image the camera sees, or null. */
    static BufferedImage seen() throws IOException {
        File path = DeviceSettings.file(DeviceSettings.CAMERA_IMAGE);
        if (path == null) return null;
        BufferedImage image = ImageIO.read(path);
        if (image == null) throw new IOException("not an image: " + path);
        return image;
    }

    private static void frame() {
        Object[][] due;
        synchronized (StandInCamera.class) {
            due = ANALYZERS.entrySet().stream()
                    .filter(e -> BOUND.containsKey(e.getKey()) && !BUSY.containsKey(e.getKey())
                            && BOUND.get(e.getKey()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                    .map(e -> new Object[]{e.getKey(), e.getValue()[0], e.getValue()[1]}).toArray(Object[][]::new);
        }
        if (due.length == 0) return;
        BufferedImage image;
        try {
            image = seen();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (image == null) return;
        for (Object[] d : due) {
            ImageAnalysis analysis = (ImageAnalysis) d[0];
            synchronized (StandInCamera.class) {
                BUSY.put(analysis, true);
            }
            Frame frame = new Frame(image, () -> {
                synchronized (StandInCamera.class) {
                    BUSY.remove(analysis);
                }
            });
            ((Executor) d[1]).execute(() -> ((ImageAnalysis.Analyzer) d[2]).analyze(frame));
        }
    }

    /** ImageCapture.takePicture to a file, stream or MediaStore entry: the image the camera sees, as a JPEG. */
    public static void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
            ImageCapture.OnImageSavedCallback callback) {
        executor.execute(() -> {
            try {
                BufferedImage image = seen();
                if (image == null) throw new IOException("the camera sees nothing: set " + DeviceSettings.CAMERA_IMAGE);
                BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
                rgb.getGraphics().drawImage(image, 0, 0, null);
                Uri saved;
                if (options.getFile() != null) {
                    try (OutputStream out = Files.newOutputStream(options.getFile().toPath())) {
                        // ImageIO writes the JPEG with no EXIF block, unlike CameraX, which writes
                        // EXIF metadata such as orientation into saved pictures.
                        ImageIO.write(rgb, "jpg", out);
                    }
                    saved = Uri.fromFile(options.getFile());
                } else if (options.getOutputStream() != null) {
                    ImageIO.write(rgb, "jpg", options.getOutputStream());
                    saved = null;
                } else {
                    saved = options.getContentResolver().insert(options.getSaveCollection(), options.getContentValues());
                    try (OutputStream out = options.getContentResolver().openOutputStream(saved)) {
                        ImageIO.write(rgb, "jpg", out);
                    }
                }
                callback.onImageSaved(new ImageCapture.OutputFileResults(saved, ImageFormat.JPEG));
            } catch (IOException | RuntimeException e) {
                // Every failure, including a RuntimeException, is reported as ERROR_FILE_IO,
                // whereas CameraX also uses other codes such as ERROR_CAPTURE_FAILED.
                callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.getMessage(), e));
            }
        });
    }

    /** A completed ListenableFuture (CameraX's own; the interface is not on this module's compile path). */
    private static Object done() {
        try {
            return Class.forName("androidx.camera.core.impl.utils.futures.Futures").getMethod("immediateFuture", Object.class)
                    .invoke(null, (Object) null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object answer(String name, Object[] args) {
        switch (name) {
            // Turning the torch on only records the flag and completes at once, where CameraX's
            // enableTorch drives the flash hardware.
            case "enableTorch": torch = (Boolean) args[0]; return done();
            // The flash unit and the sensor rotation of 90 are fixed values here, not read from a
            // device.
            case "hasFlashUnit": return true;
            // Each call builds a new LiveData holding the torch state at that moment, so an
            // observer never hears of later enableTorch calls; CameraX instead keeps one LiveData
            // that updates.
            case "getTorchState": return new MutableLiveData<>(torch ? 1 : 0);
            case "getSensorRotationDegrees": return 90;
            case "getImplementationType": return CameraInfo.IMPLEMENTATION_TYPE_FAKE;
            case "getCameraControl": return CONTROL;
            case "getCameraInfo": return INFO;
            default:
                // Other setters, starts and cancels complete at once without checking arguments,
                // so an out-of-range zoom ratio still succeeds where CameraX fails the future.
                // Other getters give null, or 0 for int, where CameraX gives values such as a
                // zoom-state LiveData.
                return name.startsWith("set") || name.startsWith("start") || name.startsWith("cancel")
                        ? done() : null;
        }
    }

    private static <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.isDefault()) return java.lang.reflect.InvocationHandler.invokeDefault(self, method, args);
            if (method.getName().equals("hashCode")) return System.identityHashCode(self);
            if (method.getName().equals("equals")) return self == args[0];
            Object result = answer(method.getName(), args);
            return result == null && method.getReturnType() == int.class ? 0 : result;
        }));
    }

    private static final CameraControl CONTROL = proxy(CameraControl.class);
    private static final CameraInfo INFO = proxy(CameraInfo.class);
    private static final Camera CAMERA = proxy(Camera.class);

    /** Whether the torch is on. */
    public static boolean isTorchOn() {
        return torch;
    }

    /** One frame: the image's luminance as the Y plane of YUV_420_888, chroma neutral. */
    static final class Frame implements ImageProxy {
        private final int width, height;
        private final long timestamp = SystemClock.elapsedRealtimeNanos();
        private final Runnable onClose;
        private final ByteBuffer[] planes;
        private Rect crop;
        private boolean closed;

        Frame(BufferedImage image, Runnable onClose) {
            this.onClose = onClose;
            width = image.getWidth() & ~1;
            height = image.getHeight() & ~1;
            byte[] y = new byte[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int rgb = image.getRGB(col, row);
                    int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                    y[row * width + col] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
                }
            }
            byte[] chroma = new byte[width * height / 4];
            // Chroma is filled with the neutral value 128, so analyzers see a grey image whatever
            // the colours of the source picture.
            Arrays.fill(chroma, (byte) 128);
            planes = new ByteBuffer[]{ByteBuffer.wrap(y), ByteBuffer.wrap(chroma), ByteBuffer.wrap(chroma.clone())};
            crop = new Rect(0, 0, width, height);
        }

        @Override public synchronized void close() {
            if (closed) return;
            closed = true;
            onClose.run();
        }

        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect != null ? rect : new Rect(0, 0, width, height); }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }

        @Override
        public PlaneProxy[] getPlanes() {
            PlaneProxy[] proxies = new PlaneProxy[3];
            for (int i = 0; i < 3; i++) {
                ByteBuffer buffer = planes[i].duplicate();
                int stride = i == 0 ? width : width / 2;
                proxies[i] = new PlaneProxy() {
                    @Override public int getRowStride() { return stride; }
                    @Override public int getPixelStride() { return 1; }
                    @Override public ByteBuffer getBuffer() { return buffer; }
                };
            }
            return proxies;
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
                @Override public long getTimestamp() { return timestamp; }
                @Override public int getRotationDegrees() { return 0; }
                @Override public Matrix getSensorToBufferTransformMatrix() { return new Matrix(); }
                @Override public void populateExifData(ExifData.Builder builder) { builder.setOrientationDegrees(0); }
            };
        }

        @Override
        public Image getImage() {
            PlaneProxy[] proxies = getPlanes();
            Image.Plane[] mediaPlanes = new Image.Plane[3];
            for (int i = 0; i < 3; i++) {
                PlaneProxy p = proxies[i];
                mediaPlanes[i] = new Image.Plane() {
                    @Override public int getRowStride() { return p.getRowStride(); }
                    @Override public int getPixelStride() { return p.getPixelStride(); }
                    @Override public ByteBuffer getBuffer() { return p.getBuffer(); }
                };
            }
            return new Image() {
                @Override public int getFormat() { return ImageFormat.YUV_420_888; }
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
                @Override public long getTimestamp() { return timestamp; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Plane[] getPlanes() { return mediaPlanes; }
                @Override public void close() { Frame.this.close(); }
            };
        }
    }
}
