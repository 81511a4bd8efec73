/*
 * Accepts a stored number as a level only when LevelCodes.fromValue maps it to a nonzero code.
 */
package scan.model;

import levels.LevelCodes;
import proto.EnumVerifier;

public final class LevelVerifier implements EnumVerifier {
    public static final LevelVerifier INSTANCE = new LevelVerifier();

    @Override
    public final boolean isValid(int number) {
        return LevelCodes.fromValue(number) != 0;
    }
}
