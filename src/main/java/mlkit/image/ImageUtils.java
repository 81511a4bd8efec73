package mlkit.image;

import logging.Logger;

public final class ImageUtils {

    /**
     * Single shared instance, created when the class loads.
     */
    public static ImageUtils INSTANCE;

    static {
        new Logger("MLKitImageUtils");
        INSTANCE = new ImageUtils();
    }
}
