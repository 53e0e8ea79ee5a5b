/*
 * Declares a nested Empty class that has no members or behavior.
 */
package ad.adapter2

class Empties {
    class Empty
}
