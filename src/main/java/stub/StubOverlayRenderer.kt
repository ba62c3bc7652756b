/*
 * Render emits no composable, so the overlay draws nothing and takes no space.
 */
package stub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import overlay.OverlayRenderer

/** The preview's overlay: never shows a task. */
class StubOverlayRenderer : OverlayRenderer {
    @Composable
    override fun Render(modifier: Modifier) = Unit
}
