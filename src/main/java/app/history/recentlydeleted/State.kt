/*
 * Serializable screen state bundling the list, menu sheet and delete dialog; the explicit serial
 * name identifies it in serialized data, and defaults give a loading list.
 */
package app.history.recentlydeleted

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.x.grok.history.settings.recentlydeleted.GrokRecentlyDeletedComponent.State")
data class State(
    val recentlyDeletedState: RecentlyDeletedState = Loading,
    val menuSheetState: MenuSheetState = MenuSheetHidden,
    val deleteConfirmationDialogState: DeleteConfirmationDialogState = DeleteConfirmationDialogHidden
)
