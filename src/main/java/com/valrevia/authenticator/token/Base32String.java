/*
 * Turns a Base32 text into bytes in one pass, after removing whitespace and trailing padding.
 */
package com.valrevia.authenticator.token;

import java.io.ByteArrayOutputStream;

/**
 * Base32 decoding of token secrets, following RFC 4648 section 6 (alphabet A-Z, 2-7).
 */
public final class Base32String {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final int BITS_PER_CHAR = 5;

    private Base32String() {
    }

    /**
     * Decodes a Base32 secret. Letters may be in either case, whitespace anywhere is ignored and
     * trailing '=' padding is optional, so "JBSW Y3DP" and "jbswy3dp" give the same bytes. An
     * empty input gives an empty array.
     *
     * @throws DecodingException for a character outside the alphabet, '=' before the end, or a
     *                           length (without padding) that no whole number of bytes encodes to
     */
    public static byte[] decode(String encoded) throws DecodingException {
        if (encoded == null) {
            throw new DecodingException("secret is null");
        }

        StringBuilder chars = new StringBuilder(encoded.length());
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (!Character.isWhitespace(c)) {
                chars.append(c);
            }
        }

        // Padding is only allowed as a run at the end.
        int end = chars.length();
        // Only trailing '=' characters are stripped; one that appears earlier fails the alphabet
        // lookup below.
        while (end > 0 && chars.charAt(end - 1) == '=') {
            end--;
        }

        // 8 characters carry 5 bytes; a last group of 1, 3 or 6 characters matches no byte count.
        int rest = end % 8;
        // A last group of 2, 4, 5 or 7 characters gives 1, 2, 3 or 4 bytes; "JBSWY3DP" has 8
        // characters and gives 5 bytes.
        if (rest == 1 || rest == 3 || rest == 6) {
            throw new DecodingException("invalid Base32 length: " + end);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(end * BITS_PER_CHAR / 8);
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < end; i++) {
            char c = Character.toUpperCase(chars.charAt(i));
            int value = ALPHABET.indexOf(c);
            if (value < 0) {
                throw new DecodingException("illegal Base32 character: " + chars.charAt(i));
            }
            // Each character adds 5 bits at the bottom. Higher bits may shift out of the int
            // without harm, since only the lowest 12 are ever read.
            buffer = (buffer << BITS_PER_CHAR) | value;
            bits += BITS_PER_CHAR;
            if (bits >= 8) {
                bits -= 8;
                // For "MY": M is 12 and Y is 24, so buffer is 12 << 5 | 24 = 408 holding 10 bits.
                // The top 8 bits give 408 >> 2 = 102 as one byte, and 2 bits stay behind.
                out.write((buffer >> bits) & 0xff);
            }
        }
        // Fewer than 8 bits left over are the encoder's zero fill and are dropped.
        return out.toByteArray();
    }

    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }
}
