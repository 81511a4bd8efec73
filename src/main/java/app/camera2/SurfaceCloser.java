/*
 * Closes deferrable surfaces only when one of three quirks is present: SessionCloseQuirk in the
 * second registry, or SurfaceCloseQuirk or SurfaceReleaseQuirk in the first. Without any of them,
 * closeSurfaces does nothing.
 */
package app.camera2;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.Iterator;
import java.util.List;

import quirk.SessionCloseQuirk;
import quirk.SurfaceCloseQuirk;
import quirk.SurfaceReleaseQuirk;

import app.camera3.Logger;

import device.QuirkRegistry;

public final class SurfaceCloser {

   public final boolean hasFirstQuirk, hasSecondQuirk, hasThirdQuirk;

   public SurfaceCloser(QuirkRegistry firstQuirk, QuirkRegistry secondQuirk) {
      // The registries are read crosswise: the first flag comes from the second argument.
      this.hasFirstQuirk = secondQuirk.contains(SessionCloseQuirk.class);
      this.hasSecondQuirk = firstQuirk.contains(SurfaceCloseQuirk.class);
      this.hasThirdQuirk = firstQuirk.contains(SurfaceReleaseQuirk.class);
   }

   public final void closeSurfaces(List<DeferrableSurface> surfaces) {
      if (this.hasFirstQuirk || this.hasSecondQuirk || this.hasThirdQuirk) {
         // A null list is skipped; the debug line is logged once per list, even an empty one.
         if (surfaces != null) {
            Iterator<DeferrableSurface> it = surfaces.iterator();

            while (it.hasNext()) {
               it.next().a();
            }

            Logger.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
         }
      }
   }
}
