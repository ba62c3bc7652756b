package app.compose.debug

import app.conversations.ConversationControllers

// sourceInfo is not kept, so it is always reported as null and only groupOffset takes part in equality
class ComposeStackTraceFrame(
    sourceInfo: ConversationControllers?,
    val groupOffset: Int?
) {
    /**
     * Two frames with null groupOffset compare equal, whatever sourceInfo they were built with.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? ComposeStackTraceFrame ?: return false
        if (this.groupOffset != other.groupOffset) return false
        return true
    }

    // Hashes groupOffset alone, the one field that equals compares
    override fun hashCode(): Int {
        return this.groupOffset?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ComposeStackTraceFrame(sourceInfo=null, groupOffset=${this.groupOffset})"
    }
}
