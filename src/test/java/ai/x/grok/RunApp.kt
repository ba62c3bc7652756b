package ai.x.grok

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/**
 * The run command (README "Run"): starts the program, prints the screen, then takes the steps of
 * -Dsteps ("tap:Label;type:text;back"), printing the screen after each. Before the start, the
 * stand-in server turns on the flags of -Dflags (names, comma-separated) and makes the account of
 * -Daccount ("email:password"), and fails the backend methods of -Dfail (names, comma-separated).
 * Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            val server = StandIn.server
            System.setProperty(app.survey.UserSatisfactionManager.REVIEW_PROPERTY, "fake")
            System.getProperty("flags").orEmpty().split(',').filter { it.isNotBlank() }.forEach { server.flags[it.trim()] = true }
            System.getProperty("fail").orEmpty().split(',').filter { it.isNotBlank() }.forEach { server.failing += it.trim() }
            System.getProperty("account")?.split(':', limit = 2)?.let { (email, password) ->
                server.accounts[email] = StandInServer.Account(email, password)
            }
        }
    }

    @Test
    fun run() {
        // -Dqualifiers: the device configuration to start in, as Robolectric's qualifiers (w900dp is an expanded width).
        System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        AppLauncher.run { activity ->
            println("=== screen\n" + settled(activity))
            for (step in System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }) {
                val (action, arg) = (step.split(':', limit = 2) + "").let { it[0].trim() to it[1] }
                when (action) {
                    "tap" -> ComposeViewTree.tap(activity, arg)
                    "type" -> ComposeViewTree.type(activity, arg)
                    "back" -> ComposeViewTree.back(activity)
                    "rate" -> ComposeViewTree.rate(arg.toFloat())
                    else -> error("unknown step \"$step\" (tap:Label, type:text, back, rate:stars)")
                }
                println("=== after $step\n" + settled(activity))
                // An intent the step started (the share sheet's chooser), with the intent it wraps.
                org.robolectric.Shadows.shadowOf(activity.application).nextStartedActivity?.let { intent ->
                    println("started: $intent flags=0x${Integer.toHexString(intent.flags)} wrapping ${intent.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)?.let { "$it text=${it.getStringExtra(android.content.Intent.EXTRA_TEXT)}" }}")
                }
            }
        }
    }

    /** The screen once backend answers have arrived: the same for half a second, or after five seconds. */
    private fun settled(activity: android.app.Activity): String {
        var screen = ComposeViewTree.describe(activity)
        var since = System.currentTimeMillis()
        val end = since + 5000
        while (System.currentTimeMillis() - since < 500 && System.currentTimeMillis() < end) {
            ComposeViewTree.idle()
            Thread.sleep(50)
            val now = ComposeViewTree.describe(activity)
            if (now != screen) {
                screen = now
                since = System.currentTimeMillis()
            }
        }
        return screen
    }
}
