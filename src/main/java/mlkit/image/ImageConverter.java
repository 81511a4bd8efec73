/*
 * Converts an InputImage to NV21-ordered bytes: a full-size luma block followed by interleaved V
 * and U samples at half resolution. Bitmap-backed images (format -1) are converted pixel by pixel
 * from RGB. Plane-based images (format 35) are copied from their three planes, in one bulk copy
 * when the chroma buffers overlap and through unpackPlane otherwise. Unlisted formats raise an
 * MlKitException.
 */
package mlkit.image;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;
import java.util.Objects;

import vision.InputImage;

public final class ImageConverter {

    public static final ByteBuffer toByteBuffer(InputImage inputImage) throws MlKitException {
        ByteBuffer byteBuffer = null;
        switch(inputImage.format) {
            case -1:
                Bitmap bitmap = Objects.requireNonNull(inputImage.bitmap, "null reference");
                // getPixels cannot read a hardware bitmap, so such a bitmap is first copied into
                // an ARGB_8888 bitmap.
                if (Build.VERSION.SDK_INT >= 26 && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, bitmap.isMutable());
                }

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                int chromaRows = (int) Math.ceil(height / 2.0d);
                int chromaColumns = (int) Math.ceil(width / 2.0d);
                // Odd sizes round up: width 5 and height 3 give 2 chroma rows by 3 columns at 2
                // bytes each, so 12 bytes follow the 15-byte luma block.
                int chromaSize = chromaRows * 2 * chromaColumns;
                int uvIndex = width * height;
                // NV21 layout: the Y plane followed by interleaved V and U samples
                byteBuffer = ByteBuffer.allocateDirect(chromaSize + uvIndex);
                int row = 0;
                int pixelIndex = 0;
                int yIndex = 0;
                while (row < height) {
                    int column = 0;
                    while (column < width) {
                        int color = pixels[pixelIndex];
                        int red = (color >> 16) & 255;
                        int green = (color >> 8) & 255;
                        int blue = color & 255;
                        // Fixed-point RGB-to-YUV with coefficients scaled by 256 and a +128
                        // rounding term. For white, luma is (220*255+128)>>8 plus 16 = 235, and u
                        // and v+128 both come to 128.
                        int u = (((((red * -38) - (green * 74)) + (blue * 112)) + 128) >> 8) + 128;
                        int v = ((((red * 112) - (green * 94)) - (blue * 18)) + 128) >> 8;
                        int nextYIndex = yIndex + 1;
                        byteBuffer.put(yIndex, (byte) Math.min(255, ((((((green * 129) + (red * 66)) + (blue * 25)) + 128) >> 8) + 16)));
                        // A VU pair is written only on even rows at even running pixel indices, V
                        // before U, and uvIndex moves on by two.
                        if (row % 2 == 0 && pixelIndex % 2 == 0) {
                            int nextUvIndex = uvIndex + 1;
                            byteBuffer.put(uvIndex, (byte) Math.min(255, v + 128));
                            uvIndex = nextUvIndex + 1;
                            byteBuffer.put(nextUvIndex, (byte) Math.min(255, u));
                        }
                        pixelIndex++;
                        column++;
                        yIndex = nextYIndex;
                    }
                    row++;
                }
                return byteBuffer;
            case 842094169:
            case 17:
                // no byte buffer is held for these formats, so this always fails
                Objects.requireNonNull(null, "null reference");
                throw null;
            case 35:
                Image.Plane[] planes = Objects.requireNonNull(inputImage.getPlanes(), "null reference");
                int imageWidth = inputImage.width;
                int imageHeight = inputImage.height;
                int ySize = imageWidth * imageHeight;
                byte[] nv21 = new byte[((ySize / 4) * 2) + ySize];
                ByteBuffer uBuffer = planes[1].getBuffer();
                ByteBuffer vBuffer = planes[2].getBuffer();
                int position = vBuffer.position();
                int limit = uBuffer.limit();
                // Shifting V forward by one byte and trimming one byte off U lets the two be
                // compared with V one byte ahead. Both are restored before any copying.
                vBuffer.position(position + 1);
                uBuffer.limit(limit - 1);
                // the V and U planes already share one interleaved VU buffer
                boolean interleaved = vBuffer.remaining() == ((ySize * 2) / 4) - 2 && vBuffer.compareTo(uBuffer) == 0;
                vBuffer.position(position);
                uBuffer.limit(limit);
                // In the overlapping case, luma is copied in bulk, then the first V byte, then the
                // rest of the VU run from the U buffer: ySize/2 chroma bytes in total.
                if (interleaved) {
                    planes[0].getBuffer().get(nv21, 0, ySize);
                    ByteBuffer uPlaneBuffer = planes[1].getBuffer();
                    planes[2].getBuffer().get(nv21, ySize, 1);
                    uPlaneBuffer.get(nv21, ySize + 1, ((ySize * 2) / 4) - 1);
                } else {
                    // Otherwise each plane is unpacked by stride: luma at step 1, V into the even
                    // chroma slots and U into the odd ones, starting at ySize.
                    unpackPlane(planes[0], imageWidth, imageHeight, nv21, 0, 1);
                    unpackPlane(planes[1], imageWidth, imageHeight, nv21, ySize + 1, 2);
                    unpackPlane(planes[2], imageWidth, imageHeight, nv21, ySize, 2);
                }
                byteBuffer = ByteBuffer.wrap(nv21);
                return byteBuffer;
            default:
                throw new MlKitException("Unsupported image format", 13);
        }
    }

    /**
     * The row count is the buffer limit divided by the row stride, rounded up. Samples per row are
     * the width divided by the image rows per buffer row. For a 480-row, 640-wide image with
     * stride 640 and limit 153599: 240 rows, 480/240 = 2, so 320 samples per row.
     */
    public static final void unpackPlane(Image.Plane plane, int width, int height, byte[] output, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int limit = buffer.limit();
        int rowCount = (plane.getRowStride() + limit - 1) / plane.getRowStride();
        // An empty buffer yields no rows, and returning here avoids dividing by zero below.
        if (rowCount == 0) {
            return;
        }
        int pixelsPerRow = width / (height / rowCount);
        int rowStart = 0;
        for (int row = 0; row < rowCount; row++) {
            int pixelOffset = rowStart;
            for (int column = 0; column < pixelsPerRow; column++) {
                output[offset] = buffer.get(pixelOffset);
                offset += step;
                pixelOffset += plane.getPixelStride();
            }
            rowStart += plane.getRowStride();
        }
    }
}
