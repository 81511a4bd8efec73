/*
 * Appends four strings to a builder in order, or combines a string hash as (hashCode + input) *
 * prime with int overflow wrapping.
 */
package app.security2;

public final class StringHelper {
    public static void appendAll(StringBuilder b, String s1, String s2, String s3, String s5) {
        b.append(s1);
        b.append(s2);
        b.append(s3);
        b.append(s5);
    }

    public static int hashCombine(String s, int input, int prime) {
        return (s.hashCode() + input) * prime;
    }
}
