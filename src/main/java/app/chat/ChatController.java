/*
 * Contract for a chat screen controller that exposes state, events, messages and search updates as
 * flows, along with a timeline and a voice navigator. It takes user input as PendingChatTarget
 * actions, either in general or for a given tab, and also lets callers set a named flag, pass a
 * nullable selector dialog and reset state.
 */
package app.chat;

import app.core.Controller;
import app.screen.ScreenState;
import app.selector.SelectorDialog;
import app.timeline.TimelineState;
import app.voice.VoiceNavigator;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface ChatController extends ScreenState, Controller {
	@NotNull
	VoiceNavigator getNavigator();

	@NotNull
	StateFlow getState();

	@NotNull
	StateFlow getEvents();

	@NotNull
	StateFlow getMessages();

	@NotNull
	TimelineState getTimeline();

	@NotNull
	Flow getSearchFlow();

	void dispatchAction(@NotNull PendingChatTarget pendingChatTarget);

	/**
	 * Like dispatchAction, but aimed at the given tab.
	 */
	void dispatchTabAction(int tab, @NotNull PendingChatTarget pendingChatTarget);

	void setNameFlag(@NotNull String str, boolean z);

	void showDialog(@Nullable SelectorDialog dialog);

	void resetState();
}
