package sb;

import kotlinx.serialization.KSerializer;

import lang.LazyMode;
import lang.LazyValue;

import serial.Serializable;

import support.Lazy;

@Serializable
public final class MainDestination implements Destination {
    public static final MainDestination INSTANCE = new MainDestination();
    public static final Object serializerLazy = Lazy.lazy(LazyMode.PUBLICATION,
            new io.intercom.android.sdk.m5.conversation.usecase.b_2(25));

    /**
     * Every MainDestination equals the singleton, so the constant hash code stays consistent with
     * equals.
     */
    public boolean equals(Object other) {
        return this == other || (other instanceof MainDestination);
    }

    public int hashCode() {
        return -265475760;
    }

    public String toString() {
        return "Main";
    }

    /**
     * The serializer is built on first request and then reused.
     */
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) serializerLazy).getValue();
    }
}
