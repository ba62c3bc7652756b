/*
 * Checks that CrashReportingHandler, on an uncaught exception under Android 9, passes the very
 * same throwable to the previous handler and leaves a view_dump custom key in FirebaseCrashlytics.
 * It also checks that, with no previous handler, the handler rethrows the throwable instead.
 */
package app.bootstrap

import ai.x.grok.GrokApplication
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CrashReportingHandlerTest {
    @Test
    fun forwardsToThePreviousHandlerWithTheViewDumpOnAndroid9() {
        val app = RuntimeEnvironment.getApplication() as GrokApplication
        var forwarded: Throwable? = null
        val crash = NullPointerException("crash")
        // SDK_INT is forced to P for the call and set to 35 in finally, so the changed static
        // field never reaches later tests, even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            CrashReportingHandler(app) { _, e -> forwarded = e }.uncaughtException(Thread.currentThread(), crash)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        assertSame(crash, forwarded)
        assertTrue("view_dump" in FirebaseCrashlytics.getInstance().customKeys)
        // With no previous handler the exception is rethrown, not passed back to this handler.
        val thrown = runCatching { CrashReportingHandler(app, null).uncaughtException(Thread.currentThread(), crash) }
        assertSame(crash, thrown.exceptionOrNull())
    }
}
