/*
 * Saves ChainCollector.emit's state while it is suspended. On resume it stores the result, sets
 * the label's sign bit and calls emit with a null first argument.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB extends ContinuationImpl {
    public int label;
    public EmitContinuationB(ChainCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    public Object result;
    public final ChainCollector collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
