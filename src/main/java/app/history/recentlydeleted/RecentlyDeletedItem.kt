package app.history.recentlydeleted

import grok_api.Conversation

/** A conversation in the recently deleted list; [isDeleting] while its deletion for good runs. */
data class RecentlyDeletedItem(val conversation: Conversation, val isDeleting: Boolean)

typealias Item = RecentlyDeletedItem
