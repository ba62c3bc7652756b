/*
 * Holds the small button's measures: the same content padding as ButtonSizeMedium, a literal 6 dp
 * outer padding on every side, an icon size of 18 and a 32 by 32 dp minimum. It reports the
 * theme's smallText font size, which ButtonSizeXSmall also uses. Equality, hashing and parceling
 * are keyed on fillMaxWidth alone.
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

class ButtonSizeSmall(
    val fillMaxWidth: Boolean,
) : ButtonSize(
    contentPadding = PaddingValues(Spacing.medium, Spacing.xSmall, Spacing.medium, Spacing.xSmall),
    outerPadding = PaddingValues(6.dp, 6.dp, 6.dp, 6.dp),
    iconSize = 18f,
    minSizeModifier = Modifier.defaultMinSize(32.dp, 32.dp),
) {
    override val isFillMaxWidth: Boolean
        get() = fillMaxWidth

    /**
     * If no theme is provided, the factory builds one from the provided mode, or from
     * ThemeModeResolver.resolve when that mode is null. The replace group opened first is closed
     * before the value is returned.
     */
    override fun contentColor(composer: Composer): TextUnit {
        val composerImpl = composer
        composerImpl.startReplaceGroup(-1045884306)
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

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonSizeSmall) {
            return false
        }
        return fillMaxWidth == other.fillMaxWidth
    }

    /**
     * Gives 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int = fillMaxWidth.hashCode()

    override fun toString(): String = "Small(fillMaxWidth=$fillMaxWidth)"

    /**
     * SizeParcelCreator(1) rebuilds a ButtonSizeSmall from this one int, and any nonzero value
     * means true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (fillMaxWidth) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSizeSmall> =
            SizeParcelCreator(1) as Parcelable.Creator<ButtonSizeSmall>
    }
}
