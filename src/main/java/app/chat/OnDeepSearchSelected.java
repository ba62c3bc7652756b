/*
 * Pending chat action recording whether deep search was selected. Two instances are equal, and
 * hash alike, exactly when their flags match.
 */
package app.chat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnDeepSearchSelected implements PendingChatTarget {
	public final boolean selected;

	public OnDeepSearchSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean getSelected() {
		return this.selected;
	}

	public final boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OnDeepSearchSelected)) {
			return false;
		}

		// Equality compares only the boolean, so OnDeepSearchSelected(true) equals any other
		// OnDeepSearchSelected(true).
		return this.selected == ((OnDeepSearchSelected) obj).selected;
	}

	public final int hashCode() {
		return Boolean.hashCode(this.selected);
	}

	@NotNull
	public final String toString() {
		return "OnDeepSearchSelected(selected=" + this.selected + ")";
	}
}
