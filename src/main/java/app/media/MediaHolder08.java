/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package app.media;

public final class MediaHolder08 {
}
