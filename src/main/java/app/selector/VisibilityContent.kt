/*
 * Supplies small composable decorations as reusable content lambdas for animated-visibility
 * blocks. Each instance fixes its variant when built, and invoke draws for that variant: a themed
 * icon on a faint backdrop for 0 or 1, and a bullet character for any other value. The companion
 * holds one shared instance per variant.
 */
package app.selector

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import graphics.IconResource
import i2.n5_2
import icons.IconView
import palette.TextColors
import resources.Strings
import theme.AppTheme

class VisibilityContent(val variant: Int) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Variants other than 0 and 1, not only 2, fall through to the bullet.
        when (variant) {
            0 -> {
                val icon = IconResource(2131230956, false)
                val tint = AppTheme.colors(composer).primaryIcon
                // Modifier order matters here: the 4dp end gap lies outside the 24dp box, and the
                // backdrop is drawn after the 2dp inner padding, so it covers 24 - 2*2 = 20dp, and
                // at 0.2 alpha it stays a faint tint behind the icon.
                IconView.Icon(
                    icon,
                    Strings.resolve(composer, 2131820894),
                    Modifier
                        .padding(end = 4.dp)
                        .size(24.dp)
                        .padding(2.dp)
                        .background(
                            AppTheme.colors(composer).iconBackdrop.copy(alpha = 0.2f),
                            AppTheme.shapes(composer).iconShape
                        ),
                    tint,
                    false,
                    composer,
                    0,
                    16
                )
            }

            // Same layout as variant 0 but with a 22dp box, which gives an 18dp backdrop, and the
            // secondary icon tint.
            1 -> {
                val icon = IconResource(2131230971, false)
                val tint = AppTheme.colors(composer).secondaryIcon
                IconView.Icon(
                    icon,
                    Strings.resolve(composer, 2131820861),
                    Modifier
                        .padding(end = 4.dp)
                        .size(22.dp)
                        .padding(2.dp)
                        .background(
                            AppTheme.colors(composer).iconBackdrop.copy(alpha = 0.2f),
                            AppTheme.shapes(composer).iconShape
                        ),
                    tint,
                    false,
                    composer,
                    0,
                    16
                )
            }

            else -> {
                // The bullet takes the theme's secondary text colour and keeps the same 4dp end
                // gap as the icons.
                val color = TextColors.secondary(composer)
                n5_2.b(
                    "\u2022",
                    Modifier.padding(end = 4.dp),
                    color,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    54,
                    0,
                    131064
                )
            }
        }
    }

    /**
     * Shared instances let callers pass the same object each time instead of building a new lambda
     * on every use.
     */
    companion object {
        @JvmField
        val LEADING_ICON = VisibilityContent(0)

        @JvmField
        val TRAILING_ICON = VisibilityContent(1)

        @JvmField
        val BULLET_DOT = VisibilityContent(2)
    }
}
