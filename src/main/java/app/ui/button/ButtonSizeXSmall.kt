/*
 * Holds the extra-small button's measures: Spacing.small horizontal and Spacing.xxSmall vertical
 * content padding, Spacing.xxSmall outer padding, an icon size of 16 and a 24 by 24 dp minimum.
 * Its font size is the theme's smallText, the same one ButtonSizeSmall reports. Only fillMaxWidth
 * is compared, hashed and written to parcels.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.button

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import appearance.ThemeModeResolver
import theme.Spacing
import theme.ThemeLocals
import theme.ThemeModeLocals

class ButtonSizeXSmall(
    val fillMaxWidth: Boolean,
) : ButtonSize(
    contentPadding = PaddingValues(Spacing.small, Spacing.xxSmall, Spacing.small, Spacing.xxSmall),
    outerPadding = PaddingValues(Spacing.xxSmall, Spacing.xxSmall, Spacing.xxSmall, Spacing.xxSmall),
    iconSize = 16f,
    minSizeModifier = Modifier.defaultMinSize(24.dp, 24.dp),
) {
    override val isFillMaxWidth: Boolean
        get() = fillMaxWidth

    /**
     * When no theme is provided, one is built from the factory using the provided mode, or else
     * ThemeModeResolver.resolve. endReplaceGroup runs before the return so that the group stays
     * balanced.
     */
    override fun contentColor(composer: Composer): TextUnit {
        val composerImpl = composer
        composerImpl.startReplaceGroup(-1100319956)
        var theme = composerImpl.consume(ThemeLocals.localTheme)
        if (theme == null) {
            val factory = composerImpl.consume(ThemeLocals.localThemeFactory)
            val mode = composerImpl.consume(ThemeModeLocals.localThemeMode)
            theme = factory.create(mode ?: ThemeModeResolver.resolve(composerImpl), composerImpl)
        }
        val value = theme.smallText.fontSize
        composerImpl.endReplaceGroup()
        return value
    }

    override fun describeContents(): Int = 0

    /**
     * ButtonSizeXSmall(false) equals another ButtonSizeXSmall(false), and both hash to 1237.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonSizeXSmall) {
            return false
        }
        return fillMaxWidth == other.fillMaxWidth
    }

    override fun hashCode(): Int = fillMaxWidth.hashCode()

    override fun toString(): String = "XSmall(fillMaxWidth=$fillMaxWidth)"

    /**
     * SizeParcelCreator(3) reads this int back, turning 1 into true and 0 into false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (fillMaxWidth) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSizeXSmall> =
            SizeParcelCreator(3) as Parcelable.Creator<ButtonSizeXSmall>
    }
}
