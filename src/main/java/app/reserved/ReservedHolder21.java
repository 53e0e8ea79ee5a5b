/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package app.reserved;

public final class ReservedHolder21 {
}
