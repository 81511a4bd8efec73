/*
 * Accepts a stored number as a format only when FormatCodes.fromValue maps it to a nonzero code.
 */
package scan.model;

import formats.FormatCodes;
import proto.EnumVerifier;

public final class FormatVerifier implements EnumVerifier {
    public static final FormatVerifier INSTANCE = new FormatVerifier();

    @Override
    public final boolean isValid(int number) {
        return FormatCodes.fromValue(number) != 0;
    }
}
