/*
 * Event carrying the edited title of a pinned item. Equality and hash use only the title, so two
 * events with the same text are equal and hash alike.
 */
package app.conversations

class PinnedItemTitleChanged(
    val title: String,
) : ConversationEvent {
    public override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is PinnedItemTitleChanged) {
            return false
        }
        if (title != obj.title) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        return title.hashCode()
    }

    public override fun toString(): String {
        return "OnPinnedItemTitleChanged(title=" + title + ")"
    }
}
