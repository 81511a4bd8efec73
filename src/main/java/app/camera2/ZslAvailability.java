/*
 * Records once, at construction, whether the given registry contains ZslSupportQuirk.
 */
package app.camera2;

import quirk.ZslSupportQuirk;

import device.QuirkRegistry;

public final class ZslAvailability {

   public final boolean supportsZsl;

   public ZslAvailability(QuirkRegistry ignored) {
      this.supportsZsl = ignored.contains(ZslSupportQuirk.class);
   }
}
