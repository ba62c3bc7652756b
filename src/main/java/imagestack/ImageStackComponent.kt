package imagestack

import com.arkivanov.decompose.ComponentContext
import route.ImageSource

/** The image viewer on a route stack: the image it shows and how it goes back. */
class ImageStackComponent(
    componentContext: ComponentContext,
    val source: ImageSource,
    val onBack: () -> Unit,
) : ComponentContext by componentContext
