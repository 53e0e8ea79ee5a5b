/*
 * Declares an empty final class that holds no state and cannot be subclassed.
 */
package app.input;

public final class InputHolder01 {
}
