package app.common

/** A loaded value, or the failure that kept it from loading. */
sealed interface Fallible<out T> {
    data class Loaded<T>(val value: T) : Fallible<T>

    data class Failed(val error: Throwable) : Fallible<Nothing>
}
