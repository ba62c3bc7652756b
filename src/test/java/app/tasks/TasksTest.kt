/*
 * Drives the running app through its task list and a task's paged results against StandIn.server,
 * and separately checks that a file row's callback asks for its file. Each UI test seeds tasks on
 * the server, launches the activity, waits for the chat entry, taps Tasks, then polls the Compose
 * tree for text. The server's tasks, results and failing call names are emptied before each test
 * so seeded data and injected failures do not carry over. The failing set is emptied again after
 * each test.
 */
package app.tasks

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import android.app.Activity
import app.files.FileEntry
import app.files.FileRequest
import app.files.FileRow
import config.ChildStackEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import routing.RouteId

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    /**
     * The same StandIn.server is read by every test here, so its collections are emptied around
     * each test rather than assumed empty.
     */
    private val server = StandIn.server

    @Before
    fun clear() {
        server.tasks.clear()
        server.taskResults.clear()
        // Call names added here are the ones the failure test relies on: ListTasks for the task
        // list and GetTaskResults for a task's results.
        server.failing.clear()
    }

    /**
     * theEmptyAndFailedStates ends with GetTaskResults still in failing, so this clear keeps that
     * failure from reaching the next test.
     */
    @After
    fun reset() = server.failing.clear()

    /**
     * Matches by substring, so "Run 3:" finds a row that goes on with the answer text. The wait
     * lets the UI settle before the final read decides the result.
     */
    private fun Activity.shows(text: String): Boolean {
        ComposeViewTree.idleUntil { ComposeViewTree.texts(this).any { text in it } }
        return ComposeViewTree.texts(this).any { text in it }
    }

    private fun Activity.openTasks() {
        // The start screen gives way to the chat entry once the flags are in.
        ComposeViewTree.idleUntil { (this as GrokActivity).root.stackComponent.stackStore.value.active.configuration is ChildStackEntry }
        ComposeViewTree.tap(this, "Tasks")
    }

    @Test
    fun theListOpensATaskWhoseResultsLoadPageAfterPageInOrder() {
        // The last argument sets how many results a task has. Weekly review has none and only
        // shows that the list holds several tasks. Morning news has five, enough to need a second
        // page.
        server.addTask("Weekly review", "List what changed", "every Monday", 0)
        val task = server.addTask("Morning news", "Summarise the news", "every day at 08:00", 5)
        AppLauncher.run { activity ->
            activity.openTasks()
            assertTrue(activity.shows("Weekly review"))
            ComposeViewTree.tap(activity, "Morning news")
            // Three results a page: scrolled to the end, the list asks for page two and puts it after page one.
            assertTrue(activity.shows("Run 3:"))
            ComposeViewTree.scroll(activity)
            // The message carries every text on screen, so a failure shows what the list held.
            assertTrue(ComposeViewTree.texts(activity).toString(), activity.shows("Run 5:"))
            // Keeps only the part of each row before the colon, so the check ignores the answer
            // text. Five rows in this order mean page two was appended after page one, with
            // nothing duplicated or placed first.
            val runs = ComposeViewTree.texts(activity).filter { it.startsWith("Run ") }.map { it.substringBefore(':') }
            assertEquals(listOf("Run 1", "Run 2", "Run 3", "Run 4", "Run 5"), runs)
            assertTrue(activity.shows("Summarise the news"))
            // The seeded schedule "every day at 08:00" is shown with a capital first letter.
            assertTrue(activity.shows("Every day at 08:00"))

            // An answer opens its conversation on the root stack.
            ComposeViewTree.tap(activity, ComposeViewTree.texts(activity).first { it.startsWith("Run 2:") })
            val root = (activity as GrokActivity).root.stackComponent.stackStore
            // Waits for the active entry to differ from the empty ChildStackEntry(null, null)
            // before reading it.
            ComposeViewTree.idleUntil { root.value.active.configuration != ChildStackEntry(null, null) }
            // Index 1 of the task's results is the second run, so the expected route is the
            // conversation id of Run 2.
            assertEquals(ChildStackEntry(RouteId(server.taskResults[task.task_id]!![1].conversation_id!!), null), root.value.active.configuration)
        }
    }

    @Test
    fun theEmptyAndFailedStates() {
        AppLauncher.run { activity ->
            activity.openTasks()
            assertTrue(activity.shows("No scheduled tasks"))
        }
        server.failing += "ListTasks"
        AppLauncher.run { activity ->
            activity.openTasks()
            assertTrue(activity.shows("Couldn't load your tasks"))
        }
        server.failing.clear()
        server.addTask("Morning news", "Summarise the news", "every day at 08:00", 2)
        // A failing results call leaves the task's page showing the same text as a task with no
        // results.
        server.failing += "GetTaskResults"
        AppLauncher.run { activity ->
            activity.openTasks()
            assertTrue(activity.shows("Morning news"))
            ComposeViewTree.tap(activity, "Morning news")
            assertTrue(activity.shows("No results yet"))
        }
    }

    @Test
    fun aFileRowAsksForItsFileById() {
        var asked: Any? = null
        // Invoking the callback hands the FileRequest built from the row's file id to the lambda.
        TaskCallback(5, { request: FileRequest -> asked = request }, FileRow(FileEntry("file-1", "report.pdf")))()
        assertEquals(FileRequest("file-1"), asked)
    }
}
