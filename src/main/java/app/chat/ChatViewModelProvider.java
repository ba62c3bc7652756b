package app.chat;

import app.inject.ValueSupplier;

/**
 * Returns a new MessageStore on each call, so callers do not share one.
 */
public final class ChatViewModelProvider implements ValueSupplier {
	public static final ChatViewModelProvider INSTANCE = new ChatViewModelProvider();

	public final Object get() {
		return new MessageStore();
	}
}
