/*
 * Chat action carrying a TurnDetection value in a field named dialog.
 */
package app.chat;

import app.research.TurnDetection;
import org.jetbrains.annotations.NotNull;

public final class ShowDialogAction extends ChatAction {
	@NotNull
	public final TurnDetection dialog;

	public ShowDialogAction(@NotNull TurnDetection dialog) {
		this.dialog = dialog;
	}
}
