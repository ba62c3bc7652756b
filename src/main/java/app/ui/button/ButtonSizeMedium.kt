/*
 * Holds the medium button's measures: Spacing.medium horizontal and Spacing.xSmall vertical
 * content padding, Spacing.xSmall outer padding, an icon size of 20 and a 36 by 36 dp minimum. Its
 * font size is the same regularText value that ButtonSizeLarge returns. fillMaxWidth is the only
 * value that is compared, hashed or written to a parcel.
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

class ButtonSizeMedium(
    val fillMaxWidth: Boolean,
) : ButtonSize(
    contentPadding = PaddingValues(Spacing.medium, Spacing.xSmall, Spacing.medium, Spacing.xSmall),
    outerPadding = PaddingValues(Spacing.xSmall, Spacing.xSmall, Spacing.xSmall, Spacing.xSmall),
    iconSize = 20f,
    minSizeModifier = Modifier.defaultMinSize(36.dp, 36.dp),
) {
    override val isFillMaxWidth: Boolean
        get() = fillMaxWidth

    /**
     * Opens a replace group under its own key, reads the provided theme or builds one from the
     * factory with the provided or resolved mode, and closes the group before returning.
     */
    override fun contentColor(composer: Composer): TextUnit {
        val composerImpl = composer
        composerImpl.startReplaceGroup(1272776370)
        var theme = composerImpl.consume(ThemeLocals.localTheme)
        if (theme == null) {
            val factory = composerImpl.consume(ThemeLocals.localThemeFactory)
            val mode = composerImpl.consume(ThemeModeLocals.localThemeMode)
            theme = factory.create(mode ?: ThemeModeResolver.resolve(composerImpl), composerImpl)
        }
        val value = theme.regularText.fontSize
        composerImpl.endReplaceGroup()
        return value
    }

    override fun describeContents(): Int = 0

    /**
     * Only another ButtonSizeMedium can be equal: a ButtonSizeSmall with the same flag is unequal,
     * even though both hash to 1231 or 1237.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonSizeMedium) {
            return false
        }
        return fillMaxWidth == other.fillMaxWidth
    }

    override fun hashCode(): Int = fillMaxWidth.hashCode()

    override fun toString(): String = "Medium(fillMaxWidth=$fillMaxWidth)"

    /**
     * SizeParcelCreator(0) reads this back with readInt() != 0, so the 0 or 1 written here
     * restores the same flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (fillMaxWidth) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSizeMedium> =
            SizeParcelCreator(0) as Parcelable.Creator<ButtonSizeMedium>
    }
}
