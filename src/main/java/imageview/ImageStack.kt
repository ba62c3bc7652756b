/*
 * Lays out the source's image as a full-width square painted in the image's colour, with a content
 * description built from its id. Below it come the optional caption and a clickable back text that
 * calls the component's onBack.
 */
package imageview

import ai.x.grok.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import imagestack.ImageStackComponent

/** The image viewer: the image at full width, its caption, and back. */
@Composable
fun ImageStack(component: ImageStackComponent, modifier: Modifier) {
    val image = component.source.image
    Column(modifier.padding(16.dp)) {
        Image(ColorPainter(Color(image.color)), stringResource(R.string.image_viewer, image.id), Modifier.fillMaxWidth().aspectRatio(1f))
        // With no caption nothing is drawn here, so the back text sits directly under the image.
        component.source.caption?.let { Text(it, Modifier.padding(vertical = 8.dp)) }
        Text(stringResource(R.string.route_back), Modifier.clickable { component.onBack() }.padding(8.dp))
    }
}
