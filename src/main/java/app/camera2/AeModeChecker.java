/*
 * Reports whether any capture request in a list asks for flash through its auto-exposure mode. The
 * check only runs when the device quirks include a StillCaptureFlashStopRepeatingQuirk and flash
 * is enabled; otherwise the answer is false.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;

import java.util.Iterator;
import java.util.List;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;

public final class AeModeChecker {

   /**
    * Looked up once per instance at construction, so the quirk lookup is not repeated on each
    * call.
    */
   public final boolean hasAeModeSupport = (StillCaptureFlashStopRepeatingQuirk) DeviceQuirks.get(StillCaptureFlashStopRepeatingQuirk.class) != null;

   public final boolean containsFlashAeMode(List<CaptureRequest> requests, boolean enableFlash) {
      if (this.hasAeModeSupport && enableFlash) {
         Iterator<CaptureRequest> it = requests.iterator();

         while (it.hasNext()) {
            int aeMode = it.next().get(CaptureRequest.CONTROL_AE_MODE).intValue();

            // Only the always-flash and auto-flash AE modes count, and the first match ends the
            // scan early.
            if (aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH || aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH) {
               return true;
            }
         }
      }

      return false;
   }
}
