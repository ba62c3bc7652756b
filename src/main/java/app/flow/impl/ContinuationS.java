/*
 * Keeps FlowProcessor.publish's state while suspended, with room for a Sink, a processor and a
 * FlowState.
 */
package app.flow.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import media.Sink;

public final class ContinuationS extends ContinuationImpl {

    public int label;
    public ContinuationS(FlowProcessor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;

    }

    public final FlowProcessor owner;
    public Sink sink;
    public FlowProcessor processor;
    public FlowState state;

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // owner is the processor that gets resumed; the writable processor field is separate and
        // is not read here.
        return owner.publish(null, null, this);
    }
}
