package app.chat;

import Dd.J0_2;
import app.core.Controller;
import app.screen.ScreenState;
import app.selector.SelectorDialog;
import app.timeline.TimelineState;
import app.voice.VoiceNavigator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for the chat screen, which is also a ScreenState and a Controller.
 */
public interface ChatController extends ScreenState, Controller {
	@NotNull
	VoiceNavigator getNavigator();

	@NotNull
	J0_2 getState();

	@NotNull
	J0_2 getEvents();

	@NotNull
	J0_2 getMessages();

	@NotNull
	TimelineState getTimeline();

	@NotNull
	Dd.h_2 getSearchFlow();

	void dispatchAction(@NotNull PendingChatTarget pendingChatTarget);

	/**
	 * Like dispatchAction, but aimed at the tab given by the int argument.
	 */
	void dispatchTabAction(int i, @NotNull PendingChatTarget pendingChatTarget);

	void setNameFlag(@NotNull String str, boolean z);

	/**
	 * A null dialog is accepted.
	 */
	void showDialog(@Nullable SelectorDialog dialog);

	void resetState();
}
