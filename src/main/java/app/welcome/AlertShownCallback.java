/*
 * Stateless shared TagListener whose onTag only checks that its argument is non-null and otherwise
 * does nothing.
 */
package app.welcome;

import app.camera2.Preconditions;
import app.nfc.TagListener;

public final class AlertShownCallback implements TagListener {

    public static final AlertShownCallback INSTANCE = new AlertShownCallback();

    @Override
    public final void onTag(androidx.appcompat.app.m_2 it) {
        Preconditions.checkNotNullParameter(it, "it");
    }
}
