/*
 * Supplies the large button's measures: Spacing.large horizontal and Spacing.small vertical
 * content padding, Spacing.small outer padding on every side, an icon size of 22 and a 44 by 44 dp
 * minimum. contentColor needs the file-level opt-in because Composer.consume is an internal
 * Compose API. Equality, hashing and parceling depend on fillMaxWidth alone.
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
import parcel.ParcelCreator
import theme.Spacing
import theme.ThemeLocals
import theme.ThemeModeLocals

class ButtonSizeLarge(
    val fillMaxWidth: Boolean,
) : ButtonSize(
    contentPadding = PaddingValues(Spacing.large, Spacing.small, Spacing.large, Spacing.small),
    outerPadding = PaddingValues(Spacing.small, Spacing.small, Spacing.small, Spacing.small),
    iconSize = 22f,
    minSizeModifier = Modifier.defaultMinSize(44.dp, 44.dp),
) {
    override val isFillMaxWidth: Boolean
        get() = fillMaxWidth

    /**
     * Reads the provided theme, or builds one from the factory when none is provided, using the
     * provided mode or else ThemeModeResolver.resolve, and returns regularText's font size.
     * endReplaceGroup must run before the return so that the group opened first is closed.
     */
    override fun contentColor(composer: Composer): TextUnit {
        val composerImpl = composer
        composerImpl.startReplaceGroup(-1866653278)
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

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonSizeLarge) {
            return false
        }
        return fillMaxWidth == other.fillMaxWidth
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so equal instances always hash
     * alike.
     */
    override fun hashCode(): Int = fillMaxWidth.hashCode()

    override fun toString(): String = "Large(fillMaxWidth=$fillMaxWidth)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (fillMaxWidth) 1 else 0)
    }

    /**
     * SizeParcelCreator has no case for this class, so CREATOR uses ParcelCreator with 16 instead.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSizeLarge> =
            ParcelCreator(16) as Parcelable.Creator<ButtonSizeLarge>
    }
}
