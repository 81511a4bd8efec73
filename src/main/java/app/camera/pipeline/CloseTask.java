/*
 * Calls b() on the stored task, and run() ignores the stored kind.
 */
package app.camera.pipeline;

public final class CloseTask implements Runnable {
  public final int kind;
  public final androidx.camera.core.r_2 task;

  public CloseTask(androidx.camera.core.r_2 task, int kind) {
    this.kind = kind;
    this.task = task;

  }

  @Override
  public final void run() {
    task.b();
  }
}
