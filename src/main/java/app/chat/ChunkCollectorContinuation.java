/*
 * Continuation frame that resumes a suspended ResponseCollector.emit call.
 */
package app.chat;

import app.flow.impl.ResponseCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChunkCollectorContinuation extends ContinuationImpl {
	public int label;
	public final ResponseCollector collector;
	public Object result = null;

	public ChunkCollectorContinuation(ResponseCollector collector, Continuation continuation) {
		super(continuation);
		this.collector = collector;
	}

	@Nullable
	public final Object invokeSuspend(@NotNull Object obj) {
		// Keeps the resumed value and sets the top bit of label, then calls emit again with a null
		// item and this same frame instead of a new one.
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.collector.emit(null, this);
	}
}
