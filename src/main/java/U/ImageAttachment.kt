/*
 * Builds image attachments. of gives each uri a new random UUID file id, so two attachments of one
 * uri still differ. checkUri throws IllegalArgumentException for a string without a scheme.
 */
package U

import android.net.Uri
import java.util.UUID

/** An image attached to the chat input: its content [uri] and the [fileId] its upload settles under. */
data class ImageAttachment(val uri: String, val fileId: String) {
    companion object {
        /** Checks that [uri] is a content address. */
        fun checkUri(uri: String) = require(Uri.parse(uri).scheme != null) { "not a uri: $uri" }

        /** The attachment of [uri], under a new file id. */
        fun of(uri: String) = ImageAttachment(uri, UUID.randomUUID().toString())
    }
}
