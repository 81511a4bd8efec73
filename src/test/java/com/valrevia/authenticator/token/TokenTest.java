/*
 * Checks Token's code generation against the RFC 4226 and RFC 6238 test values. Each test feeds an
 * otpauth URI to Token and reads currentCode from the TokenWindow that generateCodes returns. The
 * RFC 6238 table is replayed as HOTP by dividing each time by 30 to get the counter, so those
 * results do not depend on the clock. Only one test reads the real clock, and it skips its code
 * comparison if a step boundary passes. Malformed URIs must make the constructor throw.
 */
package com.valrevia.authenticator.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.token.TokenWindow;

import org.junit.Test;

/**
 * Codes against the RFC 4226 and RFC 6238 tables, through the URI parser, Base32 and TokenWindow.
 */
public class TokenTest {

    // Base32 of the ASCII seeds "1234567890" repeated (20, 32 and 64 bytes).
    private static final String SHA1_SEED = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";
    private static final String SHA256_SEED = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZA";
    private static final String SHA512_SEED =
            "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQGEZDGNA";

    /**
     * Builds a Token from the URI, with true as in every call here, and returns the code of its
     * current window.
     */
    private static String code(String uri) throws Exception {
        return new Token(uri, true).generateCodes().currentCode();
    }

    @Test
    public void hotpCodesFollowRfc4226() throws Exception {
        // RFC 4226 Appendix D values for counters 0 through 9; the array index equals the counter.
        String[] expected = {"755224", "287082", "359152", "969429", "338314",
                "254676", "287922", "162583", "399871", "520489"};
        for (int counter = 0; counter < expected.length; counter++) {
            assertEquals(expected[counter],
                    code("otpauth://hotp/Example:alice@example.com?secret=" + SHA1_SEED + "&counter=" + counter));
        }
    }

    @Test
    public void totpCodesFollowRfc6238ForEachAlgorithm() throws Exception {
        // RFC 6238 Appendix B, 8 digits: a time step T = time / 30 is the HOTP counter.
        long[] times = {59L, 1111111109L, 1234567890L, 20000000000L};
        String[][] expected = {
                {"SHA1", SHA1_SEED, "94287082", "07081804", "89005924", "65353130"},
                {"SHA256", SHA256_SEED, "46119246", "68084774", "91819424", "77737706"},
                {"SHA512", SHA512_SEED, "90693936", "25091201", "93441116", "47863826"}};
        for (String[] row : expected) {
            for (int i = 0; i < times.length; i++) {
                // The counter is integer division, e.g. 59 / 30 = 1 and 1111111109 / 30 =
                // 37037036.
                assertEquals(row[0] + " at " + times[i], row[2 + i], code("otpauth://hotp/RFC:test?secret="
                        + row[1] + "&algorithm=" + row[0] + "&digits=8&counter=" + times[i] / 30));
            }
        }
    }

    @Test
    public void totpWindowIsTheCurrentTimeStep() throws Exception {
        Token totp = new Token("otpauth://totp/Example:bob?secret=" + SHA1_SEED + "&issuer=Example", true);
        TokenWindow window = totp.generateCodes();
        // The step is read after generateCodes. A second, equal reading means both fell in the
        // same 30 s step; otherwise the code comparison is skipped.
        long step = System.currentTimeMillis() / 30000L;
        String hotp = code("otpauth://hotp/Example:bob?secret=" + SHA1_SEED + "&counter=" + step);
        if (System.currentTimeMillis() / 30000L == step) {
            assertEquals(hotp, window.currentCode());
        }
        // With no period parameter the window is 30 s. The issuer comes from the parameter, and
        // the label is the path with its "Example:" prefix removed.
        assertEquals(30, window.periodSeconds());
        assertEquals("Example", totp.getIssuer());
        assertEquals("bob", totp.getLabel());
    }

    @Test
    public void malformedUrisAndSecretsAreRefused() {
        // Each URI breaks one rule: wrong scheme, unknown type, no secret, non-Base32 secret, nine
        // digits, MD5, or zero period. Each must make the constructor throw
        // TokenUriInvalidException.
        String[] bad = {
                "https://example.com/?secret=" + SHA1_SEED,
                "otpauth://motp/Example:bob?secret=" + SHA1_SEED,
                "otpauth://totp/Example:bob",
                "otpauth://totp/Example:bob?secret=not-base32!",
                "otpauth://totp/Example:bob?secret=" + SHA1_SEED + "&digits=9",
                "otpauth://totp/Example:bob?secret=" + SHA1_SEED + "&algorithm=MD5",
                "otpauth://totp/Example:bob?secret=" + SHA1_SEED + "&period=0"};
        for (String uri : bad) {
            assertThrows(uri, Token.TokenUriInvalidException.class, () -> new Token(uri, true));
        }
    }
}
