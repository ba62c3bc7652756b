package app.ui.button

import F1.A0_2
import android.os.Parcelable

/**
 * Each subclass passes constants here, so only isFillMaxWidth differs between instances.
 */
abstract class ButtonSize(
    val contentPadding: A0_2,
    val outerPadding: A0_2,
    val iconSize: Float,
    val minSizeModifier: x2.r_2,
) : Parcelable {
    abstract val isFillMaxWidth: Boolean

    abstract fun contentColor(composer: l2.o_2): Long
}
