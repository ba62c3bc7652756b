/*
 * Six named steps, from 2 dp up to 24 dp.
 */
package theme

import androidx.compose.ui.unit.dp

/** The design system's spacing steps. */
object Spacing {
    val xxSmall = 2.dp
    val xSmall = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val large = 16.dp
    val xLarge = 24.dp
}
