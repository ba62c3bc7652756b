/*
 * Value object for an analytics event waiting to be logged; equals, hashCode and toString all
 * cover the same four fields, so two events with equal fields compare, hash and print alike.
 */
package app.survey

import java.util.Objects

/**
 * Analytics event held until it can be logged; [statsigOnly] marks events meant only for Statsig.
 */
class PendingEvent(
    val value: Double?,
    val event: String,
    val properties: Map<*, *>?,
    val statsigOnly: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingEvent) return false
        if (event != other.event) return false
        // Objects.equals lets two null values match, and boxed Double equality counts NaN equal to
        // NaN but 0.0 unequal to -0.0.
        if (!Objects.equals(value, other.value)) return false
        if (properties != other.properties) return false
        return statsigOnly == other.statsigOnly
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        result = result * 31 + (value?.hashCode() ?: 0)
        result = result * 31 + (properties?.hashCode() ?: 0)
        return result * 31 + statsigOnly.hashCode()
    }

    override fun toString(): String {
        return "PendingEvent(event=" + event + ", value=" + value + ", properties=" + properties +
            ", statsigOnly=" + statsigOnly + ")"
    }
}
