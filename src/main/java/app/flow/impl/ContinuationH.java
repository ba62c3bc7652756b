/*
 * Carries FlowProcessor.fetch's state while it is suspended and re-enters fetch on resume with a
 * null argument.
 */
package app.flow.impl;

import Qc.p_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationH extends ContinuationImpl {
    public int label;
    public ContinuationH(FlowProcessor processor, ContinuationImpl completion) {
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
        Object obj = processor.fetch(null, this);
        // The suspension marker goes back unwrapped so the caller suspends again; any finished
        // value is wrapped in a new p_2.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        boxed = new p_2(obj);
        return boxed;
    }

}
