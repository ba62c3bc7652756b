package app.events

/** An event for the root's host: open [link], a conversation id. */
data class OpenLinkEvent(val link: String)
