/*
 * Records once, at construction, whether a FeatureFlagQuirk is registered, alongside a mutable
 * pending flag that starts false.
 */
package app.camera2;

import device.QuirkRegistry;

import quirk.FeatureFlagQuirk;

public final class CameraFeatureFlags {

   public boolean pending = false;

   public final boolean enabled;

   public CameraFeatureFlags(QuirkRegistry ignored) {
      this.enabled = ignored.get(FeatureFlagQuirk.class) != null;
   }
}
