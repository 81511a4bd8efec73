/*
 * Looks up a FeatureQuirk once, at construction; isSupported reports whether one was registered.
 */
package app.camera2;

import device.QuirkRegistry;

import quirk.FeatureQuirk;

public final class OptionalFeature {

   public final FeatureQuirk feature;

   public OptionalFeature(QuirkRegistry ignored) {
      this.feature = (FeatureQuirk) ignored.get(FeatureQuirk.class);
   }

   public final boolean isSupported() {
      return this.feature != null;
   }
}
