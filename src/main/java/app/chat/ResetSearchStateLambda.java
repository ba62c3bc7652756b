/*
 * Coroutine body that copies a research status's active flag into the chat UI state's
 * research-active field. Loading, thinking, searching and the other fields stay as they were. The
 * status arrives through create, which stores it in L$0.
 */
package app.chat;

import app.research.ResearchStatus;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResetSearchStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	@Nullable public Object L$0;
	public final ChatViewModel viewModel;

	public ResetSearchStateLambda(ChatViewModel chatViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = chatViewModel;
	}

	public final Continuation create(@Nullable Object status, Continuation continuation) {
		ResetSearchStateLambda resetSearchStateLambda = new ResetSearchStateLambda(this.viewModel, continuation);
		resetSearchStateLambda.L$0 = status;
		return resetSearchStateLambda;
	}

	@Nullable
	public final Object invoke(Object status, @Nullable Object continuation) {
		return ((ResetSearchStateLambda) create(status, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		ResultKt.throwOnFailure(result);
		// A null status would throw NullPointerException when status.active is read below.
		ResearchStatus status = (ResearchStatus) this.L$0;
		MutableStateFlow stateFlow = this.viewModel.getMutableState();
		// Retries until compareAndSet succeeds, so a concurrent change to another field is kept
		// and not overwritten by a copy built from a stale value.
		while (true) {
			ChatUiState value = (ChatUiState) stateFlow.getValue();
			if (stateFlow.compareAndSet(value, value.copy(value.getAttachmentMenuEnabled(), value.getShowsPromptSuggestions(), value.isLoading(), status.active, value.isThinking(), value.isSearching()))) {
				break;
			}
		}
		return Unit.INSTANCE;
	}
}
