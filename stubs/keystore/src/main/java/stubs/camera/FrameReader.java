/*
 * Frames never pass through the surface: capture() builds them in memory and caches the rendered
 * picture until the property changes. Each Frame's close hands its slot back to the reader.
 */
package stubs.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

/**
 * Stand-in for the image reader behind the camera's analysis stream (part of the camera stand-in,
 * see {@link CameraStandIn}): the camera writes YUV_420_888 frames of what it sees into it, at most
 * maxImages open at once (a full reader drops the frame, as a real one does), and it tells its
 * listener each time a frame arrives. What the camera sees is the picture named by the system
 * property {@code camera.image}, centred on a pale wall; without it, the wall alone.
 */
final class FrameReader implements ImageReaderProxy {

    private static final Map<Surface, FrameReader> BY_SURFACE = new WeakHashMap<>();

    private final int width;
    private final int height;
    private final int format;
    private final int maxImages;
    /**
     * Nothing is drawn into this surface, unlike a real reader's; it only serves as the key that
     * BY_SURFACE maps back to this reader.
     */
    private final Surface surface = new Surface(new SurfaceTexture(false));
    private final ArrayDeque<Frame> queue = new ArrayDeque<>();
    private int open;
    private boolean closed;
    private OnImageAvailableListener listener;
    private Executor executor;
    private String seenPath;
    private byte[] seen;

    FrameReader(int width, int height, int format, int maxImages, long usage) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
        synchronized (BY_SURFACE) {
            BY_SURFACE.put(surface, this);
        }
    }

    /** The reader whose surface a use case gave the camera, or null for any other surface. */
    static FrameReader of(DeferrableSurface surface) {
        try {
            if (!surface.getSurface().isDone()) return null;
            synchronized (BY_SURFACE) {
                return BY_SURFACE.get(surface.getSurface().get());
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** The camera writes one frame of what it sees. */
    void capture() {
        OnImageAvailableListener l;
        Executor e;
        synchronized (this) {
            // Without a listener nothing is queued, whereas a real ImageReader keeps filling up to
            // maxImages.
            if (closed || listener == null || open >= maxImages) return;
            queue.add(new Frame(this, view(), System.nanoTime()));
            open++;
            l = listener;
            e = executor;
        }
        e.execute(() -> l.onImageAvailable(this));
    }

    private synchronized void released() {
        open--;
    }

    /** The luminance the camera sees: the picture scaled to fit 90% of the frame, on a pale wall. */
    private synchronized byte[] view() {
        String path = System.getProperty("camera.image", "");
        if (seen != null && path.equals(seenPath)) return seen;
        byte[] y = new byte[width * height];
        Arrays.fill(y, (byte) 0xC8);
        BufferedImage picture = null;
        if (!path.isEmpty()) {
            try {
                picture = ImageIO.read(new File(path));
            } catch (IOException ignored) {
                // an unreadable picture is a camera pointed at the wall
            }
        }
        if (picture != null) {
            double scale = Math.min(width * 0.9 / picture.getWidth(), height * 0.9 / picture.getHeight());
            if (scale >= 1) scale = Math.floor(scale);
            int w = (int) (picture.getWidth() * scale);
            int h = (int) (picture.getHeight() * scale);
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            for (int row = 0; row < h; row++) {
                for (int col = 0; col < w; col++) {
                    int rgb = picture.getRGB((int) (col / scale), (int) (row / scale));
                    int lum = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                    y[(top + row) * width + left + col] = (byte) lum;
                }
            }
        }
        seenPath = path;
        seen = y;
        return y;
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        Frame latest = queue.pollLast();
        while (!queue.isEmpty()) queue.poll().close();
        return latest;
    }

    @Override
    public synchronized ImageProxy acquireNextImage() {
        return queue.poll();
    }

    @Override
    public synchronized void close() {
        closed = true;
        while (!queue.isEmpty()) queue.poll().close();
    }

    @Override public int getHeight() { return height; }
    @Override public int getWidth() { return width; }
    @Override public int getImageFormat() { return format; }
    @Override public int getMaxImages() { return maxImages; }
    @Override public Surface getSurface() { return surface; }

    @Override
    public synchronized void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        listener = null;
        executor = null;
    }

    /** One YUV_420_888 frame: the luminance plane and two neutral chroma planes. */
    private static final class Frame implements ImageProxy {
        private final FrameReader reader;
        private final PlaneProxy[] planes;
        private final long timestamp;
        private Rect crop;
        private boolean done;

        Frame(FrameReader reader, byte[] luminance, long timestamp) {
            this.reader = reader;
            this.timestamp = timestamp;
            this.crop = new Rect(0, 0, reader.width, reader.height);
            byte[] chroma = new byte[(reader.width / 2) * (reader.height / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new PlaneProxy[] {
                    plane(luminance.clone(), reader.width), plane(chroma, reader.width / 2), plane(chroma.clone(), reader.width / 2)
            };
        }

        private static PlaneProxy plane(byte[] bytes, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            return new PlaneProxy() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override
        public void close() {
            synchronized (this) {
                if (done) return;
                done = true;
            }
            reader.released();
        }

        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, reader.width, reader.height) : rect; }
        @Override public int getFormat() { return reader.format; }
        @Override public int getHeight() { return reader.height; }
        @Override public int getWidth() { return reader.width; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        /**
         * Null, where a frame from a real ImageReader wraps an android.media.Image.
         */
        @Override public android.media.Image getImage() { return null; }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
                @Override public long getTimestamp() { return timestamp; }
                @Override public int getRotationDegrees() { return 0; }
                @Override public void populateExifData(ExifData.Builder builder) { }
            };
        }
    }
}
