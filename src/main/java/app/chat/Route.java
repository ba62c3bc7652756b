/*
 * Serializable route type whose Companion field points to ConfigSerializerProvider's shared
 * instance.
 */
package app.chat;

import kotlinx.serialization.Serializable;

@Serializable
public interface Route {
	ConfigSerializerProvider Companion = ConfigSerializerProvider.INSTANCE;
}
