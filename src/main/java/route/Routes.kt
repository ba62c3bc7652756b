package route

import image.ImageHolder

// The configurations of a route stack: each opens its own kind of child.

/** A child opened on an id: an image's details. */
data class ChildArgs(val id: String)

/** What a redirect leads to: the prompt that images were made from. */
data class StreamSource(val prompt: String)

/** A redirect to [source], shown by a stack child. */
data class Redirect(val source: StreamSource)

/** A stack child's arguments: the source it shows. */
data class Args(val source: StreamSource)

/** The route stack's first child: the images it lists. */
data class NavArgs(val images: List<ImageHolder>)

/** An image opened in the viewer, with its caption. */
data class ImageSource(val image: ImageHolder, val caption: String?)
