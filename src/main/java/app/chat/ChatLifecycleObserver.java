/*
 * Lifecycle observer whose behaviour depends on index. With index 0 it starts chat services when
 * the screen starts; with any other index it stops the voice navigator when the screen stops.
 * Create, destroy, pause and resume do nothing for any index.
 */
package app.chat;

import app.lifecycle.ScreenLifecycleObserver;
import app.lifecycle.ScreenLifecycleOwner;
import app.research.ResearchController;
import app.research.ResearchSyncLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ChatLifecycleObserver implements ScreenLifecycleObserver {
	public final int index;
	public final ChatViewModel viewModel;

	public ChatLifecycleObserver(ScreenLifecycleOwner owner, ChatViewModel chatViewModel, int index) {
		this.index = index;
		this.viewModel = chatViewModel;
	}

	private final void noOpCreate() {}
	private final void noOpCreateOther() {}
	private final void noOpStop() {}
	private final void noOpDestroy() {}
	private final void noOpDestroyOther() {}
	private final void noOpStart() {}
	private final void noOpPause() {}
	private final void noOpPauseOther() {}
	private final void noOpResume() {}
	private final void noOpResumeOther() {}

	public final void onCreate() {
	}

	public final void onStop() {
		// With index 0 this is a no-op; here the voice navigator is stopped only by an observer
		// with some other index.
		switch (this.index) {
			case 0:
				break;
			default:
				this.viewModel.voiceNavigatorLazy.get().stop();
				break;
		}
	}

	public final void onDestroy() {
	}

	public final void onStart() {
		switch (this.index) {
			case 0:
				ChatViewModel chatViewModel = this.viewModel;
				// Refreshes the model selector, launches research sync, starts the voice navigator
				// and then launches prompt-suggestion sync; both launches go to their own scopes
				// with default start, so onStart returns without waiting for them.
				chatViewModel.modelSelectorLazy.get().refreshState();
				ResearchController researchController = chatViewModel.getResearchController();
				BuildersKt.launch(researchController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResearchSyncLambda(researchController, null));
				chatViewModel.voiceNavigatorLazy.get().start();
				BuildersKt.launch(chatViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PromptSuggestionsSync(chatViewModel, null));
				return;
			default:
				return;
		}
	}

	public final void onPause() {
	}

	public final void onResume() {
	}
}
