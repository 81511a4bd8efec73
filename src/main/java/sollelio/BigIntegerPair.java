/*
 * Immutable pair of two BigInteger values, with no equality or hashing of its own.
 */
package sollelio;

import java.math.BigInteger;

public final class BigIntegerPair {
    public final BigInteger first;
    public final BigInteger second;

    public BigIntegerPair(BigInteger first, BigInteger second) {
        this.first = first;
        this.second = second;
    }
}
