/*
 * Sets CONTROL_ENABLE_ZSL on a request builder only when a ZslControlQuirk is registered. Mode 0
 * turns it on, mode 1 turns it off, and any other mode leaves the option untouched.
 */
package app.camera2;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;

import quirk.DeviceQuirks;
import quirk.ZslControlQuirk;

import request.RequestOptions;

public final class ZslRequestConfigurer {

   @SuppressLint("NewApi")
   public final void applyZslMode(int mode, RequestOptions.Builder builder) {
      // The quirk is looked up on every call rather than cached.
      if ((ZslControlQuirk) DeviceQuirks.get(ZslControlQuirk.class) == null) {
         return;
      }

      switch (mode) {
         case 1:
            builder.setOption(CaptureRequest.CONTROL_ENABLE_ZSL, false);
            break;

         case 0:
            builder.setOption(CaptureRequest.CONTROL_ENABLE_ZSL, true);
            break;
      }
   }
}
