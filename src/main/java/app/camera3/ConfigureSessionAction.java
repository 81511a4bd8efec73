/*
 * Captures a use case, camera id, session config and resolution at construction so that the
 * callback a() can later hand them to the use case's own methods in a fixed order.
 */
package app.camera3;

import android.util.Size;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.i_2;
import androidx.camera.core.j_2;

public final class ConfigureSessionAction implements SessionConfig.c_2 {
    public final j_2 useCase;
    public final String cameraId;
    public final i_2 sessionConfig;
    public final Size resolution;
    public ConfigureSessionAction(j_2 useCase, String cameraId, i_2 sessionConfig, Size resolution) {
        this.useCase = useCase;
        this.cameraId = cameraId;
        this.sessionConfig = sessionConfig;
        this.resolution = resolution;
    }

    @Override
    public void a() {
        useCase.z();
        // z() runs on every callback, but x is rebuilt and y and l are called only when
        // i(cameraId) is true; y then receives the value taken from the new x.
        if (useCase.i(cameraId)) {
            useCase.x = useCase.A(
                    cameraId,
                    sessionConfig,
                    resolution
            );
            useCase.y(useCase.x.g());
            useCase.l();
        }
    }
}
