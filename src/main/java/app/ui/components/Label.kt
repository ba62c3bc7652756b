/*
 * Draws a list row of two text lines, a title above a subtitle, both inside the shared list-item
 * padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.ui.modifiers.listItemStyle

/** A title over a subtitle of at most [maxLines] lines. */
@Composable
fun Label(title: String, subtitle: String, modifier: Modifier = Modifier, maxLines: Int = 1) {
    Column(modifier.listItemStyle()) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        // A subtitle longer than maxLines is cut off and ends in an ellipsis, while the title has
        // no line limit.
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }
}
