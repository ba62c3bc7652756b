/*
 * Wraps a no-argument action as a two-argument suspend lambda that runs the action and finishes
 * with Unit. invoke builds a fresh copy bound to the given continuation through create, then
 * drives it directly with invokeSuspend. That one step runs the action to completion.
 */
package app.coroutines2;

import app.coroutines.CoroutineScope;
import continuation.Continuation;
import core.CoroutineUtils;
import functions.Function0;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import lang.Unit;

public final class InvokeSuspendJob extends SuspendLambda implements Function2 {
    public final Function0 action;

    public InvokeSuspendJob(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeSuspendJob(this.action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope even though create does not use it, so a
        // non-scope argument throws ClassCastException.
        InvokeSuspendJob invokeSuspendJob = (InvokeSuspendJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The step's result is dropped and Unit is returned. The action's own return value is
        // discarded too.
        invokeSuspendJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked before the action runs.
        CoroutineUtils.throwOnFailure(obj);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
