/*
 * Holds the state of the static FlowProcessor.connect across suspensions, including four names, a
 * timeout in milliseconds and a retry count.
 */
package app.flow.impl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationStrings extends ContinuationImpl {


    public ContinuationStrings(FlowProcessor processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    public Object result;
    public int label;

    public final FlowProcessor processor;

    public Object value;
    public String sourceName;
    public String trackName;
    public String senderName;
    public String streamName;
    public long timeoutMillis;
    public int retries;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // The names, timeout and retries go in as null, 0L and 0, so the resumed call relies on
        // the fields above.
        return FlowProcessor.connect(processor, null, null, null, null, 0L, 0, this);
    }

}
