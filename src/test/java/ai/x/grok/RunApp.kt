/*
 * Runs the app as a scripted session that prints what it sees, rather than as a check. The class
 * setup configures the StandIn server from system properties, and it has to be @BeforeClass so
 * that it comes before AppLauncher.run starts the application. run then applies the device
 * properties and replays -Dsteps. After each step it prints the settled screen, any activity the
 * step started, and any new clipboard text. settled is the one wait behind every printed screen.
 */
package ai.x.grok

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The run command (README "Run"): starts the program, prints the screen, then takes the steps of
 * -Dsteps ("tap:Label;hold:Label;type:text;scroll;back;rate:stars"), printing the screen after each. Before the start, the
 * stand-in server turns on the flags of -Dflags (names, comma-separated) and makes the account of
 * -Daccount ("email:password"), and fails the backend methods of -Dfail (names, comma-separated).
 * The stand-in also gets the tasks of -Dtasks ("title|prompt|schedule|runs", comma-separated). Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            val server = StandIn.server
            // Set before AppLauncher.run starts the app, so the app sees it from the start.
            System.setProperty(app.survey.UserSatisfactionManager.REVIEW_PROPERTY, "fake")
            // Blank entries are dropped, so an unset property turns on nothing. Names are trimmed,
            // so -Dflags="A, B" turns on A and B.
            System.getProperty("flags").orEmpty().split(',').filter { it.isNotBlank() }.forEach { server.flags[it.trim()] = true }
            // Each name added to failing makes that backend method fail for the rest of the run.
            System.getProperty("fail").orEmpty().split(',').filter { it.isNotBlank() }.forEach { server.failing += it.trim() }
            // The limit of 2 keeps any later colons inside the password. A value with no colon
            // gives a single part, and the destructuring then throws.
            System.getProperty("account")?.split(':', limit = 2)?.let { (email, password) ->
                server.accounts[email] = StandInServer.Account(email, password)
            }
            // Each spec needs four parts separated by |, with the last one an integer: "T|p|s|3"
            // adds a task with 3 runs. Fewer parts throw, and any extra parts are ignored.
            System.getProperty("tasks").orEmpty().split(',').filter { it.isNotBlank() }.forEach { spec ->
                val (title, prompt, schedule, runs) = spec.split('|')
                server.addTask(title, prompt, schedule, runs.trim().toInt())
            }
        }
    }

    @Test
    fun run() {
        // -Dqualifiers: the device configuration to start in, as Robolectric's qualifiers (w900dp is an expanded width).
        System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        // -Dcamera=granted (or denied): the device has a back and a front camera, its permission granted or not.
        System.getProperty("camera")?.let { StandIn.camera(it == "granted") }
        AppLauncher.run { activity ->
            // -Dgrant: permissions the user has granted, comma-separated (android.permission.RECORD_AUDIO, ...).
            org.robolectric.Shadows.shadowOf(activity.application).grantPermissions(*System.getProperty("grant").orEmpty().split(',').filter { it.isNotBlank() }.toTypedArray())
            println("=== screen\n" + settled(activity))
            // The clipboard text printed last, so a copy is reported once rather than after every
            // step that follows it.
            var copied: CharSequence? = null
            for (step in System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }) {
                // Appending "" makes sure there is a second element, so a step without an argument
                // gets an empty arg. "tap:Log in" gives ("tap", "Log in") and "back" gives
                // ("back", ""). Only the action is trimmed.
                val (action, arg) = (step.split(':', limit = 2) + "").let { it[0].trim() to it[1] }
                when (action) {
                    "tap" -> ComposeViewTree.tap(activity, arg)
                    "hold" -> ComposeViewTree.hold(activity, arg)
                    "type" -> ComposeViewTree.type(activity, arg)
                    "back" -> ComposeViewTree.back(activity)
                    "rate" -> ComposeViewTree.rate(arg.toFloat())
                    "scroll" -> ComposeViewTree.scroll(activity)
                    "pick" -> ComposeViewTree.pick(activity, arg)
                    "permission" -> ComposeViewTree.answerPermission(activity, arg == "allow")
                    else -> error("unknown step \"$step\" (tap:Label, hold:Label, type:text, scroll, back, rate:stars, pick:file.jpg, permission:allow|deny)")
                }
                println("=== after $step\n" + settled(activity))
                // What the step started (a link opened in the browser, the share sheet's chooser with the intent it wraps) and what it copied.
                shadowOf(activity).nextStartedActivity?.let { intent ->
                    println("=== started activity: ${intent.action} ${intent.data ?: ""} flags=0x${Integer.toHexString(intent.flags)}" +
                        (intent.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)?.let { " wrapping $it text=${it.getStringExtra(android.content.Intent.EXTRA_TEXT)}" } ?: ""))
                }
                // Reads only the first item of the primary clip, and gives null when nothing has
                // been copied.
                val clip = activity.getSystemService(android.content.ClipboardManager::class.java)?.primaryClip?.getItemAt(0)?.text
                // The also updates copied only when a change has been printed.
                if (clip != copied) println("=== copied: $clip").also { copied = clip }
            }
        }
    }

    /** The screen once backend answers have arrived: the same for half a second, or after five seconds. */
    private fun settled(activity: android.app.Activity): String {
        // Polls every 50ms, and each change restarts the 500ms quiet window. end caps the whole
        // wait at 5s from the first read. With changes at 100ms and 300ms, it returns at about
        // 800ms.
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
