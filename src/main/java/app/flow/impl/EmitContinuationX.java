/*
 * Holds the suspended state of FlowEmitter.emit. When resumed it stores the result, ORs the sign
 * bit into label and re-enters emit with null and this continuation.
 */
package app.flow.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationX extends ContinuationImpl {
    public int label;
    public EmitContinuationX(FlowEmitter emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    public Object result;
    public final FlowEmitter emitter;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return emitter.emit(null, this);
    }
}
