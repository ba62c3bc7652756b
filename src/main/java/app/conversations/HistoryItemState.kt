/*
 * Pairs a history item with its loading flag. toString labels it as Item.
 */
package app.conversations

import history.HistoryItem

data class HistoryItemState(val historyItem: HistoryItem, val isLoading: Boolean) {
    override fun toString(): String {
        return "Item(historyItem=$historyItem, isLoading=$isLoading)"
    }
}
