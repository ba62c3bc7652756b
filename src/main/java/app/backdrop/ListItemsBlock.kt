/*
 * Adds a list of items to a lazy list or lazy grid, chosen by kind: 0 is a keyed list, 1 is a
 * grid, and any other value is a list without keys. The receiver must match the chosen scope,
 * otherwise the cast throws.
 */
package app.backdrop

import E7.ItemKeyFactory
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items

class ListItemsBlock(val items: List<Any?>, val kind: Int, val itemContent: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (this.kind) {
            0 -> {
                val scope = receiver as LazyListScope
                // Keys come from the key factory, so list items keep their identity when the list
                // changes.
                scope.items(this.items, key = ItemKeyFactory(17)) { item ->
                    ItemContent(items, item, itemContent)
                }
            }
            1 -> {
                val scope = receiver as LazyGridScope
                scope.items(this.items) { item ->
                    GridItemContent(item, itemContent)
                }
            }
            else -> {
                val scope = receiver as LazyListScope
                scope.items(this.items) { item ->
                    RowItemContent(item, itemContent)
                }
            }
        }
    }
}
