/*
 * Sends logging to Firebase Crashlytics: errors are recorded as non-fatal exceptions, and debug
 * and exception messages become log lines made of the tag, a space and the message.
 */
package app.bootstrap

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogLevel
import logging.Logger

object DebugLogTree : Logger {
    @JvmField
    val level = LogLevel.Debug

    override fun logError(
        log: String?,
        message: String?,
        throwable: Throwable?,
    ) {
        val crashReporter = FirebaseCrashlytics.getInstance()
        // With no throwable, the message is wrapped in a LoggedException so Crashlytics still has
        // an exception to record.
        val error = throwable ?: LoggedException(message)
        crashReporter.recordException(error)
    }

    override fun logDebug(
        log: String?,
        message: String,
    ) {
        FirebaseCrashlytics.getInstance().log(log + " " + message)
    }

    override fun getPriority() = level

    override fun logException(
        log: String?,
        message: String,
        exception: Exception?,
    ) {
        FirebaseCrashlytics.getInstance().log(log + " " + message)
    }
}
