/*
 * Pending chat action recording a focus change; instances with the same focused flag are equal and
 * share a hash.
 */
package app.chat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnFocusChanged implements PendingChatTarget {
	public final boolean focused;

	public OnFocusChanged(boolean focused) {
		this.focused = focused;
	}

	public final boolean equals(@Nullable Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OnFocusChanged)) {
			return false;
		}

		return this.focused == ((OnFocusChanged) obj).focused;
	}

	public final int hashCode() {
		return Boolean.hashCode(this.focused);
	}

	@NotNull
	public final String toString() {
		return "OnFocusChanged(focused=" + this.focused + ")";
	}
}
