/*
 * Holds the state of the static FlowProcessor.createTrack while it is suspended. Resuming calls it
 * with this continuation's processor, four nulls, 0L and this object.
 */
package app.flow.impl;

import Qc.p_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationX extends ContinuationImpl {

    public int label;

    public ContinuationX(FlowProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    public Object result;
    public final FlowProcessor processor;

    @Override
    public final Object invokeSuspend(Object result) {
        p_2 boxed;
        this.result = result;
        label |= 0x80000000;
        Object obj = FlowProcessor.createTrack(processor, null, null, null, null, 0L, this);
        // The suspension marker passes straight through; any other result is wrapped in a new p_2.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        boxed = new p_2(obj);
        return boxed;
    }
}
