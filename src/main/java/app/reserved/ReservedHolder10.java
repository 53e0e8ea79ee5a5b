/*
 * Declares an empty final class; only its implicit public constructor exists.
 */
package app.reserved;

public final class ReservedHolder10 {
}
