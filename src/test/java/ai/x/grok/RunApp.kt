package ai.x.grok

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The run command (README "Run"): starts the program, prints the screen, then takes the steps of
 * -Dsteps ("tap:Label;hold:Label;type:text;back"), printing the screen after each. Before the start, the
 * stand-in server turns on the flags of -Dflags (names, comma-separated) and makes the account of
 * -Daccount ("email:password"). Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            val server = StandIn.server
            System.getProperty("flags").orEmpty().split(',').filter { it.isNotBlank() }.forEach { server.flags[it.trim()] = true }
            System.getProperty("account")?.split(':', limit = 2)?.let { (email, password) ->
                server.accounts[email] = StandInServer.Account(email, password)
            }
        }
    }

    @Test
    fun run() {
        AppLauncher.run { activity ->
            println("=== screen\n" + settled(activity))
            for (step in System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }) {
                val (action, arg) = (step.split(':', limit = 2) + "").let { it[0].trim() to it[1] }
                when (action) {
                    "tap" -> ComposeViewTree.tap(activity, arg)
                    "hold" -> ComposeViewTree.hold(activity, arg)
                    "type" -> ComposeViewTree.type(activity, arg)
                    "back" -> ComposeViewTree.back(activity)
                    else -> error("unknown step \"$step\" (tap:Label, hold:Label, type:text, back)")
                }
                println("=== after $step\n" + settled(activity))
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
