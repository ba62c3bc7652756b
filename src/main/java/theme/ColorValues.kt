/*
 * Lets Java code pass colours as longs: it packs a Color, changes alpha on a packed colour, and
 * reads back each role AppTheme.colorScheme fills except background and onBackground.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Compose's Color and ColorScheme for Java code, which sees a Color only as its packed long. */
object ColorValues {
    /**
     * value.toLong() keeps the bits unchanged, the reverse of AppTheme.color.
     */
    fun Color.packed(): Long = value.toLong()

    /**
     * Unpacks, replaces only the alpha and repacks; the colour components and colour space stay.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = AppTheme.color(color).copy(alpha = alpha).packed()

    /**
     * Each returns one role of the given scheme, packed.
     */
    @JvmStatic fun primary(scheme: ColorScheme) = scheme.primary.packed()
    @JvmStatic fun onPrimary(scheme: ColorScheme) = scheme.onPrimary.packed()
    @JvmStatic fun secondaryContainer(scheme: ColorScheme) = scheme.secondaryContainer.packed()
    @JvmStatic fun surface(scheme: ColorScheme) = scheme.surface.packed()
    @JvmStatic fun onSurface(scheme: ColorScheme) = scheme.onSurface.packed()
    @JvmStatic fun surfaceVariant(scheme: ColorScheme) = scheme.surfaceVariant.packed()
    @JvmStatic fun onSurfaceVariant(scheme: ColorScheme) = scheme.onSurfaceVariant.packed()
    @JvmStatic fun outlineVariant(scheme: ColorScheme) = scheme.outlineVariant.packed()
    @JvmStatic fun surfaceContainerHighest(scheme: ColorScheme) = scheme.surfaceContainerHighest.packed()
    @JvmStatic fun surfaceContainerLow(scheme: ColorScheme) = scheme.surfaceContainerLow.packed()
    @JvmStatic fun surfaceContainerLowest(scheme: ColorScheme) = scheme.surfaceContainerLowest.packed()
    @JvmStatic fun surfaceDim(scheme: ColorScheme) = scheme.surfaceDim.packed()
}
