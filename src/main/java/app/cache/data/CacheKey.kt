/*
 * Parcelable cache key: a string plus string extras that default to empty, omittable from Java via
 * JvmOverloads.
 */
package app.cache.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CacheKey @JvmOverloads constructor(
    val key: String,
    val extras: Map<String, String> = emptyMap()
) : Parcelable {

    // Printed in the short "Key(...)" form.
    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
