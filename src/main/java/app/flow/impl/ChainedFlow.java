/*
 * Wraps an upstream flow so that collecting it routes every value through a ChainCollector chosen
 * by kind. collect casts source and argument to the types that kind requires, builds the
 * ChainCollector with a per-kind tag, and hands it to the source's collect along with the caller's
 * continuation. The caller gets back either the coroutine suspension marker or Unit.
 */
package app.flow.impl;

import Dd.J0_2;
import Dd.L0_2;
import android.content.Context;
import callbacks.CallbackRef;
import app.conversations.HistoryListController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import media.Sink;
import media.Stream;
import media.Track;
import sources.ContextSource;

public final class ChainedFlow implements Flow {
    /**
     * Picks the branch in collect: 0 to 6 each have their own case, and every other value falls to
     * the last branch.
     */
    public final int kind;
    /**
     * Cast in collect to J0_2 for kinds 0 and 1, Dd.o0_2 for 2, Dd.r0_2 for 4, Dd.g_2 for 5, and
     * L0_2 for 6 and above; kind 3 uses it as a plain Flow.
     */
    public final Flow source;
    /**
     * Its runtime type must match kind (Track for 0, Stream for 1, Sink for 2, Function2 for 3,
     * ContextSource for 4, Context for 5, HistoryListController for 6, CallbackRef otherwise), or
     * collect throws ClassCastException.
     */
    public final Object argument;

    public ChainedFlow(Flow source, Object argument, int kind) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }


    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                // The ChainCollector tag is not kind itself. The eight branches use 0, 1, 5, 8,
                // 10, 13, 18 and 19, so kind 2 with a Sink builds ChainCollector(5, collector,
                // sink).
                ChainCollector chain6 = new ChainCollector(0, collector, (Track) argument);
                Object collect6 = ((J0_2) source).collect(chain6, continuation);
                // If the source suspended, its marker is returned so the caller suspends too; any
                // other result, including a value, is reported as Unit.
                Object coroutineSuspended6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect6 != coroutineSuspended6) {
                    collect6 = Unit.INSTANCE;
                }
                return collect6 == coroutineSuspended6 ? collect6 : Unit.INSTANCE;
            case 1:
                ChainCollector chain4 = new ChainCollector(1, collector, (Stream) argument);
                Object collect4 = ((J0_2) source).collect(chain4, continuation);
                Object coroutineSuspended4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect4 != coroutineSuspended4) {
                    collect4 = Unit.INSTANCE;
                }
                return collect4 == coroutineSuspended4 ? collect4 : Unit.INSTANCE;
            case 2:
                ChainCollector chain3 = new ChainCollector(5, collector, (Sink) argument);
                Object collect3 = ((Dd.o0_2) source).collect(chain3, continuation);
                Object coroutineSuspended3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect3 != coroutineSuspended3) {
                    collect3 = Unit.INSTANCE;
                }
                return collect3 == coroutineSuspended3 ? collect3 : Unit.INSTANCE;
            case 3:
                ChainCollector chain = new ChainCollector(8, collector, (Function2) argument);
                Object collect = source.collect(chain, continuation);
                Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect != coroutineSuspended) {
                    collect = Unit.INSTANCE;
                }
                return collect == coroutineSuspended ? collect : Unit.INSTANCE;
            case 4:
                ChainCollector chain5 = new ChainCollector(10, collector, (ContextSource) argument);
                Object collect5 = ((Dd.r0_2) source).collect(chain5, continuation);
                Object coroutineSuspended5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect5 != coroutineSuspended5) {
                    collect5 = Unit.INSTANCE;
                }
                return collect5 == coroutineSuspended5 ? collect5 : Unit.INSTANCE;
            case 5:
                ChainCollector chain2 = new ChainCollector(13, collector, (Context) argument);
                Object collect2 = ((Dd.g_2) source).collect(chain2, continuation);
                Object coroutineSuspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collect2 != coroutineSuspended2) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2 == coroutineSuspended2 ? collect2 : Unit.INSTANCE;
            case 6:
                ChainCollector chain7 = new ChainCollector(18, collector, (HistoryListController) argument);
                ((L0_2) source).collect(chain7, continuation);
                // Whatever collect returned is dropped and the suspension marker is returned, here
                // and in the last branch.
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                ChainCollector chain8 = new ChainCollector(19, collector, (CallbackRef) argument);
                ((L0_2) source).collect(chain8, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
