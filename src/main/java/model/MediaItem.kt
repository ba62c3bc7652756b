package model

/** One image of the history's media, with the link of its preview. */
data class MediaItem(val id: String, val url: String, val previewUrl: String)
