/*
 * Serves as a one-argument callback. Kind 0 adds an image attachment built from the state's Uri
 * when given true, and any other kind passes an Int and the state's PendingChatTarget to
 * dispatchTabAction.
 */
package app.state.delay

import android.net.Uri

class ImageSelectionHandler(
    @JvmField val component: app.chat.ChatViewModel,
    @JvmField val state: androidx.compose.runtime.State<*>,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                // state.value is read and cast to Uri only on true, so a false call has no effect.
                if (p1 as Boolean) {
                    val uri = (state.value as Uri).toString()
                    // U.ImageAttachment.checkUri is called with the string before U.ImageAttachment.of
                    // builds the attachment from it.
                    U.ImageAttachment.checkUri(uri)
                    component.onEvent(app.chat.OnAttachmentsAdded(listOf(U.ImageAttachment.of(uri))))
                }
                Unit
            }
            else -> {
                component.dispatchTabAction(p1 as Int, state.value as app.chat.PendingChatTarget)
                Unit
            }
        }
    }
}
