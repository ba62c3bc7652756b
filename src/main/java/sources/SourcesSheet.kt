/*
 * Shows an answer's web pages and posts in a bottom sheet. SourcesButton opens the sheet,
 * SourcesContent picks the tabs and the list, and the row composables open or copy a source
 * through LinkActions. The selected tab is a MutableState that the button owns and the content
 * writes.
 */
package sources

import ai.x.grok.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import grok_api.WebSearchResult
import grok_api.XPost
import java.util.Locale

/** The tabs of the sources sheet, in their order. */
enum class SourcesTab(val title: Int) { Pages(R.string.sources_pages), Posts(R.string.sources_posts) }

/** The answer's sources button, when it has [pages] or [posts]: it opens the sources sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SourcesButton(pages: List<WebSearchResult>, posts: List<XPost>) {
    // With nothing to list, neither the button nor the sheet is composed.
    if (pages.isEmpty() && posts.isEmpty()) return
    var open by remember { mutableStateOf(false) }
    TextButton({ open = true }) { Text(stringResource(R.string.sources_button)) }
    if (open) {
        // Remembered inside the open branch, so it is forgotten when the sheet closes, and every
        // opening starts on Pages.
        val selectedTab = remember { mutableStateOf(SourcesTab.Pages) }
        // Dismissing the sheet sets open to false, which removes the sheet from composition.
        ModalBottomSheet({ open = false }) {
            SourcesContent(pages, posts, selectedTab)
        }
    }
}

/**
 * The sheet's body: with pages and posts, the header and the Pages / Posts tabs; with only one of
 * them, its header, and its tab is selected. Below, the selected tab's list.
 */
@Composable
fun SourcesContent(pages: List<WebSearchResult>, posts: List<XPost>, selectedTab: MutableState<SourcesTab>) {
    Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        // Tabs appear only when both lists have entries; with one list, that list's tab is forced
        // on each composition, so an earlier choice cannot show an empty list.
        if (pages.isNotEmpty() && posts.isNotEmpty()) {
            SourcesHeader(stringResource(R.string.sources_title))
            // The tab row's index is the enum ordinal, which lines up because the tabs are laid
            // out from entries in declaration order.
            TabRow(selectedTab.value.ordinal) {
                SourcesTab.entries.forEach { tab ->
                    Tab(selectedTab.value == tab, { selectedTab.value = tab }, text = { Text(stringResource(tab.title)) })
                }
            }
        } else if (pages.isNotEmpty()) {
            SourcesHeader(stringResource(R.string.sources_pages))
            selectedTab.value = SourcesTab.Pages
        } else if (posts.isNotEmpty()) {
            SourcesHeader(stringResource(R.string.sources_posts))
            selectedTab.value = SourcesTab.Posts
        }
        // With both lists empty nothing is forced, and the Pages branch shows no rows.
        when (selectedTab.value) {
            SourcesTab.Pages -> pages.forEach { PageRow(it) }
            SourcesTab.Posts -> posts.forEach { PostRow(it) }
        }
    }
}

/** The sheet's header: its label in capitals. */
@Composable
private fun SourcesHeader(label: String) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        Text(label.uppercase(Locale.ROOT), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        // The spacer takes the rest of the row, keeping the label at the start.
        Spacer(Modifier.weight(1f))
    }
}

/** A page: its title, a label that opens the page in the browser or, held, copies its address; then its preview. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PageRow(page: WebSearchResult) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
        // An empty title shows the url instead; a tap opens the url, and a long press copies it.
        Text(
            page.title.ifEmpty { page.url },
            Modifier.combinedClickable(onLongClick = { LinkActions.copy(context, page.url) }) { LinkActions.open(context, page.url) },
            style = MaterialTheme.typography.titleSmall,
        )
        // The preview line is left out when the preview is empty.
        if (page.preview.isNotEmpty()) {
            Text(page.preview, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A post: its author and text; it opens in the browser. */
@Composable
private fun PostRow(post: XPost) {
    val context = LocalContext.current
    // clickable comes before padding, so the padded area also takes taps.
    Column(Modifier.fillMaxWidth().clickable { LinkActions.openPost(context, post) }.padding(16.dp, 8.dp)) {
        Text("@${post.username}", style = MaterialTheme.typography.titleSmall)
        Text(post.text, style = MaterialTheme.typography.bodySmall)
    }
}

/** What a source's label or post does: open it in the browser, or copy it. */
object LinkActions {
    fun open(context: Context, url: String) {
        // The url is parsed as it is and sent as a view intent, so the system picks the app that
        // opens it.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The text serves as both the clip's label and its content.
     */
    fun copy(context: Context, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(text, text))
    }

    fun openPost(context: Context, post: XPost) {
        // The post's link is built from its username and post_id.
        open(context, "https://x.com/${post.username}/status/${post.post_id}")
    }
}
