/*
 * Fetches the CameraInfoQuirk from the device quirks once, at construction, and keeps it for later
 * reads.
 */
package app.camera2;

import quirk.CameraInfoQuirk;
import quirk.DeviceQuirks;

public final class CameraInfoHolder {

   public final CameraInfoQuirk info;

   public CameraInfoHolder() {
      this.info = DeviceQuirks.get(CameraInfoQuirk.class);
   }
}
