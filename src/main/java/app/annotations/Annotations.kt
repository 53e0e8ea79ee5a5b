package app.annotations

/** Marks a value that names or holds private data (a key of the user's stored flags). */
@Retention(AnnotationRetention.SOURCE)
annotation class Sensitive

/** Marks a parameter that may be null. */
@Retention(AnnotationRetention.SOURCE)
annotation class Nullable2
