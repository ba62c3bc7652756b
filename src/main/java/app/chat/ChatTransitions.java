/*
 * Holds three static composable dialog contents for cancel, confirm and settings, and each one
 * wraps the matching shared DialogContentLambda.
 */
package app.chat;

import org.jetbrains.annotations.NotNull;

public abstract class ChatTransitions {
	static {
		t2.d_2 composableLambda0 = new t2.d_2(558476618, DialogContentLambda.cancelDialog, false);
		cancelDialogContent = composableLambda0;
		t2.d_2 composableLambda1 = new t2.d_2(-1968389540, DialogContentLambda.confirmDialog, false);
		confirmDialogContent = composableLambda1;
		t2.d_2 composableLambda2 = new t2.d_2(-1130234717, DialogContentLambda.settingsDialog, false);
		settingsDialogContent = composableLambda2;
	}

	@NotNull
	public static final t2.d_2 cancelDialogContent;
	@NotNull
	public static final t2.d_2 settingsDialogContent;
	@NotNull
	public static final t2.d_2 confirmDialogContent;
}
