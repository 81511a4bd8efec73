/*
 * Encodes the text with ZXing at its smallest size, then enlarges each matrix cell to a square of
 * pixels before writing the PNG.
 */
package stubs.camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Part of the camera stand-in: makes the picture the camera looks at, a PNG of a QR code holding
 * the given text (what a service's page shows to add an account), for {@code -Dcamera.image}.
 * {@code java stubs.camera.QrPicture <text> <file.png>}.
 */
public final class QrPicture {

    private QrPicture() {
    }

    public static void main(String[] args) throws Exception {
        write(args[0], new File(args[1]));
        System.out.println("wrote " + args[1]);
    }

    /** Black modules on white, 8 pixels a module, with the standard quiet zone. */
    public static File write(String text, File file) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        int scale = 8;
        BufferedImage image = new BufferedImage(matrix.getWidth() * scale, matrix.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x / scale, y / scale) ? 0x000000 : 0xffffff);
            }
        }
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }
}
