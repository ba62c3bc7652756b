/*
 * Sends prompts from the chat screen and checks how the answers render. A markdown table is laid
 * out as aligned cells with a quote set in below it. A sources sheet has page and post tabs whose
 * rows open or copy links. send focuses the input, types, sends and waits for an expected text.
 * bounds then finds where a text was laid out, so layout can be compared by position.
 */
package sources

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import config.ChildStackEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import history.ConversationAndHistoryPager
import stackanimation.ChatChild

/** Answers' markdown and their sources sheet, on the chat screen of the running app. */
@RunWith(RobolectricTestRunner::class)
class SourcesTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            StandIn.server
        }
    }

    private fun send(activity: Activity, text: String, shown: String) {
        // The chat screen that follows the start screen once the flags are in.
        ComposeViewTree.idleUntil { (activity as GrokActivity).root.stackComponent.stackStore.value.active.configuration is ChildStackEntry }
        ComposeViewTree.tap(activity, "Ask anything")
        ComposeViewTree.type(activity, text)
        ComposeViewTree.tap(activity, "Send")
        ComposeViewTree.idleUntil { shown in ComposeViewTree.texts(activity) }
        // Fails with a description of the tree, so a missing reply shows what the screen held.
        assertTrue(ComposeViewTree.describe(activity), shown in ComposeViewTree.texts(activity))
    }

    /** Where the last node that shows exactly [text] lies. */
    private fun bounds(activity: Activity, text: String): Rect = ComposeViewTree.nodes(activity)
        .last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot

    @Test
    fun anAnswersTableAndBlockQuoteRenderAsCellsAndAnIndentedQuote() = AppLauncher.run { activity ->
        send(activity, "a table and quote", "Letters")
        // The header's cells side by side, each word's cells in a row below them, in the header's columns.
        val word = bounds(activity, "Word")
        val letters = bounds(activity, "Letters")
        // The same top, and a left edge past Word's right edge, put the two header cells in one
        // row.
        assertEquals(word.top, letters.top)
        assertTrue(letters.left > word.right)
        val cell = bounds(activity, "a")
        val count = bounds(activity, "1")
        // The first body row lies below the header, and its cells start at the header cells' left
        // edges, so the columns line up.
        assertTrue(cell.top > word.bottom)
        assertEquals(cell.top, count.top)
        assertEquals(word.left, cell.left)
        assertEquals(letters.left, count.left)
        // The quote shows without its marker, set in from the answer's paragraph by the quote's gutter.
        val paragraph = bounds(activity, "You wrote 4 words: \"a table and quote\". Reversed: \"quote and table a\".")
        // The last node with exactly the prompt text is the quote. It must sit below the table and
        // further right than the paragraph.
        val quote = bounds(activity, "a table and quote")
        assertTrue(quote.top > cell.bottom)
        assertTrue(quote.left > paragraph.left)
    }

    @Test
    fun theSourcesSheetSwitchesTabsOpensPagesAndPostsAndCopiesALink() = AppLauncher.run { activity ->
        send(activity, "sources on cats", "Sources")
        ComposeViewTree.tap(activity, "Sources")
        // Pages and posts: both tabs, the pages first.
        assertTrue("Posts" in ComposeViewTree.texts(activity))
        // The pages tab is selected first, so a page title shows while the post handle does not.
        assertTrue("About cats" in ComposeViewTree.texts(activity))
        assertFalse("@reader_cats" in ComposeViewTree.texts(activity))

        ComposeViewTree.tap(activity, "About cats")
        // A page row opens its link through an ACTION_VIEW intent started from the activity.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://example.org/wiki/cats", page.dataString)

        // A long press on another page row copies its link to the clipboard and starts no
        // activity.
        ComposeViewTree.hold(activity, "About on")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("https://example.org/wiki/on", clipboard.primaryClip!!.getItemAt(0).text)
        assertNull(shadowOf(activity).nextStartedActivity)

        ComposeViewTree.tap(activity, "Posts")
        // Switching to Posts hides the page rows.
        assertFalse("About cats" in ComposeViewTree.texts(activity))
        ComposeViewTree.tap(activity, "@reader_cats")
        // The expected post id comes from the last chat message's posts, read through the pager's
        // chat page.
        val chat = (((activity as GrokActivity).root.stackComponent.stackStore.value.active.instance as ConversationAndHistoryPager).pages.value.items[0].instance as ChatChild).component.chat()
        val post = chat.state.value.items.last().message!!.xPosts.last()
        // The link is built from the post's handle and that id.
        assertEquals("https://x.com/reader_cats/status/${post.post_id}", shadowOf(activity).nextStartedActivity.dataString)
    }
}
