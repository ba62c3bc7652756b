/*
 * Runs one sender setup step as a two-argument suspend lambda: it configures an RtpTransceiver for
 * a track, records the transceiver's sender in a SenderState and opens the processor's connection.
 * create copies the four captured values into a new instance bound to the given continuation, and
 * invoke runs that copy at once.
 */
package app.flow.impl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import livekit.org.webrtc.RtpSender;
import livekit.org.webrtc.RtpTransceiver;
import media.SenderState;
import rtp.RtpHelper;

public final class SenderSetupAction extends SuspendLambda implements Function2 {
    public final TransceiverInfo info;
    public final FlowProcessor processor;
    public final RtpTransceiver transceiver;
    public final SenderState senderState;

    public SenderSetupAction(RtpTransceiver transceiver, TransceiverInfo info, FlowProcessor processor, SenderState senderState, Continuation continuation) {
        super(2, continuation);
        this.transceiver = transceiver;
        this.info = info;
        this.processor = processor;
        this.senderState = senderState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlowProcessor processor1 = processor;
        SenderState senderState = this.senderState;

        return new SenderSetupAction(transceiver, info, processor1, senderState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Ad.E_2 but create ignores it; the result of invokeSuspend
        // is dropped and Unit is returned.
        SenderSetupAction contin = (SenderSetupAction) create((Ad.E_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        contin.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the value passed in is a failed Result, before any side effect
        // happens.
        ResultKt.throwOnFailure(obj);

        RtpHelper.configure(this.transceiver, this.info.trackName, processor.callback);

        // The sender is read after RtpHelper.configure runs and is stored before the connection
        // opens.
        RtpSender sender = this.transceiver.getSender();
        SenderState trackSenderState = this.senderState;
        trackSenderState.sender = sender;
        this.processor.connection.open();
        return Unit.INSTANCE;
    }
}
