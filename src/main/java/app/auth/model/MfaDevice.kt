/*
 * Describes one registered MFA device by id, name, type and an optional last-used instant, with
 * value equality over all four fields.
 */
package app.auth.model

import auth.mgmt.MfaDeviceType
import java.time.Instant

class MfaDevice(
    val id: String,
    val name: String,
    val type: MfaDeviceType,
    val lastUsed: Instant?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? MfaDevice ?: return false
        if (this.id != other.id) return false
        if (this.name != other.name) return false
        if (this.type != other.type) return false
        if (this.lastUsed != other.lastUsed) return false
        return true
    }

    override fun hashCode(): Int {
        // A null lastUsed contributes 0 in the last step, so a device that was never used hashes
        // from the other three fields alone.
        return ((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.type.hashCode()) * 31 + (this.lastUsed?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MfaDevice(id=${this.id}, name=${this.name}, type=${this.type}, lastUsed=${this.lastUsed})"
    }
}
