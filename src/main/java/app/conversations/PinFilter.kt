/*
 * Asks the feature config anew on each invocation; a caller must read null, not false, as the
 * pinning-off answer.
 */
package app.conversations

import headers.ConfigFeature

class PinFilter(
    private val features: ConfigFeature,
) : suspend () -> Boolean? {
    /**
     * Returns false when pinning is enabled, otherwise null, and never true.
     */
    override suspend fun invoke(): Boolean? {
        return if (features.isConversationPinningEnabled()) false else null
    }
}
