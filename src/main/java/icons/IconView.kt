/*
 * Wraps Material 3's Icon to draw an app icon resource. It flips the icon horizontally when the
 * icon is marked auto-mirrored and the layout runs right to left.
 */
package icons

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import graphics.IconResource

/** The app's icon composable. */
object IconView {
    /** Draws [icon] in [tint] (by default the content colour of the theme's surface). */
    @Composable
    fun Icon(
        icon: IconResource,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        tint: Color = LocalContentColor.current,
    ) {
        // Both conditions are needed: an icon in a left-to-right layout, or one that is not
        // marked, is drawn as it is.
        val mirrored = icon.autoMirrored && LocalLayoutDirection.current == LayoutDirection.Rtl
        // Scaling x by -1 mirrors the icon about its centre, so its size and place stay the same.
        Icon(painterResource(icon.resId), contentDescription, if (mirrored) modifier.scale(-1f, 1f) else modifier, tint)
    }
}
