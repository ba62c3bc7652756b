package ai.x.grok

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The run command (README "Run"): starts the program, prints the screen, then takes the steps of
 * -Dsteps ("tap:Label;type:text;back"), printing the screen after each. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            StandIn.server
        }
    }

    @Test
    fun run() {
        AppLauncher.run { activity ->
            println("=== screen\n" + ComposeViewTree.describe(activity))
            for (step in System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }) {
                val (action, arg) = (step.split(':', limit = 2) + "").let { it[0].trim() to it[1] }
                when (action) {
                    "tap" -> ComposeViewTree.tap(activity, arg)
                    "type" -> ComposeViewTree.type(activity, arg)
                    "back" -> ComposeViewTree.back(activity)
                    else -> error("unknown step \"$step\" (tap:Label, type:text, back)")
                }
                println("=== after $step\n" + ComposeViewTree.describe(activity))
            }
        }
    }
}
