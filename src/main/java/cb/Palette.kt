/*
 * Holds packed colour values as JVM static fields, so the Java theme classes read them with no
 * getter. Each value is a Compose Color turned into its packed form by packed(). The one-letter
 * fields are used by their names as they stand.
 */
package cb

import androidx.compose.ui.graphics.Color
import theme.ColorValues.packed

/**
 * The app's palette, read by the theme code (app/theme/LightColorTokens.java, DarkColorTokens.java,
 * DefaultProvider.java): packed colours, white, black and the accent, and the light and dark
 * themes' tones.
 */
object Palette {
    /**
     * Each colour is packed once, when the object is first initialised, and after that it is read
     * as a plain field.
     */
    @JvmField val a = Color(0xFFE8F5FD).packed()
    @JvmField val b = Color(0xFF16181C).packed()
    @JvmField val c = Color(0xFFEFF3F4).packed()
    @JvmField val d = Color(0xFF202327).packed()
    @JvmField val e = Color(0xFFF7F9F9).packed()
    @JvmField val f = Color(0xFFEDEFF1).packed()
    @JvmField val g = Color(0xFFCFD9DE).packed()
    @JvmField val h = Color(0xFF71767B).packed()
    @JvmField val i = Color(0xFFB9CAD3).packed()
    @JvmField val j = Color(0xFF536471).packed()
    @JvmField val k = Color(0xFF8B98A5).packed()
    @JvmField val l = Color(0xFF0F1419).packed()
    @JvmField val m = Color(0xFF000000).packed()
    @JvmField val n = Color(0xFFE1E8ED).packed()
    @JvmField val o = Color(0xFFD6D9DB).packed()
    @JvmField val p = Color(0xFF333639).packed()
    @JvmField val q = Color(0xFF3E4144).packed()
    @JvmField val r = Color(0xFFFCFCFC).packed()
    @JvmField val s = Color(0xFF1D9BF0).packed()
    @JvmField val t = Color(0xFFF4212E).packed()
    @JvmField val u = Color(0xFF00BA7C).packed()
    /**
     * The named colours follow the lettered ones and are packed in the same way. A Java reader
     * uses them by these names.
     */
    @JvmField val white = Color(0xFFFFFFFF).packed()
    @JvmField val black = Color(0xFF000000).packed()
    @JvmField val accent = Color(0xFF1D9BF0).packed()

    /** Read by the token classes before the tones (the palette's class initialisation). */
    @JvmField val z = 0
}
