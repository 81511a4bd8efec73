/*
 * Declares count(), an int result each implementer provides.
 */
package barcode.scan;

public interface Countable {
    public abstract int count();
}
