/*
 * Declares the injection method for QRScanActivity, which the activity component implements.
 */
package scan;

import com.valrevia.authenticator.scanner.QRScanActivity;

/**
 * Injection entry point for the QR scan screen.
 */
public interface ScanInjector {
    void injectQRScanActivity(QRScanActivity qrScanActivity);
}
