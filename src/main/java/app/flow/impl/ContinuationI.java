/*
 * Holds FlowProcessor.handle's state across suspensions, with slots for an item, a value, an
 * ItemHolder, a state, a current object and a flag.
 */
package app.flow.impl;

import holders.ItemHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationI extends ContinuationImpl {
    public int label;
    public ContinuationI(FlowProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    public Object result;
    public final FlowProcessor processor;
    public Object item;
    public Object value;
    public ItemHolder holder;
    public Object state;
    public Object current;
    public boolean flag;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Passes null and false instead of the first call's arguments, so anything needed later
        // has to be in the fields here.
        return processor.handle(null, false, this);
    }

}
