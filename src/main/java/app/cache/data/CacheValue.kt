package app.cache.data

import android.graphics.Bitmap

/**
 * Unlike CacheKey it is not Parcelable; equality includes the extras.
 */
data class CacheValue(
    val bitmap: Bitmap,
    val extras: Map<String, String>
) {

    // Printed in the short "Value(...)" form.
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
