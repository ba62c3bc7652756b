/*
 * Runs once at start-up as an Initializable: it wraps the previous uncaught-exception handler,
 * registers ViewDump for every Activity and adds a log writer.
 */
package app.application

import ai.x.grok.GrokApplication
import android.app.Application
import app.bootstrap.CrashReportingHandler
import app.bootstrap.DebugLogTree
import app.data.Initializable
import diagnostics.ViewDump
import logging.Logging

/** The application's start-up set-up: crash reporting for uncaught exceptions, view dumps and the crash-reporting log writer. */
class ApplicationComponent(private val application: Application) : Initializable {
    override fun initialize() {
        // The previous default handler is read before the new one is set and is handed to
        // CrashReportingHandler; the cast throws unless the application is a GrokApplication.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashReportingHandler(application as GrokApplication, Thread.getDefaultUncaughtExceptionHandler()),
        )
        application.registerActivityLifecycleCallbacks(ViewDump)
        Logging.writers["crash-reporting"] = DebugLogTree
    }
}
