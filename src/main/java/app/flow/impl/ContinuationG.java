/*
 * Holds FlowProcessor.iterate's state across suspensions, with fields for an Iterator and a Track
 * that outlive each suspension. Resuming saves the result, sets the label's sign bit and calls
 * iterate on owner.
 */
package app.flow.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import media.Track;

import java.util.Iterator;

public final class ContinuationG extends ContinuationImpl {

    public int label;

    public ContinuationG(FlowProcessor owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;

    public final FlowProcessor owner;
    public FlowProcessor processor;
    public Iterator iterator;
    public Track track;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.iterate(this);
    }

}
