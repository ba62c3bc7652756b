package app.nav

import com.arkivanov.decompose.router.stack.StackNavigator
import image.ImageHolder
import route.ImageSource

internal class ImageStackPusher(
    private val dispatcher: StackNavigator<Any>,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(image: Any?, caption: Any?) {
        when (kind) {
            // image must be an ImageHolder and caption a String or null; the ImageSource is appended
            // unless already on top.
            0 -> dispatcher.navigate(ImageSourceTopEnsurer(ImageSource(image as ImageHolder, caption as String?), 0), StackChangeListener(10))
            else -> dispatcher.navigate(ImageSourceTopEnsurer(ImageSource(image as ImageHolder, caption as String?), 1), StackChangeListener(12))
        }
    }
}
