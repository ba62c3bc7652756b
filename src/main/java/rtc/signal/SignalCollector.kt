package rtc.signal

import app.flow.impl.EngineHolder
import kotlin.jvm.internal.Ref.ObjectRef

class SignalCollector(
    private val holder: ObjectRef<EngineHolder>,
    private val emitter: SignalHandler
) {

    // Collecting a shared flow never completes, so this never returns normally.
    suspend fun run(): Nothing {
        // The holder's engine is read once here, so reassigning it later won't switch flows.
        holder.element.engine.signalFlow.collect { msg ->
            emitter.handle(msg)
        }
    }
}
