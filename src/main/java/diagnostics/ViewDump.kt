/*
 * Tracks the resumed activity through the lifecycle callbacks and, on request, walks that
 * activity's window decor view depth-first into an indented text tree. The callbacks must be
 * registered with the application before capture can see any activity. Until then, or after the
 * last pause, capture returns a message that names the package instead.
 */
package diagnostics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

/** Text dump of the resumed activity's view tree, one view a line, indented by depth. */
object ViewDump : Application.ActivityLifecycleCallbacks {
    /**
     * Only the resumed activity is held, and a pause clears it, so the object keeps no reference
     * to a paused activity.
     */
    private var resumed: Activity? = null

    fun capture(application: Application): String {
        val root = resumed?.window?.decorView ?: return "no resumed activity in ${application.packageName}"
        return buildString { dump(root, 0) }
    }

    private fun StringBuilder.dump(view: View, depth: Int) {
        append("  ".repeat(depth)).append(view.javaClass.name).append(" id=").append(view.id).append('\n')
        // Children are visited in index order, each one level deeper. For a root with two
        // children, the root line has no indent and each child line starts with two spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // The identity check stops a late pause of an older activity from clearing a newer one
        // that has already resumed.
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
