/*
 * Menu sheet state showing the sheet for one conversation id.
 */
package app.history.recentlydeleted

import kotlinx.serialization.Serializable

@Serializable
data class Visible(val id: ConversationId) : MenuSheetState
