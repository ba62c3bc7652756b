/*
 * Zero-argument function that fetches a service through the view model's lazies: index 0 yields
 * the research controller and any other index yields the voice navigator.
 */
package app.chat;

import app.research.ResearchController;
import app.voice.VoiceNavigator;
import kotlin.jvm.functions.Function0;

public final class ServiceProvider implements Function0 {
	public final int index;
	public final ChatViewModel viewModel;

	public ServiceProvider(ChatViewModel chatViewModel, int index) {
		this.index = index;
		this.viewModel = chatViewModel;
	}

	@Override
	public final Object invoke() {
		switch (this.index) {
			case 0:
				return (ResearchController) this.viewModel.researchControllerLazy.get();
			default:
				return (VoiceNavigator) this.viewModel.voiceNavigatorLazy.get();
		}
	}
}
