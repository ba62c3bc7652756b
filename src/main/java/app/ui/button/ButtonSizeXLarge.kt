/*
 * Holds the extra-large button's measures: Spacing.xLarge horizontal and Spacing.medium vertical
 * content padding, Spacing.medium outer padding, an icon size of 24 and a 52 by 52 dp minimum. It
 * shares its paddings and icon size with ButtonSizeXXLarge but has a smaller minimum and reads
 * xLargeText's font size. Equality, hashing and parcels use fillMaxWidth only.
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

class ButtonSizeXLarge(
    val fillMaxWidth: Boolean,
) : ButtonSize(
    contentPadding = PaddingValues(Spacing.xLarge, Spacing.medium, Spacing.xLarge, Spacing.medium),
    outerPadding = PaddingValues(Spacing.medium, Spacing.medium, Spacing.medium, Spacing.medium),
    iconSize = 24f,
    minSizeModifier = Modifier.defaultMinSize(52.dp, 52.dp),
) {
    override val isFillMaxWidth: Boolean
        get() = fillMaxWidth

    /**
     * Reads the provided theme or, when none is provided, builds one from the factory with the
     * provided mode or ThemeModeResolver.resolve. The group opened here is closed before
     * xLargeText's size is returned.
     */
    override fun contentColor(composer: Composer): TextUnit {
        val composerImpl = composer
        composerImpl.startReplaceGroup(-1921088928)
        var theme = composerImpl.consume(ThemeLocals.localTheme)
        if (theme == null) {
            val factory = composerImpl.consume(ThemeLocals.localThemeFactory)
            val mode = composerImpl.consume(ThemeModeLocals.localThemeMode)
            theme = factory.create(mode ?: ThemeModeResolver.resolve(composerImpl), composerImpl)
        }
        val value = theme.xLargeText.fontSize
        composerImpl.endReplaceGroup()
        return value
    }

    override fun describeContents(): Int = 0

    /**
     * Only another ButtonSizeXLarge with the same flag is equal; a ButtonSizeXXLarge(true) is not,
     * even though its paddings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonSizeXLarge) {
            return false
        }
        return fillMaxWidth == other.fillMaxWidth
    }

    override fun hashCode(): Int = fillMaxWidth.hashCode()

    override fun toString(): String = "XLarge(fillMaxWidth=$fillMaxWidth)"

    /**
     * SizeParcelCreator(2) reads this back as readInt() != 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (fillMaxWidth) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSizeXLarge> =
            SizeParcelCreator(2) as Parcelable.Creator<ButtonSizeXLarge>
    }
}
