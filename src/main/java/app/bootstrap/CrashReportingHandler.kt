package app.bootstrap

import ai.x.grok.GrokApplication

import android.os.Build

import com.google.firebase.crashlytics.FirebaseCrashlytics

import diagnostics.ViewDump

/**
 * Wraps the handler that was installed before it; extra report data is only added before the
 * exception is passed on.
 */
internal class CrashReportingHandler(
    private val application: GrokApplication,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // On Android 9, NullPointerException crashes get a view dump attached to the crash report.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P && e is NullPointerException) {
            // Captured and logged before forwarding, because the forwarded handler may not return.
            val viewDump = ViewDump.capture(application)
            FirebaseCrashlytics.getInstance().setCustomKey("view_dump", viewDump)
            FirebaseCrashlytics.getInstance().log(viewDump)
        }
        // Forward to the previous handler, else rethrow (the current default handler is this one).
        defaultHandler?.uncaughtException(t, e)
            ?: throw e
    }
}
