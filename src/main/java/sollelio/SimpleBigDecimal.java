/*
 * Binary fixed-point number whose real value is value divided by 2 to the power of scale, where
 * scale is never negative. Arithmetic accepts only operands of equal scale, and each operation
 * returns a new instance. equals and hashCode compare value and scale together, so 2 at scale 1
 * and 4 at scale 2 are unequal although both mean 1.
 */
package sollelio;

import java.math.BigInteger;

import org.spongycastle.math.ec.ECConstants;

public final class SimpleBigDecimal {
    public final BigInteger value;
    public final int scale;

    public SimpleBigDecimal(BigInteger value, int scale) {
        if (scale >= 0) {
            this.value = value;
            this.scale = scale;
            return;
        }
        throw new IllegalArgumentException("scale may not be negative");
    }

    public final SimpleBigDecimal add(SimpleBigDecimal simpleBigDecimal) {
        if (this.scale == simpleBigDecimal.scale) {
            return new SimpleBigDecimal(this.value.add(simpleBigDecimal.value), this.scale);
        }
        throw new IllegalArgumentException("Only SimpleBigDecimal of same scale allowed in arithmetic operations");
    }

    // Adds one half at this scale, then drops the fraction bits.
    public final BigInteger round() {
        BigInteger bigInteger = ECConstants.ONE;
        SimpleBigDecimal simpleBigDecimal = new SimpleBigDecimal(bigInteger, 1);
        int currentScale = this.scale;
        if (currentScale >= 0) {
            // For scale 2 the half is 2, so 1.25 (value 5) becomes 7 and shifts down to 1. For
            // scale 0, shiftLeft(-1) gives zero, so the value comes back unchanged.
            SimpleBigDecimal sum = add(currentScale == 1 ? simpleBigDecimal : new SimpleBigDecimal(bigInteger.shiftLeft(currentScale - 1), currentScale));
            return sum.value.shiftRight(sum.scale);
        }
        throw new IllegalArgumentException("scale may not be negative");
    }

    public final SimpleBigDecimal subtract(SimpleBigDecimal simpleBigDecimal) {
        // Negation keeps the operand's scale, so add still checks that the scales match.
        return add(new SimpleBigDecimal(simpleBigDecimal.value.negate(), simpleBigDecimal.scale));
    }

    public final int compareTo(BigInteger bigInteger) {
        // The integer is raised to this scale before comparing: 5 at scale 2 against 1 compares 5
        // with 4 and gives 1.
        return this.value.compareTo(bigInteger.shiftLeft(this.scale));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleBigDecimal)) {
            return false;
        }
        SimpleBigDecimal simpleBigDecimal = (SimpleBigDecimal) obj;
        return this.value.equals(simpleBigDecimal.value) && this.scale == simpleBigDecimal.scale;
    }

    public int hashCode() {
        return this.value.hashCode() ^ this.scale;
    }

    public String toString() {
        int currentScale = this.scale;
        if (currentScale == 0) {
            return this.value.toString();
        }
        BigInteger shiftRight = this.value.shiftRight(currentScale);
        BigInteger subtract = this.value.subtract(shiftRight.shiftLeft(this.scale));
        // For negative values the fraction is measured toward zero: -5 at scale 1 gives floor -3
        // and fraction 1, which become integer part -2 and fraction 1, printed as -2.1.
        if (this.value.signum() == -1 && !subtract.equals(ECConstants.ZERO)) {
            subtract = ECConstants.ONE.shiftLeft(this.scale).subtract(subtract);
        }
        if (shiftRight.signum() == -1 && !subtract.equals(ECConstants.ZERO)) {
            shiftRight = shiftRight.add(ECConstants.ONE);
        }
        String bigInteger = shiftRight.toString();
        char[] cArr = new char[this.scale];
        // Fraction digits are written in base 2 and left-padded with zeros to exactly scale
        // characters.
        String bigInteger2 = subtract.toString(2);
        int length = bigInteger2.length();
        int length2 = this.scale - length;
        for (int i = 0; i < length2; i++) {
            cArr[i] = '0';
        }
        for (int j = 0; j < length; j++) {
            cArr[length2 + j] = bigInteger2.charAt(j);
        }
        return new StringBuffer(bigInteger).append(".").append(new String(cArr)).toString();
    }
}
