/*
 * Builds a new string from a, then the fragment's toString text, then b; a null fragment appends
 * as null, but a null a throws.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentConcat {
    public static String concatWithFragment(String a, Fragment fragment, String b) {
        return new StringBuilder(a).append(fragment).append(b).toString();
    }
}
