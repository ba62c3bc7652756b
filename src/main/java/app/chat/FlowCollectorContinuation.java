/*
 * Continuation frame used to resume a suspended ResponseCollector.emit call.
 */
package app.chat;

import app.flow.impl.ResponseCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowCollectorContinuation extends ContinuationImpl {
	public int label;
	public final ResponseCollector collector;
	public Object result = null;

	public FlowCollectorContinuation(ResponseCollector collector, Continuation continuation) {
		super(continuation);
		this.collector = collector;
	}

	@Nullable
	public final Object invokeSuspend(@NotNull Object obj) {
		// Saves the resumed value and sets the top bit of label, then re-enters emit with a null
		// item and this same frame rather than a new one.
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.collector.emit(null, this);
	}
}
