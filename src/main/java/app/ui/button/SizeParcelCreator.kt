package app.ui.button

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.perf.metrics.Trace

/**
 * type selects the class to read. The size classes use 0 to 3, so renumbering would break their
 * CREATOR fields.
 */
class SizeParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        // Any type outside 0 to 5 reads two longs into Z9.i_2.
        when(type){
            0 -> return ButtonSizeMedium(parcel.readInt() != 0)
            1 -> return ButtonSizeSmall(parcel.readInt() != 0)
            2 -> return ButtonSizeXLarge(parcel.readInt() != 0)
            3 -> return ButtonSizeXSmall(parcel.readInt() != 0)
            4 -> return Trace(parcel, false)
            5 -> return W9.a_2(parcel)
            else -> return Z9.i_2(parcel.readLong(), parcel.readLong())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Each index must yield the same class as in createFromParcel.
        when(type){
            0 -> return arrayOfNulls<ButtonSizeMedium>(size) as Array<Any?>
            1 -> return arrayOfNulls<ButtonSizeSmall>(size) as Array<Any?>
            2 -> return arrayOfNulls<ButtonSizeXLarge>(size) as Array<Any?>
            3 -> return arrayOfNulls<ButtonSizeXSmall>(size) as Array<Any?>
            4 -> return arrayOfNulls<Trace>(size) as Array<Any?>
            5 -> return arrayOfNulls<W9.a_2>(size) as Array<Any?>
            else -> return arrayOfNulls<Z9.i_2>(size) as Array<Any?>
        }
    }
}
