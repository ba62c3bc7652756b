package image

/** An image: its id, the prompt it was made from and its colour (ARGB), which the placeholder art shows. */
data class ImageHolder(val id: String, val prompt: String, val color: Long)
