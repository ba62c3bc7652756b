/*
 * Holds the suspended state of FlowOwner.run: resuming saves the result, flags the label and calls
 * run again with this object.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationA extends ContinuationImpl {

    public Object result;
    public int label;
    public final FlowOwner owner;
    public String text;

    public ContinuationA(FlowOwner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a saved label of 1 becomes 0x80000001.
        label |= 0x80000000;
        return owner.run(null, this);
    }
}
