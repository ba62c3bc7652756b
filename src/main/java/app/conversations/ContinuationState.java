/*
 * Keeps resume state for a suspended call into HistoryListController, holding the owner, a label
 * and the last result, and re-enters HistoryListController.dispatch each time it resumes.
 */
package app.conversations;

public final class ContinuationState extends Xc.c_2 {

    public final HistoryListController owner;
    public int label;
    public Object result;

    public ContinuationState(HistoryListController dispatcher, Xc.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Marks the continuation as resumed before re-entering the dispatcher.
        this.label |= Integer.MIN_VALUE;
        // The OR above sets only the sign bit and leaves the low bits as they were, so a label of
        // 2 becomes 0x80000002.
        return HistoryListController.dispatch(this.owner, this);
    }
}
