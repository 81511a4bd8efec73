/*
 * Overrides equals and hashCode on a class that declares no fields.
 */
package barcode.scan;

public final class EqualityStub {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
