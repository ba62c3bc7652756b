/*
 * Identifies a slot by group index and optional data offset, and compares and hashes by both.
 */
package app.compose.debug

class ObjectLocation(
    private val group: Int,
    private val dataOffset: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? ObjectLocation ?: return false
        if (this.group != other.group) return false
        if (this.dataOffset != other.dataOffset) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: group 2 with a null dataOffset hashes to 2 * 31 + 0 = 62.
        return (0 + (this.group.hashCode() * 31)) + (this.dataOffset?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ObjectLocation(group=${this.group}, dataOffset=${this.dataOffset})"
    }
}
