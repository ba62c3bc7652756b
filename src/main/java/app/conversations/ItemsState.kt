/*
 * Immutable snapshot of a paged list: its items, the paging cursor, loading and
 * delete-confirmation flags, and the items targeted by actions or editing.
 */
package app.conversations

data class ItemsState(
    val items: List<Any?>,
    val cursor: String?,
    val isLoadingMore: Boolean,
    val isDeleteConfirmationPending: Boolean,
    val actionableItem: HistoryItemState?,
    val editableItem: HistoryItemState?,
) : HistoryState {
    /**
     * Builds a fresh list state with both flags false and no actionable or editable item. Called
     * with no arguments, it gives an empty list and a null cursor.
     */
    constructor(items: List<Any?> = emptyList(), cursor: String? = null) : this(
        items = items,
        cursor = cursor,
        isLoadingMore = false,
        isDeleteConfirmationPending = false,
        actionableItem = null,
        editableItem = null)

    override fun toString(): String {
        return "Data(items=$items, cursor=$cursor, isLoadingMore=$isLoadingMore, " +
            "isDeleteConfirmationPending=$isDeleteConfirmationPending, actionableItem=$actionableItem, " +
            "editableItem=$editableItem)"
    }
}
