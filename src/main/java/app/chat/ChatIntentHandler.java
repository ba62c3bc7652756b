/*
 * Coroutine body that maps each incoming chat intent onto three Compose state holders: a selection
 * stores its target and turns search on, a config-key intent turns thinking on, and a reset turns
 * both off. The intent reaches invokeSuspend through create, which stores it in L$0.
 */
package app.chat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChatIntentHandler extends SuspendLambda implements Function2<Object, Object, Object> {
	public final MutableState messageState;
	public final MutableState searchState;
	public final MutableState thinkState;
	/**
	 * Holds the intent passed to create; invokeSuspend reads it and casts it to ChatIntent.
	 */
	@Nullable public Object L$0;

	public ChatIntentHandler(MutableState messageState, MutableState searchState, MutableState thinkState, Continuation continuation) {
		super(2, continuation);
		this.messageState = messageState;
		this.searchState = searchState;
		this.thinkState = thinkState;
	}

	@NotNull
	public final Continuation create(@Nullable Object chatIntent, @NotNull Continuation continuation) {
		ChatIntentHandler chatIntentHandler = new ChatIntentHandler(this.messageState, this.searchState, this.thinkState, continuation);
		chatIntentHandler.L$0 = chatIntent;
		return chatIntentHandler;
	}

	@Nullable
	public final Object invoke(@NotNull Object chatIntent, @Nullable Object continuation) {
		return ((ChatIntentHandler) create(chatIntent, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		ResultKt.throwOnFailure(result);
		ChatIntent chatIntent = (ChatIntent) this.L$0;
		if (chatIntent instanceof ChatSelectionAction) {
			this.messageState.setValue(((ChatSelectionAction) chatIntent).getTarget());
			this.searchState.setValue(true);
		} else if (chatIntent instanceof ConfigKeyAction) {
			this.thinkState.setValue(true);
		} else {
			// Any other type, and also a null intent because no instanceof test matches null, ends
			// in NoWhenBranchMatchedException.
			if (!(chatIntent instanceof ConfigResetAction)) {
				throw new NoWhenBranchMatchedException();
			}

			// A reset leaves messageState as it was; only the search and think flags are cleared.
			this.searchState.setValue(false);
			this.thinkState.setValue(false);
		}

		return Unit.INSTANCE;
	}
}
