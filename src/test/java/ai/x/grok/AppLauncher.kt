/*
 * Launches the app's entry activity in Robolectric from the manifest's launcher intent, optionally
 * runs a block on it, and then tears it down.
 */
package ai.x.grok

import android.app.Activity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Start the app as the launcher would: the Application, then the MAIN/LAUNCHER activity of the manifest. */
object AppLauncher {
    fun run(block: (Activity) -> Unit) = ComposeViewTree.use(launch(), block)

    fun launch(): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in AndroidManifest.xml")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        // The intent is passed in too, so the activity sees the launch intent; setup runs it
        // through create, start, resume and visible.
        return Robolectric.buildActivity(cls, launch).setup()
    }
}
