package app.nav

import com.arkivanov.decompose.router.stack.StackNavigator
import image.ImageHolder
import route.ImageSource

internal class ImageStackPusher(
    private val dispatcher: StackNavigator<Any>,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // p1 must be an ImageHolder and p2 a String or null; the ImageSource is appended
            // unless already on top.
            0 -> dispatcher.navigate(ImageSourceTopEnsurer(ImageSource(p1 as ImageHolder, p2 as String?), 0), StackChangeListener(10))
            else -> dispatcher.navigate(ImageSourceTopEnsurer(ImageSource(p1 as ImageHolder, p2 as String?), 1), StackChangeListener(12))
        }
    }
}
