package app.ui.button

import F1.A0_2
import android.os.Parcel
import android.os.Parcelable
import appearance.ThemeModeResolver
import theme.AppTheme
import theme.Spacing
import theme.ThemeFactory
import theme.ThemeLocals
import theme.ThemeMode
import theme.ThemeModeLocals

/**
 * Small preset. Its outer padding is a literal 6f rather than a Spacing value, and only
 * fillMaxWidth varies.
 */
class ButtonSizeSmall(
    val fillMaxWidth: Boolean,
) : ButtonSize(
    contentPadding = A0_2(Spacing.medium, Spacing.xSmall, Spacing.medium, Spacing.xSmall),
    outerPadding = A0_2(6f, 6f, 6f, 6f),
    iconSize = 18f,
    minSizeModifier = androidx.compose.foundation.layout.d_2.a(32f, 32f, x2.o_2.x),
) {
    override val isFillMaxWidth: Boolean
        get() = fillMaxWidth

    /**
     * The theme is built from the factory only when none is provided.
     */
    override fun contentColor(composer: l2.o_2): Long {
        val composerImpl = composer as l2.t_2
        composerImpl.a0(-1045884306)
        var theme = composerImpl.j(ThemeLocals.localTheme) as AppTheme?
        if (theme == null) {
            val factory = composerImpl.j(ThemeLocals.localThemeFactory) as ThemeFactory
            val mode = composerImpl.j(ThemeModeLocals.localThemeMode) as ThemeMode?
            theme = factory.create(mode ?: ThemeModeResolver.resolve(composerImpl), composerImpl)
        }
        // Small shares the smallText value with XSmall, not regularText as Medium and Large use.
        val value = theme.smallText.a.b
        composerImpl.q(false)
        return value
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonSizeSmall) {
            return false
        }
        return fillMaxWidth == other.fillMaxWidth
    }

    override fun hashCode(): Int = fillMaxWidth.hashCode()

    override fun toString(): String = "Small(fillMaxWidth=$fillMaxWidth)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a single int, 1 or 0, and SizeParcelCreator(1) decodes any nonzero value as true.
        dest.writeInt(if (fillMaxWidth) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSizeSmall> =
            SizeParcelCreator(1) as Parcelable.Creator<ButtonSizeSmall>
    }
}
