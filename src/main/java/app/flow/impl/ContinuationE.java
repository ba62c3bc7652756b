/*
 * Saves the state of the static FlowProcessor.start between suspensions. On resume it records the
 * result, sets the label's sign bit and calls start with null for each argument.
 */
package app.flow.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import media.Track;

public final class ContinuationE extends ContinuationImpl {

    public int label;
    public ContinuationE(ContinuationImpl completion) {
        super(completion);
    }

    public Object result;

    public FlowProcessor processor;

    public Track track;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return FlowProcessor.start(null, null, null, null, null, this);
    }

}
