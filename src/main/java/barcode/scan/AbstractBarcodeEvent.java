/*
 * Abstract base combining EventBase with BarcodeScannerCreator; DEFAULT_FLAGS is zero.
 */
package barcode.scan;

public abstract class AbstractBarcodeEvent extends EventBase implements BarcodeScannerCreator {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
