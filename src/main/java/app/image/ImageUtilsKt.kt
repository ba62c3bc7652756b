/*
 * Standalone helpers used around image loading. The only shared state is the view tag that caches
 * one attacher for each ImageView.
 */
package app.image

import M6.w_2
import N6.c_2 as DimensionSpec
import N6.h_2 as DimensionUnit
import Rc.r_2
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.pair.t_2
import java.io.Closeable
import pd.o_2

val SOFTWARE_CONFIGS: Array<Bitmap.Config> = arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)

val HARDWARE_CONFIG: Bitmap.Config = Bitmap.Config.HARDWARE

val stringSet: t_2 = t_2(ArrayList<String>(20).toTypedArray())

fun closeQuietly(closeable: Closeable) {
    try {
        // Runtime exceptions from close are rethrown, while checked exceptions are swallowed.
        closeable.close()
    } catch (e: RuntimeException) {
        throw e
    } catch (e: Exception) {
    }
}

fun getMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
    // A null URL, or one rejected by o_2.H0, gives null before any lookup.
    if (url == null || o_2.H0(url)) return null
    var mime = o_2.c1(o_2.c1(url, '#'), '?')
    return mimeTypeMap.getMimeTypeFromExtension(
        o_2.Z0('.', o_2.Z0('/', mime, mime), "")
    )
}

// The manager is cached in a view tag and created at most once per view.
fun getOrCreateAttacher(imageView: ImageView): w_2 {
    // The tag is first read without locking, so the common case of an existing attacher skips
    // synchronization.
    val current = imageView.getTag(2131361927)
    var result = if (current is w_2) current else null
    if (result != null) return result
    synchronized(imageView) {
        // The tag is read again under the view's lock, so two threads cannot both create and
        // register an attacher.
        val inner = imageView.getTag(2131361927)
        var attacher = if (inner is w_2) inner else null
        if (attacher == null) {
            attacher = w_2(imageView)
            // The attacher is registered as an attach-state listener before it is stored in the
            // tag.
            imageView.addOnAttachStateChangeListener(attacher)
            imageView.setTag(2131361927, attacher)
        }
        result = attacher
    }
    return result!!
}

fun isAndroidAssetUri(uri: Uri): Boolean {
    // Both checks must pass: the scheme must be "file" and r_2.w0 of the path segments must equal
    // "android_asset".
    return uri.getScheme() == "file"
            && r_2.w0(uri.getPathSegments()) == "android_asset"
}

fun resolveDimension(dimension: DimensionSpec, unit: DimensionUnit): Int {
    // An N6.a_2 dimension returns its field a; otherwise unit ordinal 0 gives Int.MIN_VALUE,
    // ordinal 1 gives Int.MAX_VALUE, and any other ordinal throws.
    return if (dimension is N6.a_2) dimension.a
    else when (unit.ordinal) {
        0 -> Int.MIN_VALUE
        1 -> Int.MAX_VALUE
        else -> throw NoWhenBranchMatchedException()
    }
}
