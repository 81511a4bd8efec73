/*
 * Static string helpers with no state. They cover null-or-empty checks, word and sentence
 * capitalization, a comparison that places nulls first, conversion to a character list, and
 * SHA-256 hashing through a SpongyCastle digest. They also include a check for a run of repeated
 * characters, built on the character list.
 */
package com.valrevia.authenticator.common.crypto;

import com.annimon.stream.Collectors;
import com.annimon.stream.Objects;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import org.spongycastle.crypto.digests.SHA256Digest;

public class StringUtils {

    private StringUtils() {
    }

    public static boolean stringIsNullOrEmpty(final String value) {
        return value == null || value.isEmpty();
    }

    public static boolean stringIsNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * A null argument throws. Case conversion uses the default locale, for example "hELLO" becomes
     * "Hello".
     */
    public static String capitalizeWord(String str) {
        if (str.isEmpty())
            return "";

        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    /**
     * Splits on single spaces, so inner double spaces survive as empty words: "hello  world"
     * becomes "Hello  World". Trailing spaces are dropped by split.
     */
    public static String capitalizeSentence(String string) {
        return Stream.of(string.split(" "))
                .map(StringUtils::capitalizeWord)
                .collect(Collectors.joining(" "));
    }

    /**
     * Nulls sort before any value. Non-strings are compared by their text, so 10 against 9
     * compares "10" with "9" and comes out negative.
     */
    public static int compareToIgnoreCase(Object str1, Object str2) {
        if (str1 == null && str2 == null) {
            return 0;
        } else if (str1 == null) {
            return -1;
        } else if (str2 == null) {
            return 1;
        }
        return String.valueOf(str1).compareToIgnoreCase(String.valueOf(str2));
    }

    public static List<Character> stringToCharacterList(String string) {
        if (StringUtils.stringIsNullOrEmpty(string))
            return new ArrayList<>();
        return Stream.range(0, string.length()).map(string::charAt).collect(Collectors.toList());
    }

    public static byte[] dataSha256(String json) {
        // getBytes uses the platform default charset, so the hash depends on it for non-ASCII
        // text.
        return dataSha256(json.getBytes());
    }

    public static byte[] dataSha256(byte[] json) {
        return sha256(json);
    }

    public static byte[] sha256(byte[] data) {
        SHA256Digest sha256Digest = new SHA256Digest();
        sha256Digest.update(data, 0, data.length);
        // For SHA-256 the digest size is 32 bytes.
        byte[] digest = new byte[sha256Digest.getDigestSize()];
        sha256Digest.doFinal(digest, 0);
        return digest;
    }

    /**
     * Example with "abbbc" and 3: five characters allow start indices 0 to 2, and index 1 begins
     * b,b,b, so the result is true. If the count exceeds the length, no index is checked and the
     * result is false. A count of 0 returns true for any non-empty string.
     */
    public static boolean hasConsecutiveCharacterRepetitions(final String string, final int requiredNumberOfConsecutiveCharacters) {
        final List<Character> characters = StringUtils.stringToCharacterList(string);
        // Each start index whose following run of characters all equal the character at that index
        return Stream.of(characters).limit(Math.max(0L, characters.size() - requiredNumberOfConsecutiveCharacters + 1L)).indexed()
                .anyMatch(e -> !Stream.range(e.getFirst(), e.getFirst() + requiredNumberOfConsecutiveCharacters).anyMatch(i -> !Objects.equals(characters.get(i), e.getSecond())));
    }

}
