/*
 * A suspend lambda body that always yields Boolean.TRUE. invoke wraps the given continuation in a
 * new instance, runs it once and ignores the result of that run.
 */
package app.conversations;

public final class TrueResumeLambda extends Xc.j_2 implements gd.c_2 {
    public TrueResumeLambda(int arity, Vc.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Vc.c_2 create(
            Vc.c_2 continuation) {
        // The new instance always uses arity 1, whatever arity this one has.
        return new TrueResumeLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        ((TrueResumeLambda) create((Vc.c_2) p1)).invokeSuspend(Qc.E_2.a);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        Wc.a_2 coroutineSingletons = Wc.a_2.COROUTINE_SUSPENDED;
        G7.e.T(p1);
        return Boolean.TRUE;
    }
}
