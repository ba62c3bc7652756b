package app.util

/** Keeps a value fit for an HTTP header: characters outside printable ASCII become '?'. */
fun sanitize(value: String): String = value.map { if (it in ' '..'~') it else '?' }.joinToString("")
