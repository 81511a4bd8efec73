/*
 * Adapts an Android ImageReader to the ImageReaderSource interface, guarding every call to the
 * reader with one shared lock so that acquiring frames, reading properties, changing listeners and
 * closing cannot interleave across threads. Acquired frames come back wrapped in a_2, and a
 * missing frame is reported as null rather than as an exception.
 */
package app.camera3;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import androidx.camera.core.a_2;
import androidx.camera.core.n_2;

import app.util3.ExecutorProvider;
import cameraimpl.ImageReaderSource;

import java.util.concurrent.Executor;

public class ImageReaderProxy implements ImageReaderSource {
    /**
     * Public monitor held by every method here, so outside code that synchronizes on it joins the
     * same critical sections.
     */
    public final Object lock = new Object();

    public final ImageReader imageReader;

    public ImageReaderProxy(ImageReader imageReader) {
        this.imageReader = imageReader;
    }

    @Override
    public n_2 acquireNextImage() {
        synchronized (this.lock) {
            Image image = null;
            try {
                image = this.imageReader.acquireNextImage();
            } catch (RuntimeException e) {
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
            }
            // ImageReader also returns null when no new frame is queued, so callers must handle
            // null.
            if (image == null) {
                return null;
            }
            return new a_2(image);
        }
    }

    @Override
    public final int getHeight() {
        int height;
        synchronized (this.lock) {
            height = this.imageReader.getHeight();
        }
        return height;
    }

    @Override
    public final int getWidth() {
        int width;
        synchronized (this.lock) {
            width = this.imageReader.getWidth();
        }
        return width;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            this.imageReader.close();
        }
    }

    @Override
    public final int getMaxImages() {
        int maxImages;
        synchronized (this.lock) {
            maxImages = this.imageReader.getMaxImages();
        }
        return maxImages;
    }

    @Override
    public final Surface getSurface() {
        Surface surface;
        synchronized (this.lock) {
            surface = this.imageReader.getSurface();
        }
        return surface;
    }

    @Override
    public final void clearOnImageAvailableListener() {
        synchronized (this.lock) {
            // Passing null for both the listener and the handler detaches the listener from the
            // underlying reader.
            this.imageReader.setOnImageAvailableListener(null, null);
        }
    }

    @Override
    public n_2 acquireLatestImage() {
        synchronized (this.lock) {
            Image image = null;
            try {
                // Unlike acquireNextImage, this drops older queued frames and keeps only the
                // newest; the same exception filtering applies.
                image = this.imageReader.acquireLatestImage();
            } catch (RuntimeException e) {
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
            }
            if (image == null) {
                return null;
            }
            return new a_2(image);
        }
    }

    @Override
    public final int getImageFormat() {
        int imageFormat;
        synchronized (this.lock) {
            imageFormat = this.imageReader.getImageFormat();
        }
        return imageFormat;
    }

    @Override
    public final void setOnImageAvailableListener(ImageReaderSource.OnImageAvailableListener listener, Executor executor) {
        synchronized (this.lock) {
            // The adapter receives this proxy, the caller's listener and the caller's executor,
            // while the reader invokes the adapter on the handler from ExecutorProvider.
            this.imageReader.setOnImageAvailableListener(new ImageAvailableListenerAdapter(this, executor, listener), ExecutorProvider.getHandler());
        }
    }
}
