/*
 * Assigns the given MIME type array to the EditorInfo field by reference, so later edits to that
 * array show through.
 */
package app.input;

import android.view.inputmethod.EditorInfo;

public final class EditorMimeTypes {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }
}
