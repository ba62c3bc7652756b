package viewer

import model.MediaItem

/** What the media viewer opens on: the items and the index of the one to show first. */
data class MediaViewerArgs(val index: Int, val items: List<MediaItem>)
