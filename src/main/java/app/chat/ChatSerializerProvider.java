/*
 * Hands out the shared ChatSerializer instance rather than creating a serializer per call.
 */
package app.chat;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class ChatSerializerProvider {
	@NotNull
	public final KSerializer serializer() {
		return ChatSerializer.INSTANCE;
	}
}
