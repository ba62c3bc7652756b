/*
 * Keeps FlowProcessor.load's state while it is suspended. Resuming stores the result, sets the
 * label's sign bit and re-enters load on the same processor with null arguments.
 */
package app.flow.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationF extends ContinuationImpl {

    public int label;
    public ContinuationF(FlowProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    public Object result;
    public final FlowProcessor processor;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return processor.load(null, null, this);
    }

}
