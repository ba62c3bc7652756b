package app.ui.button

import F1.A0_2
import X2.H0_2
import android.os.Parcel
import android.os.Parcelable
import app.survey.h0_2
import parcel.ParcelCreator
import theme.AppTheme
import theme.Spacing
import theme.ThemeFactory
import theme.ThemeLocals
import theme.ThemeMode
import theme.ThemeModeLocals

/**
 * Largest preset, with a 56f minimum and a 24f icon. Its CREATOR is ParcelCreator(17) rather than
 * SizeParcelCreator.
 */
class ButtonSizeXXLarge(
    val fillMaxWidth: Boolean,
) : ButtonSize(
    contentPadding = A0_2(Spacing.xLarge, Spacing.medium, Spacing.xLarge, Spacing.medium),
    outerPadding = A0_2(Spacing.medium, Spacing.medium, Spacing.medium, Spacing.medium),
    iconSize = 24f,
    minSizeModifier = androidx.compose.foundation.layout.d_2.a(56f, 56f, x2.o_2.x),
) {
    override val isFillMaxWidth: Boolean
        get() = fillMaxWidth

    /**
     * Unlike the other sizes, this one computes the mode fallback inline instead of calling
     * ThemeModeResolver.
     */
    override fun contentColor(composer: l2.o_2): Long {
        val composerImpl = composer as l2.t_2
        composerImpl.a0(686373218)
        var theme = composerImpl.j(ThemeLocals.localTheme) as AppTheme?
        if (theme == null) {
            val factory = composerImpl.j(ThemeLocals.localThemeFactory) as ThemeFactory
            var mode = composerImpl.j(ThemeModeLocals.localThemeMode) as ThemeMode?
            if (mode == null) {
                // No mode provided: derive one from the environment
                composerImpl.a0(1295570122)
                val inspectionMode = composerImpl.j(H0_2.a) as Boolean
                composerImpl.q(false)
                // When the H0_2.a local is true the mode is STANDARD, and h0_2.B is not called.
                mode = if (inspectionMode) {
                    ThemeMode.STANDARD
                } else if (h0_2.B(composerImpl, 1295571704, composerImpl, false)) {
                    // The mode is LIGHTS_OUT only when h0_2.B returns true; every other path
                    // yields STANDARD.
                    ThemeMode.LIGHTS_OUT
                } else {
                    ThemeMode.STANDARD
                }
            }
            // mode is non-null here, so the factory always receives a concrete mode.
            theme = factory.create(mode, composerImpl)
        }
        val value = theme.xxLargeText.a.b
        composerImpl.q(false)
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

    override fun hashCode(): Int = fillMaxWidth.hashCode()

    override fun toString(): String = "XXLarge(fillMaxWidth=$fillMaxWidth)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int, 1 or 0, and the creator treats any nonzero value as true.
        dest.writeInt(if (fillMaxWidth) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonSizeXXLarge> =
            ParcelCreator(17) as Parcelable.Creator<ButtonSizeXXLarge>
    }
}
