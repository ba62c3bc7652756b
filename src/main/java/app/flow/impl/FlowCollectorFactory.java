/*
 * Builds a flow that collects a J0_2 source through a FlowEmitter wrapping the downstream
 * collector, with the FlowEmitter's tag chosen by id. Each collect call creates a fresh
 * FlowEmitter, so nothing is shared between collections. The caller gets back the source's
 * suspension marker or Unit.
 */
package app.flow.impl;

import Dd.J0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorFactory implements Flow {
    /**
     * Selects the emitter tag: ids 0 to 4 map to tags 1 to 5, and any other id maps to 12.
     */
    public final int id;
    /**
     * Only the source is held here; the downstream collector arrives with each collect call.
     */
    public final J0_2 flow;
    public FlowCollectorFactory(J0_2 flow, int id) {
        this.id = id;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (id) {
            case 0:
                // In this range the tag is id plus one, so id 3 builds FlowEmitter(collector, 4).
                FlowEmitter emitter1 = new FlowEmitter(collector, 1);
                Object collect1 = flow.collect(emitter1, continuation);
                // When the source suspends, its marker is returned so this call suspends as well;
                // otherwise the outcome is reported as Unit.
                Object coroutineSuspended1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect1 != coroutineSuspended1) {
                    collect1 = Unit.INSTANCE;
                }
                return collect1 == coroutineSuspended1 ? collect1 : Unit.INSTANCE;
            case 1:
                FlowEmitter emitter2 = new FlowEmitter(collector, 2);
                Object collect2 = flow.collect(emitter2, continuation);
                Object coroutineSuspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect2 != coroutineSuspended2) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2 == coroutineSuspended2 ? collect2 : Unit.INSTANCE;
            case 2:
                FlowEmitter emitter3 = new FlowEmitter(collector, 3);
                Object collect3 = flow.collect(emitter3, continuation);
                Object coroutineSuspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect3 != coroutineSuspended3) {
                    collect3 = Unit.INSTANCE;
                }
                return collect3 == coroutineSuspended3 ? collect3 : Unit.INSTANCE;
            case 3:
                FlowEmitter emitter4 = new FlowEmitter(collector, 4);
                Object collect4 = flow.collect(emitter4, continuation);
                Object coroutineSuspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect4 != coroutineSuspended4) {
                    collect4 = Unit.INSTANCE;
                }
                return collect4 == coroutineSuspended4 ? collect4 : Unit.INSTANCE;
            case 4:
                FlowEmitter emitter5 = new FlowEmitter(collector, 5);
                Object collect5 = flow.collect(emitter5, continuation);
                Object coroutineSuspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect5 != coroutineSuspended5) {
                    collect5 = Unit.INSTANCE;
                }
                return collect5 == coroutineSuspended5 ? collect5 : Unit.INSTANCE;
            default:
                // Covers id 5 and every value outside 0 to 4, including negatives; for example, id
                // 7 builds FlowEmitter(collector, 12).
                FlowEmitter emitter6 = new FlowEmitter(collector, 12);
                Object collect6 = flow.collect(emitter6, continuation);
                Object coroutineSuspended6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect6 != coroutineSuspended6) {
                    collect6 = Unit.INSTANCE;
                }
                return collect6 == coroutineSuspended6 ? collect6 : Unit.INSTANCE;
        }
    }
}
