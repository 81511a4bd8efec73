/*
 * Holds an image for vision processing in one of two forms, a Bitmap or a camera Image wrapped in
 * MediaImageHolder, along with its size, rotation and format. Each constructor sets exactly one of
 * the two volatile fields and leaves transform null.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import java.util.Objects;

import vision.ImageInput;

public final class InputImage implements ImageInput {

    public volatile MediaImageHolder image;

    public volatile Bitmap bitmap;

    public final int width;
    public final int height;

    public final int rotationDegrees;

    public final int format;

    public final Matrix transform;

    public InputImage(Bitmap bitmap) {
        Objects.requireNonNull(bitmap, "null reference");
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = 0;
        // -1 marks the bitmap form, where the media-image constructor sets 35. Bitmaps are always
        // taken as unrotated, with size read from the bitmap itself.
        this.format = -1;
        this.transform = null;
    }

    public InputImage(Image image, int width, int height, int rotationDegrees) {
        // Width, height and rotation come from the caller, not from the Image.
        this.image = new MediaImageHolder(image);
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = 35;
        this.transform = null;
    }

    public final Image.Plane[] getPlanes() {
        // A bitmap-backed image has no media image, so getPlanes returns null for it.
        if (image == null) {
            return null;
        }
        return image.mediaImage.getPlanes();
    }
}
