/*
 * Draws one prompt suggestion, either as a clickable row of text or as a padded card; both pass
 * the item itself back to onClick. ItemContent adds a divider under every row except the list's
 * last element.
 */
package app.backdrop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import grok_api.HomePrompt

/** A suggestion of the keyed list, with a divider below all but the last. */
@Composable
internal fun ItemContent(items: List<Any?>, item: Any?, onClick: (Any?) -> Unit) {
    RowItemContent(item, onClick)
    // Compares by identity, so only the very object at the end of the list skips the divider; last
    // throws if items is empty.
    if (item !== items.last()) HorizontalDivider()
}

/** A suggestion of the grid: a card with its text. */
@Composable
internal fun GridItemContent(item: Any?, onClick: (Any?) -> Unit) {
    Card({ onClick(item) }, Modifier.padding(4.dp)) {
        Text((item as HomePrompt).text, Modifier.padding(12.dp))
    }
}

/** A suggestion's row: its text, tapped to send it. */
@Composable
internal fun RowItemContent(item: Any?, onClick: (Any?) -> Unit) {
    Text((item as HomePrompt).text, Modifier.fillMaxWidth().clickable { onClick(item) }.padding(horizontal = 16.dp, vertical = 12.dp))
}
