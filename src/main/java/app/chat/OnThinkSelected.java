/*
 * Pending chat action recording whether thinking was selected. Two instances are equal, and hash
 * alike, exactly when their flags match.
 */
package app.chat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnThinkSelected implements PendingChatTarget {
	public final boolean selected;

	public OnThinkSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean getSelected() {
		return this.selected;
	}

	public final boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OnThinkSelected)) {
			return false;
		}

		// Equality compares only the boolean, so OnThinkSelected(false) equals any other
		// OnThinkSelected(false).
		return this.selected == ((OnThinkSelected) obj).selected;
	}

	public final int hashCode() {
		return Boolean.hashCode(this.selected);
	}

	@NotNull
	public final String toString() {
		return "OnThinkSelected(selected=" + this.selected + ")";
	}
}
