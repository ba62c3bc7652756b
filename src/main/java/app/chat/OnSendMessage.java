/*
 * Pending chat action for sending a message, tagged with the source it came from.
 */
package app.chat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnSendMessage implements PendingChatTarget {
	@NotNull
	public final MessageSource source;

	public OnSendMessage(@NotNull MessageSource source) {
		this.source = source;
	}

	public final boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OnSendMessage)) {
			return false;
		}

		// Sources are compared by reference with ==, not with equals, while the hash comes from
		// source.hashCode.
		return this.source == ((OnSendMessage) obj).source;
	}

	public final int hashCode() {
		return this.source.hashCode();
	}

	@NotNull
	public final String toString() {
		return "OnSendMessage(source=" + this.source + ")";
	}
}
