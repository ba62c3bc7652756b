package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Applies a search query with the enabled flag, or applies only the flag when no query is given.
 */
public final class ApplySearchQueryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	public final boolean enabled;
	public final ChatViewModel viewModel;
	public final String query;

	public ApplySearchQueryLambda(String str, ChatViewModel chatViewModel, boolean z, Continuation continuation) {
		super(2, continuation);
		this.query = str;
		this.viewModel = chatViewModel;
		this.enabled = z;
	}

	@NotNull
	public final Continuation create(@Nullable Object obj, @NotNull Continuation continuation) {
		return new ApplySearchQueryLambda(this.query, this.viewModel, this.enabled, continuation);
	}

	@Nullable
	public final Object invoke(@NotNull Object coroutineScope, @Nullable Object continuation) {
		return ((ApplySearchQueryLambda) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Nullable
	public final Object invokeSuspend(@NotNull Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		boolean z = this.enabled;
		ChatViewModel chatViewModel = this.viewModel;
		String str = this.query;
		// A null query takes the query-free path instead of applying an empty query.
		if (str != null) {
			// The third parameter takes its default.
			chatViewModel.applyQuery(str, z);
		} else {
			chatViewModel.applyWithoutQuery(z);
		}

		return Unit.INSTANCE;
	}
}
