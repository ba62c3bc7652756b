/*
 * Coroutine body that applies a loaded result to the chat view model's thinking and searching
 * flags, then pushes those flags to the research controller. An empty result turns both flags off,
 * and a value result supplies them as a Boolean pair. Every other ChatUiState field is copied over
 * unchanged.
 */
package app.chat;

import app.result.EmptyResult;
import app.result.LoadResult;
import app.result.ValueResult;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HandleEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ChatViewModel viewModel;
	@Nullable public Object L$0;

	public HandleEventLambda(ChatViewModel chatViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = chatViewModel;
	}

	@NotNull
	public final Continuation create(@Nullable Object event, @NotNull Continuation continuation) {
		HandleEventLambda handleEventLambda = new HandleEventLambda(this.viewModel, continuation);
		handleEventLambda.L$0 = event;
		return handleEventLambda;
	}

	@Nullable
	public final Object invoke(@NotNull Object event, @Nullable Object continuation) {
		return ((HandleEventLambda) create(event, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		ResultKt.throwOnFailure(result);
		LoadResult event = (LoadResult) this.L$0;
		// An empty result clears the same two flags that a value result sets from its pair.
		if (event instanceof EmptyResult) {
			MutableStateFlow stateFlow = this.viewModel.getMutableState();
			// Compare-and-set loop: if another writer changes the state between getValue and
			// compareAndSet, the copy is rebuilt from the newer value, so that writer's changes to
			// other fields are not overwritten.
			while (true) {
				ChatUiState value = (ChatUiState) stateFlow.getValue();
				if (stateFlow.compareAndSet(value, value.copy(value.getAttachmentMenuEnabled(), value.getShowsPromptSuggestions(), value.isLoading(), value.isResearchActive(), false, false))) {
					break;
				}
			}
		} else {
			// Any other result type, or a null event, ends in NoWhenBranchMatchedException before
			// the research controller is updated.
			if (!(event instanceof ValueResult)) {
				throw new NoWhenBranchMatchedException();
			}

			// The pair's first Boolean is thinking and its second is searching; for example,
			// Pair(true, false) leaves isThinking true and isSearching false.
			Pair pair = (Pair) ((ValueResult) event).value;
			boolean thinking = ((Boolean) pair.component1()).booleanValue();
			boolean searching = ((Boolean) pair.component2()).booleanValue();
			MutableStateFlow stateFlow = this.viewModel.getMutableState();
			while (true) {
				ChatUiState value = (ChatUiState) stateFlow.getValue();
				if (stateFlow.compareAndSet(value, value.copy(value.getAttachmentMenuEnabled(), value.getShowsPromptSuggestions(), value.isLoading(), value.isResearchActive(), thinking, searching))) {
					break;
				}
			}
		}

		// Reads the flags back from the state flow instead of using the local values, so the empty
		// case forwards false for both.
		this.viewModel.getResearchController().updateModes(this.viewModel.getMutableState().getValue().isThinking(), this.viewModel.getMutableState().getValue().isSearching());
		return Unit.INSTANCE;
	}
}
