/*
 * Turns thirteen packed colour longs into Compose Colors once, at construction, and derives from
 * them the text styles, a material3 ColorScheme and a Typography in the theme's font. Callers read
 * the named colours and styles directly, or hand colorScheme and typography to MaterialTheme, as
 * AppThemeContent does.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.theme.AppFont

/**
 * The app's colours, as app/theme/ThemeRegistry.java and DefaultProvider.java build them (from a
 * material3 scheme or from the palette cb.Palette), with the text styles drawn in them. Colours are
 * taken as Compose's packed Color values, the form the Java theme code holds.
 */
class AppTheme @JvmOverloads constructor(
    val isLight: Boolean,
    primary: Long,
    text: Long,
    secondaryText: Long,
    border: Long,
    onAccent: Long,
    accent: Long,
    divider: Long,
    background: Long,
    translucentBackground: Long,
    card: Long,
    highlight: Long,
    secondaryBackground: Long,
    tertiaryBackground: Long = secondaryBackground,
    val fontFamily: FontFamily = AppFont.fontFamily,
) {
    /**
     * In initialisers the bare names are the Long constructor parameters, not these properties;
     * that is why colorScheme below writes this.accent and the like. Several roles share one
     * colour there, such as background for both background and surface.
     */
    val primary = color(primary)
    val text = color(text)
    val secondaryText = color(secondaryText)
    val border = color(border)
    val onAccent = color(onAccent)
    val accent = color(accent)
    val divider = color(divider)
    val background = color(background)
    val translucentBackground = color(translucentBackground)
    val card = color(card)
    val highlight = color(highlight)
    val secondaryBackground = color(secondaryBackground)
    /**
     * When not passed, it is the same packed value as secondaryBackground.
     */
    val tertiaryBackground = color(tertiaryBackground)

    /**
     * Sizes are 13, 15, 20 and 24 sp. These must stay below text, which textStyle reads.
     */
    val smallText = textStyle(13)
    val regularText = textStyle(15)
    val xLargeText = textStyle(20)
    val xxLargeText = textStyle(24)

    /** The same colours in material3's roles (the reverse of ThemeRegistry.fromColors), for screens drawn with MaterialTheme. */
    val colorScheme: ColorScheme = (if (isLight) lightColorScheme() else darkColorScheme()).copy(
        primary = this.accent,
        onPrimary = this.onAccent,
        secondaryContainer = this.border,
        background = this.background,
        onBackground = this.text,
        surface = this.background,
        onSurface = this.text,
        surfaceVariant = this.translucentBackground,
        onSurfaceVariant = this.secondaryText,
        outlineVariant = this.divider,
        surfaceContainerHighest = this.card,
        surfaceContainerLow = this.highlight,
        surfaceDim = this.secondaryBackground,
        surfaceContainerLowest = this.tertiaryBackground,
    )

    /** material3's type scale in the app's font family. */
    val typography: Typography = Typography().run {
        // Inside run, displayLarge and the rest are the default Typography's styles; each keeps
        // its size and weight and takes the app's font family. They are passed by position, so the
        // order must match Typography's constructor.
        Typography(
            displayLarge.inFamily(), displayMedium.inFamily(), displaySmall.inFamily(),
            headlineLarge.inFamily(), headlineMedium.inFamily(), headlineSmall.inFamily(),
            titleLarge.inFamily(), titleMedium.inFamily(), titleSmall.inFamily(),
            bodyLarge.inFamily(), bodyMedium.inFamily(), bodySmall.inFamily(),
            labelLarge.inFamily(), labelMedium.inFamily(), labelSmall.inFamily(),
        )
    }

    private fun TextStyle.inFamily() = copy(fontFamily = fontFamily)

    private fun textStyle(size: Int) = TextStyle(color = text, fontFamily = fontFamily, fontSize = size.sp)

    /**
     * Color(ULong) reads the bits as Compose's packed form, so a long from ColorValues.packed
     * comes back as the same colour.
     */
    companion object {
        /** A packed Color value as Compose's Color. */
        fun color(packed: Long) = Color(packed.toULong())
    }
}
