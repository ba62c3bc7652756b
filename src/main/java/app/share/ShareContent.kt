package app.share

/** What the share sheet sends: a link or an image. */
sealed interface ShareContent
