/*
 * Holds fixed camera defaults: a 320x240 fallback preview size, a shared area comparator built
 * with false, and the preview-size quirk fetched when an instance is made.
 */
package app.camera2;

import android.util.Size;

import quirk.DeviceQuirks;
import quirk.PreviewSizeQuirk;

import app.util3.SizeAreaComparator;

public final class CameraDefaults {

   public static final Size DEFAULT_PREVIEW_SIZE = new Size(320, 240);

   public static final SizeAreaComparator DEFAULT_OPTION = new SizeAreaComparator(false);

   public final PreviewSizeQuirk provider = DeviceQuirks.get(PreviewSizeQuirk.class);
}
