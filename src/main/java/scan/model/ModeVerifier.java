/*
 * Accepts exactly 0, 1 and 2 as valid modes, the same numbers ScanMeta.getMode translates; any
 * other number, negatives included, is rejected.
 */
package scan.model;

import proto.EnumVerifier;

public final class ModeVerifier implements EnumVerifier {
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    @Override
    public final boolean isValid(int number) {
        int result = 0;
        if (number == 0) {
            result = 1;
        } else if (number == 1) {
            result = 2;
        } else if (number == 2) {
            result = 3;
        }
        return result != 0;
    }
}
