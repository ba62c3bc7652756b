/*
 * Shows one stack child's prompt, the images whose prompt equals it, and a back label that calls
 * the request's back handler.
 */
package slot

import ai.x.grok.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import stack.StackRequest

/** A stack child's screen: the prompt it was redirected to and every image made from it; back pops it. */
@Composable
fun ComposableSlot(request: StackRequest, modifier: Modifier) {
    Column(modifier.padding(16.dp)) {
        Text(stringResource(R.string.route_prompt, request.args.source.prompt))
        // Matching is exact string equality, so a difference in case or spacing leaves an image
        // out; with no match, only the prompt and the back label show.
        for (image in request.data.filter { it.prompt == request.args.source.prompt }) {
            // Each image is a 64 dp swatch of its colour, with its id as the content description.
            Image(ColorPainter(Color(image.color)), image.id, Modifier.padding(vertical = 4.dp).size(64.dp))
        }
        Text(stringResource(R.string.route_back), Modifier.clickable { request.back.onBack() }.padding(8.dp))
    }
}
