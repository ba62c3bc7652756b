package user.component

import ai.x.grok.main.GrokViewModel
import android.content.Context
import app.bootstrap.AppConfig
import app.bootstrap.UserComponentFactory
import app.core.GrokConfig
import app.survey.Analytics
import app.credentials.CredentialsRepository
import app.grpc.GrokGrpcService
import app.session.HistoryEventSource
import app.session.HistoryStore
import app.session.update.HistoryViewModelBuilder
import app.settings.SessionRepository
import app.survey.SurveyController
import coil3.ImageLoader
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dispatch.DispatcherProvider
import okhttp3.OkHttpClient
import app.user.UserId
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

/**
 * Provides one of several dependencies, selected by [kind].
 */
class DependencyFactory private constructor(
    private val repository: Provider<*>,
    private val events: Provider<*>,
    private val config: Provider<*>,
    private val kind: Int
) : dagger.internal.Provider<Any> {

    /**
     * Generic entry point for any kind. The dagger providers are stored as javax.inject providers.
     * Kinds 0, 1 and 2 can only be created through this constructor.
     */
    constructor(
        repository: dagger.internal.Provider<*>,
        events: dagger.internal.Provider<*>,
        config: dagger.internal.Provider<*>,
        kind: Int
    ) : this(repository as Provider<*>, events as Provider<*>, config as Provider<*>, kind)

    /**
     * Kind 7 has no case of its own and falls to the else branch, which builds a SurveyController.
     * Any kind outside 0 to 6 does the same.
     */
    constructor(
        context: Factory<*>,
        credentialsRepository: Provider<*>,
        grokConfig: Provider<*>
    ) : this(context, credentialsRepository, grokConfig, 7)

    /**
     * Kind 3. The callback sits in the config slot, and get wraps it in DoubleCheck.lazy, so it is
     * resolved once, on first use.
     */
    constructor(
        settings: dagger.internal.Provider<*>,
        grokAnalytics: Provider<*>,
        authInitialisation: Provider<*>
    ) : this(settings, grokAnalytics, authInitialisation, 3)

    /**
     * Kinds 4 and 5 take the same arguments. The static type of the first argument picks the kind:
     * javax.inject.Provider gives 5 (createFromRepo) and dagger.internal.Provider
     * gives 4 (create).
     */
    constructor(
        repo: Provider<*>,
        events: Provider<*>,
        mainImmediateContext: DispatcherProvider
    ) : this(repo, events, mainImmediateContext, 5)

    constructor(
        repository: dagger.internal.Provider<*>,
        events: Provider<*>,
        mainImmediateContext: DispatcherProvider
    ) : this(repository, events, mainImmediateContext, 4)

    /**
     * Each call fetches from the held providers again and builds a new object. What each slot holds
     * depends on kind, so a kind that doesn't match its providers fails with ClassCastException.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val factory = repository.get() as UserComponentFactory
                val computation = events.get() as CoroutineContext
                val io = config.get() as CoroutineContext
                UserComponentProvider(
                    userComponentFactory = factory,
                    computationContext = computation,
                    ioContext = io
                )
            }

            // AppConfig is passed as the object itself, not through a provider.
            1 -> buildImageLoader(
                context = repository.get() as Context,
                appConfig = AppConfig,
                userComponentProvider = events.get() as UserComponentProvider,
                credentialsRepository = config.get() as CredentialsRepository
            )

            2 -> {
                val userComponentProvider = repository.get() as UserComponentProvider
                val analytics = events.get() as Analytics
                val credentials = config.get() as CredentialsRepository
                GrokViewModel(
                    userComponentProvider = userComponentProvider,
                    analytics = analytics,
                    credentialsRepository = credentials
                )
            }

            3 -> {
                val service = repository.get() as GrokGrpcService
                val analytics = events.get() as Analytics
                SessionRepository(
                    service = service,
                    analytics = analytics,
                    authInitialisation = DoubleCheck.lazy(config)
                )
            }

            4 -> {
                val store = repository.get() as HistoryStore
                val source = events.get() as HistoryEventSource
                val dispatcher = config.get() as CoroutineContext
                HistoryViewModelBuilder.create(
                    historyStore = store,
                    historyEventSource = source,
                    mainContext = dispatcher
                )
            }

            5 -> {
                val store = repository.get() as HistoryStore
                val source = events.get() as HistoryEventSource
                val dispatcher = config.get() as CoroutineContext
                HistoryViewModelBuilder.createFromRepo(
                    historyStore = store,
                    historyEventSource = source,
                    mainContext = dispatcher
                )
            }

            else -> {
                val context = repository.get() as Context
                val credentials = events.get() as CredentialsRepository
                val grokConfig = config.get() as GrokConfig
                SurveyController(
                    context = context,
                    credentials = credentials,
                    grokConfig = grokConfig
                )
            }
        }
    }

    companion object {
        /** The user id whose graph serves requests made before any credentials exist. */
        const val ANONYMOUS_USER = "anonymous"

        /**
         * JvmStatic exposes this to Java as a static method. crossfade(200) fades images in over
         * 200 ms. The user id is read from credentials whenever Coil invokes callFactory, and
         * getComponent may then replace the cached component. Without credentials the anonymous
         * user's component serves the request.
         */
        @JvmStatic
        fun buildImageLoader(
            context: Context,
            appConfig: AppConfig,
            userComponentProvider: UserComponentProvider,
            credentialsRepository: CredentialsRepository
        ): ImageLoader =
            ImageLoader.Builder(context)
                .crossfade(200)
                .components {
                    // Image requests go through the current user's HTTP client
                    add(
                        OkHttpNetworkFetcherFactory(
                            callFactory = {
                                userComponentProvider
                                    .getComponent(UserId(credentialsRepository.getUserCredentials()?.getUserId() ?: ANONYMOUS_USER))
                                    .okHttp
                            }
                        )
                    )
                }
                .build()
    }
}
