/*
 * Appends a boolean as true or false, then a char, onto a caller's builder and returns all its
 * text.
 */
package app.media;

public final class AppendBooleanChar {
    public static String appendBooleanAndChar(StringBuilder sb, boolean b, char c) {
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
