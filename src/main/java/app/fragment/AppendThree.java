/*
 * Appends three strings onto a caller-owned builder, which keeps them, and returns all its text,
 * for example "x" plus "a", "b", "c" gives "xabc".
 */
package app.fragment;

public final class AppendThree {
    public static String appendThree(StringBuilder a, String b, String c, String d) {
        a.append(b);
        a.append(c);
        a.append(d);
        return a.toString();
    }
}
