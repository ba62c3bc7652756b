/*
 * Gives XXLarge buttons the same paddings and icon size of 24 as ButtonSizeXLarge, with a 56 by 56
 * dp minimum, and reports the theme's xxLargeText font size. Unlike the other sizes, contentColor
 * works out a missing theme mode itself from LocalInspectionMode and
 * ThemeModeResolver.isSystemDark, instead of calling ThemeModeResolver.resolve. Equality, hashing
 * and parceling use only fillMaxWidth, and parcels are read through ParcelCreator with 17.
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
import androidx.compose.ui.platform.LocalInspectionMode
import appearance.ThemeModeResolver
import parcel.ParcelCreator
import theme.Spacing
import theme.ThemeLocals
import theme.ThemeMode
import theme.ThemeModeLocals

class ButtonSizeXXLarge(
    val fillMaxWidth: Boolean,
) : ButtonSize(
    contentPadding = PaddingValues(Spacing.xLarge, Spacing.medium, Spacing.xLarge, Spacing.medium),
    outerPadding = PaddingValues(Spacing.medium, Spacing.medium, Spacing.medium, Spacing.medium),
    iconSize = 24f,
    minSizeModifier = Modifier.defaultMinSize(56.dp, 56.dp),
) {
    override val isFillMaxWidth: Boolean
        get() = fillMaxWidth

    /**
     * Two replace groups are involved. The inner one wraps only the LocalInspectionMode read and
     * is closed before branching. The outer one is closed after xxLargeText is read, and that
     * close must run before the return.
     */
    override fun contentColor(composer: Composer): TextUnit {
        val composerImpl = composer
        composerImpl.startReplaceGroup(686373218)
        var theme = composerImpl.consume(ThemeLocals.localTheme)
        if (theme == null) {
            val factory = composerImpl.consume(ThemeLocals.localThemeFactory)
            // A provided mode is used unchanged; only a null mode goes through the derivation
            // below.
            var mode = composerImpl.consume(ThemeModeLocals.localThemeMode)
            if (mode == null) {
                // No mode provided: derive one from the environment
                composerImpl.startReplaceGroup(1295570122)
                val inspectionMode = composerImpl.consume(LocalInspectionMode)
                composerImpl.endReplaceGroup()
                // In inspection mode the mode is STANDARD, and the system's night mode is not read.
                mode = if (inspectionMode) {
                    ThemeMode.STANDARD
                } else if (ThemeModeResolver.isSystemDark(composerImpl)) {
                    // The mode is LIGHTS_OUT only when the system is in night mode; every other path
                    // yields STANDARD.
                    ThemeMode.LIGHTS_OUT
                } else {
                    ThemeMode.STANDARD
                }
            }
            // mode is non-null here on every path, so the factory always receives a concrete
            // ThemeMode.
            theme = factory.create(mode, composerImpl)
        }
        val value = theme.xxLargeText.fontSize
        composerImpl.endReplaceGroup()
        return value
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonSizeXXLarge) {
            return false
        }
        return fillMaxWidth == other.fillMaxWidth
    }

    /**
     * Gives 1231 for true and 1237 for false, the same hashes as ButtonSizeXLarge, although
     * instances of the two classes never compare equal.
     */
    override fun hashCode(): Int = fillMaxWidth.hashCode()

    override fun toString(): String = "XXLarge(fillMaxWidth=$fillMaxWidth)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (fillMaxWidth) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSizeXXLarge> =
            ParcelCreator(17) as Parcelable.Creator<ButtonSizeXXLarge>
    }
}
