/*
 * Drives Compose screens in Robolectric tests. idle advances the paused main looper, pushes
 * snapshot changes to the recomposer and lays out every Compose root. nodes collects the semantics
 * trees of the activity and of other shown windows, and the actions find a node by its text and
 * invoke its semantics action. Each action ends in idle so the next read sees the recomposed tree,
 * and use with drain keeps one test's queued work from reaching the next.
 */
package ai.x.grok

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What ui-test-junit4 would do, by hand (it isn't served): walk Compose's semantics tree. */
object ComposeViewTree {
    /** Idles the main looper until [done] holds, for up to fifteen seconds of real time (backend calls, on a busy machine). */
    fun idleUntil(done: () -> Boolean) {
        // The condition is checked before each round, so one that is already true returns at once.
        // When time runs out it returns quietly, and the caller's own assertion reports the
        // failure.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            // Each round also sleeps 20 ms of real time so that work on background threads can
            // progress.
            Thread.sleep(20)
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    fun idle() {
        // Five rounds, each of 100 ms looper time, so work that schedules more work gets several
        // passes.
        repeat(5) {
            // Compose's GlobalSnapshotManager does this on a dispatcher cached from the first test
            // of the sandbox; do it here so state written by a click reaches the recomposer.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Compose lays out when it draws, and Robolectric draws nothing: lay out as ui-test does.
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach { activity ->
                roots(activity).forEach { it.measureAndLayoutForTest() }
            }
        }
    }

    /** Run [block] on a started activity, then destroy it and drain the main looper (see drain). */
    fun <A : Activity> use(controller: ActivityController<A>, block: (A) -> Unit) {
        // The finally tears down even when block fails, so an assertion error doesn't leave work
        // queued for the next test.
        try {
            idle()
            block(controller.get())
        } finally {
            controller.close()
            drain()
        }
    }

    /**
     * Compose's AndroidUiDispatcher.Main is static per Robolectric sandbox: work left queued on it
     * when a test ends would keep the next test from recomposing.
     */
    fun drain() {
        val looper = shadowOf(Looper.getMainLooper())
        // At most 50 rounds, or 5 s of looper time. It stops once no task is scheduled, which
        // Robolectric reports as a zero next-task time.
        for (i in 0 until 50) {
            Snapshot.sendApplyNotifications()
            looper.idleFor(Duration.ofMillis(100))
            if (looper.nextScheduledTaskTime == Duration.ZERO) return
        }
    }

    private fun roots(activity: Activity): List<ViewRootForTest> {
        val roots = mutableListOf<ViewRootForTest>()
        fun walkViews(v: View) {
            // ViewRootForTest is the interface Compose's host view implements, so every Compose
            // root under the view is found.
            if (v is ViewRootForTest) roots += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walkViews(v.getChildAt(i))
        }
        walkViews(activity.window.decorView)
        // Windows of their own, such as a bottom sheet's dialog, that show over the activity.
        @Suppress("UNCHECKED_CAST")
        val windows = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<View>
        // The activity's own decor view was walked already, and only attached, shown windows
        // count. The private field read above must exist, or getDeclaredField throws.
        windows.filter { it !== activity.window.decorView && it.isAttachedToWindow && it.isShown }.forEach(::walkViews)
        return roots
    }

    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(activity: Activity): List<SemanticsNode> {
        // Compose lays out changed content when the view draws, which Robolectric's views never do.
        val roots = roots(activity).onEach { it.measureAndLayoutForTest() }
        val out = mutableListOf<SemanticsNode>()
        // The walk is depth first, parent before children, with activity roots before other
        // windows. act and scroll rely on this order through firstOrNull and last.
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /**
     * Only text values and content descriptions are included. EditableText is left out, so a
     * field's typed content can't be found by label.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(activity: Activity): List<String> = nodes(activity).flatMap { it.texts() }

    /** The texts and the rating bar of the dialog on top (the satisfaction survey), when one shows. */
    private fun dialogViews(): List<View> {
        // Only the latest dialog is considered, and only while it shows.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return emptyList()
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v is RatingBar || (v is TextView && v.text.isNotEmpty() && v.isShown)) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.window!!.decorView)
        return out
    }

    /** Give [stars] on the dialog's rating bar. */
    fun rate(stars: Float) {
        (dialogViews().firstOrNull { it is RatingBar } as RatingBar? ?: error("no rating bar shows")).rating = stars
        idle()
    }

    /** Answer the picker the app started for a result with a small image file named [name]. */
    fun pick(activity: Activity, name: String) {
        val file = java.io.File(activity.cacheDir, name)
        // Writes a real 8 by 8 RGB JPEG with the JVM's ImageIO, so the app receives a decodable
        // file.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file)
        // Takes the next activity the app started for a result and removes it from Robolectric's
        // queue, so each pick answers one request.
        val started = shadowOf(activity).nextStartedActivityForResult ?: error("no picker is open")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        idle()
    }

    /** Answer the permission request the app made last: [granted] or denied. */
    fun answerPermission(activity: Activity, granted: Boolean) {
        val asked = shadowOf(activity).lastRequestedPermission ?: error("no permission was asked for")
        val result = if (granted) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
        // As the system's dispatch does: the answer is the app's permission state, and the request ends before its result.
        shadowOf(activity.application).run { if (granted) grantPermissions(*asked.requestedPermissions) else denyPermissions(*asked.requestedPermissions) }
        // Cleared by reflection because Activity turns away a new permission request while this
        // flag is set.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        // Every requested permission gets the same result, so two permissions asked and granted
        // give [GRANTED, GRANTED].
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        idle()
    }

    /** Tap the clickable item that shows [label] as its text or description, or holds a node that does. */
    fun tap(activity: Activity, label: String) {
        // Dialog texts are tried first, by exact match; a hit clicks the view and returns without
        // searching the semantics tree.
        dialogViews().firstOrNull { it is TextView && it.text.toString() == label }?.let { it.performClick(); idle(); return }
        act(activity, label, SemanticsActions.OnClick)
    }

    /** Long-press the item that shows [label], as [tap] finds it. */
    fun hold(activity: Activity, label: String) = act(activity, label, SemanticsActions.OnLongClick)

    private fun act(activity: Activity, label: String, action: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        val nodes = nodes(activity)
        // The label must equal a whole text or description, not a part of one, so "Send" doesn't
        // match "Send now".
        val node = nodes.firstOrNull { label in it.texts() } ?: error("nothing shows \"$label\"")
        var target: SemanticsNode? = node
        // Climbs from the matched node to the nearest ancestor carrying the action, for example
        // from an icon's description to the button around it.
        while (target != null && !target.config.contains(action)) target = target.parent
        target?.config?.getOrNull(action)?.action?.invoke() ?: error("\"$label\" does not take ${action.name}")
        idle()
    }

    fun type(activity: Activity, text: String) {
        // A field must be focused first, for example by tapping it. SetText replaces the field's
        // whole content rather than appending to it.
        val field = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
            ?: error("no focused field")
        field.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text))
        idle()
    }

    /** Scroll the topmost scrollable list down by its height. */
    fun scroll(activity: Activity) {
        // The last node in walk order with ScrollBy is taken; if there is none, last throws
        // NoSuchElementException.
        val list = nodes(activity).last { it.config.contains(SemanticsActions.ScrollBy) }
        // A positive y offset scrolls down by one full height of the list, in pixels.
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, list.size.height.toFloat())
        idle()
    }

    /**
     * Goes through the OnBackPressedDispatcher, so callbacks the app registered get the press
     * before the activity's default handling.
     */
    fun back(activity: Activity) {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** The screen as a person reads it: texts, descriptions and clickable items; plain texts side by side (a table's cells) on one line. */
    fun describe(activity: Activity): String = nodes(activity).mapNotNull { n ->
        val text = (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)))
            .takeIf { it.isNotEmpty() }?.joinToString { it.text }
        // Several descriptions, or several texts, on one node are joined with joinToString's
        // default ", " separator.
        val desc = n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()
        val click = n.config.contains(SemanticsActions.OnClick)
        // Nodes with nothing to read or press are dropped.
        if (text == null && desc == null && !click) return@mapNotNull null
        listOfNotNull(text?.let { "\"$it\"" }, desc?.let { "description=\"$it\"" }, if (click) "[clickable]" else null)
            .joinToString(" ") to n.boundsInRoot.top.takeIf { desc == null && !click }
    }.fold(mutableListOf<Pair<String, Float?>>()) { lines, line ->
        val last = lines.lastOrNull()
        // Only consecutive plain-text lines with the same top merge: two cells at top 120 reading
        // Name and Age become "Name" | "Age" on one line. Described or clickable lines carry no
        // top, so they never merge.
        if (line.second != null && last?.second == line.second) lines[lines.lastIndex] = "${last!!.first} | ${line.first}" to line.second else lines += line
        lines
    }.map { it.first }.plus(dialogViews().map { if (it is RatingBar) "rating bar of ${it.numStars} stars [rate:N]" else "\"${(it as TextView).text}\"" + if (it.isClickable) " [clickable]" else "" })
        .joinToString("\n")
}
