/*
 * A Dagger provider that decides what to build from the constructor that made it. Each public
 * constructor fixes a kind number and the order of its five providers, and get() reads those
 * providers by position. Kind 0 builds the remote config and kind 1 builds an HTTP client carrying
 * the bound interceptors. Kind 2 wraps all five resolved inputs in a ModelSelection, and kind 3
 * wraps them in an InputController. InputController casts its list by those same positions, so the
 * constructor's parameter order and the indices inside the controller must stay in step.
 */
package modules

import ai.x.grok.GrokApplication
import android.content.Context
import android.net.Uri
import app.state.delay.InputState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import U.ImageAttachment
import app.auth.AuthInitialisationUseCase
import app.core.GrokAnalytics
import app.core.GrokConfig
import dispatch.DispatcherProvider
import dagger.internal.Factory
import dagger.internal.SetFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import user.component.DependencyFactory as UserDependencyFactory

/** The model selection of the chat screen: the inputs it is built from, which nothing reads. */
class ModelSelection(val inputs: List<Any?>)

/**
 * The chat input's controller: [inputs] are the context, the image loader, the file uploads, the
 * config and the main context. An attached file starts its upload at once; a sent message takes
 * the attachments' file ids.
 */
class InputController(val inputs: List<Any?>) {
    /**
     * Position 4 is the main context from kind 3's constructor. The SupervisorJob keeps one failed
     * upload from cancelling the others or any later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + inputs[4] as CoroutineContext)

    /** The attachments of the message being written. */
    val state = MutableStateFlow(InputState(emptySet<ImageAttachment>()))

    fun attach(attachments: List<ImageAttachment>) {
        for (attachment in attachments) {
            // Each upload runs in its own coroutine, so attach returns without waiting. The result
            // lands in the repository's uploads map, keyed by the attachment's file id.
            scope.launch { (inputs[2] as FileUploadRepository).upload(attachment.fileId, Uri.parse(attachment.uri)) }
        }
        // The attachments join the state at once, before any upload finishes. Because the state is
        // a set, an attachment equal to one already held is kept only once.
        state.update { it.copy(attachmentState = it.attachmentState + attachments) }
    }

    /** The file ids of the attachments, which leave the input with the message. */
    fun takeFileIds(): Set<String> = state.getAndUpdate { InputState(emptySet<ImageAttachment>()) }.attachmentState.map { (it as ImageAttachment).fileId }.toSet()
}

/**
 * Builds, by the form it is made with: the remote config (app scope, over the application's
 * backend channel); the user's OkHttp client (the header interceptors); the model selection;
 * the input controller.
 */
class CompositeFactory private constructor(private val kind: Int, private val inputs: List<javax.inject.Provider<*>>) :
    dagger.internal.Provider<Any> {
    /**
     * Kind 0 order is scope, context, active conversation, credentials, analytics; get() reads
     * positions 1 and 4.
     */
    constructor(
        scope: Factory<*>,
        context: Factory<*>,
        activeConversation: javax.inject.Provider<*>,
        credentials: javax.inject.Provider<*>,
        analytics: dagger.internal.Provider<*>,
    ) : this(0, listOf(scope, context, activeConversation, credentials, analytics))

    /**
     * Kind 1 order is context, interceptors, IO context, storage, config; get() reads only the
     * interceptor set at position 1.
     */
    constructor(
        context: Factory<*>,
        interceptors: SetFactory<Any?>,
        ioContext: DispatcherProvider,
        storage: dagger.internal.Provider<*>,
        config: dagger.internal.Provider<*>,
    ) : this(1, listOf(context, interceptors, ioContext, storage, config))

    constructor(
        modelRepo: dagger.internal.Provider<*>,
        messageStore: dagger.internal.Provider<*>,
        config: dagger.internal.Provider<*>,
        credentials: dagger.internal.Provider<*>,
        mainContext: DispatcherProvider,
    ) : this(2, listOf(modelRepo, messageStore, config, credentials, mainContext))

    /**
     * Kind 3 positions match InputController's list: the file uploads are at 2, the config at 3
     * and the main context at 4.
     */
    constructor(
        context: Factory<*>,
        imageLoader: UserDependencyFactory,
        fileUploads: dagger.internal.Provider<*>,
        config: javax.inject.Provider<*>,
        mainContext: DispatcherProvider,
    ) : this(3, listOf(context, imageLoader, fileUploads, config, mainContext))

    /**
     * Every call resolves the providers again and builds a new object; nothing is cached here.
     */
    override fun get(): Any = when (kind) {
        0 -> {
            // The application's backend channel (the stored credentials' headers); the config call
            // waits for the application's anonymous start, like every backend call.
            val application = (inputs[1].get() as Context).applicationContext as GrokApplication
            GrokConfig(application.backend, AuthInitialisationUseCase { application.authService.initialise() }, inputs[4].get() as GrokAnalytics)
        }
        // Interceptors are added in the set's iteration order, which is also the order in which
        // OkHttp runs them for each request.
        1 -> OkHttpClient.Builder().apply { (inputs[1].get() as Set<*>).forEach { addInterceptor(it as Interceptor) } }.build()
        2 -> ModelSelection(inputs.map { it.get() })
        else -> InputController(inputs.map { it.get() })
    }
}
