/*
 * Adds a String extension that logs the string under a decoded tag.
 */
package app.pelnoto

import logging.Log2
import strings.StringTable

fun String.LogThis(){
    Log2.tag(StringTable.decode("","")).log(this)
}
