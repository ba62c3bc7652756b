package app.ui.button

import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

/**
 * Each subclass passes constants here, so only isFillMaxWidth differs between instances.
 * contentColor() gives the label's font size, from the theme's text style for the size.
 */
abstract class ButtonSize(
    val contentPadding: PaddingValues,
    val outerPadding: PaddingValues,
    val iconSize: Float,
    val minSizeModifier: Modifier,
) : Parcelable {
    abstract val isFillMaxWidth: Boolean

    abstract fun contentColor(composer: Composer): TextUnit
}
