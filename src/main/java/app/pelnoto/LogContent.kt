package app.pelnoto

// The content log under the name its callers use.
fun logContent(content: String) = content.LogThis()
