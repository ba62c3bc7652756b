/*
 * Rebuilds four button sizes from a parcel, choosing the class by the constructor's type: 0 gives
 * Medium, 1 Small, 2 XLarge and 3 XSmall. ButtonSizeLarge and ButtonSizeXXLarge are not covered.
 */
package app.ui.button

import android.os.Parcel
import android.os.Parcelable

class SizeParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        // Any type outside 0 to 3 is refused.
        when(type){
            // Each case reads the single int that writeToParcel wrote, and any nonzero value means
            // fillMaxWidth is true.
            0 -> return ButtonSizeMedium(parcel.readInt() != 0)
            1 -> return ButtonSizeSmall(parcel.readInt() != 0)
            2 -> return ButtonSizeXLarge(parcel.readInt() != 0)
            3 -> return ButtonSizeXSmall(parcel.readInt() != 0)
            else -> throw IllegalArgumentException("no parcelable of type $type")
        }
    }

    /**
     * Uses the same type mapping as createFromParcel, so type 2 gives an all-null ButtonSizeXLarge
     * array of the given size.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when(type){
            0 -> return arrayOfNulls<ButtonSizeMedium>(size) as Array<Any?>
            1 -> return arrayOfNulls<ButtonSizeSmall>(size) as Array<Any?>
            2 -> return arrayOfNulls<ButtonSizeXLarge>(size) as Array<Any?>
            3 -> return arrayOfNulls<ButtonSizeXSmall>(size) as Array<Any?>
            else -> throw IllegalArgumentException("no parcelable of type $type")
        }
    }
}
