/*
 * Singleton Destination whose equality depends only on type and whose kotlinx ObjectSerializer,
 * named "history.Config.Main", is built lazily on the first serializer() call.
 */
package sb;

import kotlinx.serialization.KSerializer;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import kotlinx.serialization.Serializable;

import kotlin.LazyKt;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class MainDestination implements Destination {
    public static final MainDestination INSTANCE = new MainDestination();
    /**
     * PUBLICATION mode lets concurrent first calls each run the initializer, but only one
     * resulting serializer is kept and returned afterwards.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("history.Config.Main", INSTANCE, new java.lang.annotation.Annotation[0]));

    public boolean equals(Object other) {
        // Any MainDestination instance counts as equal, which matches the constant hashCode below.
        return this == other || (other instanceof MainDestination);
    }

    public int hashCode() {
        return -265475760;
    }

    public String toString() {
        return "Main";
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }
}
