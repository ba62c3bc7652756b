/*
 * Builds the serializer for the Route sealed hierarchy, whose two object subtypes encode only as
 * their serial names. The file-wide suppression lets it call kotlinx.serialization's internal
 * constructors directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ConfigSerializerProvider {
    /**
     * The opt-in covers the internal-API marker on these constructors.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<*> {
        // Subclasses and serializers pair up by array position, so reordering one array alone
        // mismatches them.
        return SealedClassSerializer(
            "ai.x.grok.conversation.DefaultGrokConversationComponent.Config",
            Route::class,
            arrayOf(ChatScreen::class, HomeScreen::class),
            arrayOf(
                ObjectSerializer(
                    "ai.x.grok.conversation.DefaultGrokConversationComponent.Config.Chat",
                    ChatScreen.INSTANCE,
                    arrayOf(),
                ),
                ObjectSerializer(
                    "ai.x.grok.conversation.DefaultGrokConversationComponent.Config.Home",
                    HomeScreen.INSTANCE,
                    arrayOf(),
                ),
            ),
            arrayOf(),
        )
    }
}
