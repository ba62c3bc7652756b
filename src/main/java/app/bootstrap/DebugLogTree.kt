package app.bootstrap

import crashtask.ReportTask
import logging.LogLevel
import logging.Logger
import reporting.CrashReporting
import java.util.Collections

object DebugLogTree : Logger {
    @JvmField
    val level = LogLevel.Debug

    override fun logError(
        log: String?,
        message: String?,
        throwable: Throwable?,
    ) {
        val crashReporter = CrashReporting.reporter()
        // A null throwable is replaced by a LoggedException holding the message, so every logError
        // call files a report.
        val error = throwable ?: LoggedException(message)
        val keys = Collections.emptyMap<String, String>()
        val core = crashReporter.core
        core.workers.common.submit(ReportTask(core, error, keys, 3))
    }

    override fun logDebug(
        log: String?,
        message: String,
    ) {
        // Only appends to the reporter log; no report is submitted here.
        CrashReporting.reporter().log(log + " " + message)
    }

    override fun getPriority() = level

    override fun logException(
        log: String?,
        message: String,
        exception: Exception?,
    ) {
        CrashReporting.reporter().log(log + " " + message)
    }
}
