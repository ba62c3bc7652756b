/*
 * Forwards to Compose's Font with the default style, so Java gets a Font from a plain resource id.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** A font resource of the given weight, for Java code (Compose's Font(resId, ...) takes a value class). */
object Fonts {
    @JvmStatic
    fun font(resId: Int, weight: FontWeight) = Font(resId, weight)
}
