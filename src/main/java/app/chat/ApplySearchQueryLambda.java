/*
 * Coroutine body that applies a search setting to a ChatViewModel, taking the query path or the
 * no-query path depending on whether the captured query is null. Each instance that create builds
 * gets copies of the captured query, view model and flag, and invoke runs that new instance's body
 * at once.
 */
package app.chat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApplySearchQueryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	public final boolean enabled;
	public final ChatViewModel viewModel;
	public final String query;

	public ApplySearchQueryLambda(String query, ChatViewModel viewModel, boolean enabled, Continuation continuation) {
		super(2, continuation);
		this.query = query;
		this.viewModel = viewModel;
		this.enabled = enabled;
	}

	@NotNull
	public final Continuation create(@Nullable Object coroutineScope, @NotNull Continuation continuation) {
		return new ApplySearchQueryLambda(this.query, this.viewModel, this.enabled, continuation);
	}

	@Nullable
	public final Object invoke(@NotNull Object coroutineScope, @Nullable Object continuation) {
		return ((ApplySearchQueryLambda) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		// throwOnFailure rethrows if the resumed result carries an exception, so neither apply
		// call runs in that case.
		ResultKt.throwOnFailure(result);
		// Only a null query takes the other branch; the enabled flag is forwarded on both paths.
		if (this.query != null) {
			// The third parameter takes its default.
			this.viewModel.applyQuery(this.query, this.enabled);
		} else {
			this.viewModel.applyWithoutQuery(this.enabled);
		}

		return Unit.INSTANCE;
	}
}
