/*
 * Collects several flows as one by handing the collector, the continuation and the flows array to
 * Ed.c_2.a, together with a MergeSource and a MergeCollector(3, null, …) that both carry the
 * branch number.
 */
package app.flow.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlowCollector implements Flow {
    public final int id;

    /**
     * The same array goes both into MergeSource and directly to Ed.c_2.a.
     */
    public final Flow[] flows;

    public CombinedFlowCollector(Flow[] flowArr, int id) {
        this.id = id;
        this.flows = flowArr;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Id 0 passes 0 to MergeSource and MergeCollector; every other id, such as 2 or -1, passes
        // 1.
        switch (this.id) {
            case 0:
                Object merge = Ed.c_2.a(collector, continuation, new MergeSource(flows, 0), new MergeCollector(3, null, 0), flows);

                // The suspension marker is passed through; any other result becomes Unit.
                Object coroutineSuspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (merge != coroutineSuspended2) {
                    merge = Unit.INSTANCE;
                }
                return merge == coroutineSuspended2 ? merge : Unit.INSTANCE;
            default:
                Object merge2 = Ed.c_2.a(collector, continuation, new MergeSource(flows, 1), new MergeCollector(3, null, 1), flows);

                Object coroutineSuspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (merge2 != coroutineSuspended3) {
                    merge2 = Unit.INSTANCE;
                }
                return merge2 == coroutineSuspended3 ? merge2 : Unit.INSTANCE;
        }
    }
}
