/*
 * Joins four strings in order into a new string; a null first argument throws, while later nulls
 * append as the text null.
 */
package app.fragment;

public final class ConcatFour {
    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }
}
