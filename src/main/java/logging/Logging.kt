/*
 * Defines the log levels, the writer contract and a shared registry that maps names to writers.
 */
package logging

/**
 * The levels are declared from least to most severe, so their ordinal order follows severity.
 */
enum class LogLevel { Debug, Info, Error }

/** A log writer: the lines at or above its [getPriority] level go to it. */
interface Logger {
    fun logError(log: String?, message: String?, throwable: Throwable?)

    fun logDebug(log: String?, message: String)

    fun logException(log: String?, message: String, exception: Exception?)

    fun getPriority(): LogLevel
}

/** The registered log writers, by name. */
object Logging {
    /**
     * Registering a writer under a name that is already present replaces the earlier writer.
     */
    val writers = mutableMapOf<String, Logger>()
}
