/*
 * Renders chat answers as markdown through the richtext library's Material 3 RichText and its
 * commonmark parser. An answer also gets a sources button fed its web search results and xPosts.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chat.ChatMessage
import com.halilibo.richtext.commonmark.Markdown
import com.halilibo.richtext.ui.RichTextStyle
import com.halilibo.richtext.ui.material3.RichText
import sources.SourcesButton

/** [text] rendered as markdown (tables and block quotes included) in the Material theme's type and colours. */
@Composable
fun MarkdownText(text: String, modifier: Modifier = Modifier, style: RichTextStyle? = null) {
    // A null style leaves RichText with its default styling.
    RichText(modifier, style) { Markdown(text) }
}

/** An answer of the thread: its markdown, and the button to its sources when it has any. */
@Composable
fun AnswerContent(message: ChatMessage) {
    Column {
        MarkdownText(message.message)
        SourcesButton(message.webSearchResults, message.xPosts)
    }
}
