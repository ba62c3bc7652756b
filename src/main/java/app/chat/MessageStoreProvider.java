/*
 * Dagger provider whose get builds a new MessageStore on every call, with no caching between
 * calls.
 */
package app.chat;

import dagger.internal.Provider;

public final class MessageStoreProvider implements Provider<Object> {
	public static final MessageStoreProvider INSTANCE = new MessageStoreProvider();

	public final Object get() {
		return new MessageStore();
	}
}
