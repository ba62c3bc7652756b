/*
 * Serializable singleton route for the chat screen. Any ChatScreen instance counts as equal to any
 * other, the hash is a fixed constant to match, and the string form is "Chat".
 */
package app.chat;

import app.settings.SettingsStackFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
public final class ChatScreen implements Route {
	@NotNull
	public static final ChatScreen INSTANCE = new ChatScreen();
	@NotNull
	public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SettingsStackFactory(7));

	@NotNull
	public final KSerializer serializer() {
		return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
	}

	public final boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ChatScreen)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		return -1028657400;
	}

	@NotNull
	public final String toString() {
		return "Chat";
	}
}
