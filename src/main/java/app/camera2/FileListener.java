/*
 * Callback that adds each reported file to its owner, which must be a FileCollector. It clears the
 * owner's success flag when a transfer fails, so a single failure keeps the overall result false.
 */
package app.camera2;

import java.io.File;

import files.FileCallback;
import files.FileCollector;
import files.FileSource;

public class FileListener implements FileCallback {
   public Object owner;

   public FileListener(Object object) {
      this.owner = object;
   }

   @Override
   public final void onFile(FileSource transfer, File file, boolean success) {
      ((FileCollector) this.owner).files.add(file);
      if (!success) {
         ((FileCollector) this.owner).succeeded.set(false);
      }
   }

   /**
    * This form leaves owner null, so onFile would throw until owner is assigned.
    */
   public FileListener() {}
}
