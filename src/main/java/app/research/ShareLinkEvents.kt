package app.research

/** A conversation's share link, made or found in the cache. */
data class ShareLinkCreated(val url: String)

/** The share link could not be made. */
data object ShareLinkFailed
