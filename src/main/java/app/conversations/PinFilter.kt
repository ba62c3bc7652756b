package app.conversations

class PinFilter(
    private val features: ConversationFeatures,
) : suspend () -> Boolean? {
    /**
     * Returns false when pinning is enabled, otherwise null, and never true.
     */
    override suspend fun invoke(): Boolean? {
        return if (features.isConversationPinningEnabled()) false else null
    }
}
