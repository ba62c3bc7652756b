/*
 * One row per image in request.args.images: a colour swatch, the prompt and two links, each
 * forwarding to a callback on request.set. An empty list gives an empty scrolling column.
 */
package stackview

import ai.x.grok.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import navchild.NavRequest
import route.StreamSource

/** The route stack's first screen: its images; an image opens in the viewer, its links open its details or its prompt. */
@Composable
fun ComponentStack(request: NavRequest, modifier: Modifier) {
    // padding comes after verticalScroll, so the 16 dp inset scrolls with the rows rather than
    // framing the viewport.
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        for (image in request.args.images) {
            Row(Modifier.padding(vertical = 8.dp)) {
                // The swatch is painted in image.color and uses the prompt as its content
                // description; tapping it passes the image and its prompt to onOpenImage.
                Image(
                    ColorPainter(Color(image.color)),
                    image.prompt,
                    Modifier.size(96.dp).clickable { request.set.onOpenImage(image, image.prompt) },
                )
                Column(Modifier.padding(start = 12.dp)) {
                    Text(image.prompt)
                    // clickable comes before padding, so the 4 dp around each link is tappable
                    // too; details open by image id.
                    Text(stringResource(R.string.route_details, image.id), Modifier.clickable { request.set.onOpen(image.id) }.padding(4.dp))
                    // Redirects to a StreamSource built from the image's prompt.
                    Text(stringResource(R.string.route_source, image.id), Modifier.clickable { request.set.onRedirect(StreamSource(image.prompt)) }.padding(4.dp))
                }
            }
        }
    }
}
