/*
 * Holds one shared instance; loading the class also creates a GmsLogger tagged MLKitImageUtils.
 */
package mlkit.image;

import com.google.android.gms.common.internal.GmsLogger;

public final class ImageUtils {

    public static ImageUtils INSTANCE;

    static {
        new GmsLogger("MLKitImageUtils");
        INSTANCE = new ImageUtils();
    }
}
