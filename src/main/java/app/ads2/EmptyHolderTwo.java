/*
 * Declares a final class with no members, so it holds no state and cannot be subclassed.
 */
package app.ads2;

public final class EmptyHolderTwo {}
