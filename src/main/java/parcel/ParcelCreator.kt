/*
 * One creator serving two parcelable classes chosen by type. Each reads a single int and treats
 * any non-zero value as true.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.ui.button.ButtonSizeLarge
import app.ui.button.ButtonSizeXXLarge

/** The Parcelable creator of the button sizes that app/ui/button/SizeParcelCreator.kt doesn't read: 16 Large, 17 XXLarge. */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        16 -> ButtonSizeLarge(parcel.readInt() != 0)
        17 -> ButtonSizeXXLarge(parcel.readInt() != 0)
        else -> throw IllegalArgumentException("no parcelable of type $type")
    }

    /**
     * Arrays are typed by the chosen class and then cast to Array<Any?> to fit the shared
     * signature; any other type throws, as in createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        16 -> arrayOfNulls<ButtonSizeLarge>(size) as Array<Any?>
        17 -> arrayOfNulls<ButtonSizeXXLarge>(size) as Array<Any?>
        else -> throw IllegalArgumentException("no parcelable of type $type")
    }
}
