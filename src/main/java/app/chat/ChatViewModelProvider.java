package app.chat;

import dagger.internal.Provider;

/**
 * Returns a new MessageStore on each call, so callers do not share one.
 */
public final class ChatViewModelProvider implements Provider<Object> {
	public static final ChatViewModelProvider INSTANCE = new ChatViewModelProvider();

	public final Object get() {
		return new MessageStore();
	}
}
