package app.annotations

/** Marks a value that names or holds private data (a key of the user's stored flags). */
@Retention(AnnotationRetention.SOURCE)
annotation class Sensitive
