/*
 * Builds one user's object graph on top of an AppComponent, keyed by a UserId and a
 * CoroutineScope. The init block assigns each provider in dependency order. It pulls shared pieces
 * such as grokConfig, credentialsRepository and the dispatchers from the parent, and builds the
 * user's gRPC channel, preference store and repositories itself. DoubleCheck and SingleCheck
 * wrappers defer creation to the first get() and then keep that object, InstanceFactory returns a
 * fixed object, and bare factories build on every call. authInitialisationUseCase starts empty and
 * is filled partway through init, which lets the auth service and the auth provider depend on each
 * other.
 */
package app.bootstrap

import api.ApiRepositoryFactory
import builders.ContextBoundBuilder
import builders.HistoryBuilder
import conversation.ChatControllerFactory
import app.provider.ProviderFactory
import featurebuilders.ModelFeatureBuilder
import featurebuilders.ModelFeatureHolder
import grpc.GrpcFactory
import handlers.DefaultHandlerFactory
import headers.InterceptorFactory
import history.HistoryEventsFactory
import history.HistoryHolder
import history.HistoryRepositoryFactory
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.SetFactory
import dagger.internal.SingleCheck
import listing.ListHolder
import app.chat.MessageStoreProvider
import modules.CompositeFactory
import modules.ServiceModuleFactory
import network.ChannelFactory
import paging.PagingFactory
import preferences.PreferenceFileFactory
import app.share.DependencyFactory
import repo.RepositoryFactory
import app.grok.conversation.ConversationRepositoryFactory
import app.grok.conversation.ServiceFactory
import rpc.RpcEventHandlerFactory
import kotlinx.coroutines.CoroutineScope
import settings.SettingsBuilder
import settings.SettingsHolder
import sharing.SharedListHolder
import app.user.UserId
import voice.VoiceSessionFactory
import voicerepo.GrokVoiceRepoFactory
import wiring.CombinedFactory
import app.settings.SessionRepository
import okhttp3.OkHttpClient
import user.component.DependencyFactory as UserDependencyFactory

class GrokComponent(
    parentComponent: AppComponent,
    userId: UserId,
    appScopeFactory: CoroutineScope,
) {
    val self: GrokComponent = this

    val parentComponent: AppComponent

    /**
     * Also wrapped by dataStoreProvider in init, which feeds the per-user preference file.
     */
    val userId: UserId

    val appScopeFactory: CoroutineScope

    /**
     * Built from the parent's credentialsRepository, and it is the only entry in interceptors.
     */
    val authHeaderInterceptor: InterceptorFactory

    /**
     * Shared by grokHeaderProvider and httpClientProvider, so the gRPC path and the HTTP client
     * are given the same interceptor set.
     */
    val interceptors: SetFactory<Any?>

    val grokHeaderProvider: Provider<*>

    val preferenceStoreProvider: Provider<*>

    /**
     * Returns the constructor's scope on every get(), so every service below that takes a scope
     * shares this one.
     */
    val scopeProvider: Factory<*>

    val preferencesDataStore: Provider<*>

    val grokGrpcServiceProvider: Provider<*>

    /**
     * Gets its delegate only inside init. Before that it is an empty holder that consumers merely
     * keep a reference to.
     */
    val authInitialisationUseCase: ProviderFactory

    val authService: Provider<*>

    val grokHistoryProvider: Provider<*>

    val grokVoiceService: Provider<*>

    val errorHandler: Provider<*>

    val voiceClientProvider: Provider<*>

    val voicePreferences: Provider<*>

    val voiceSessionService: Provider<*>

    val httpClientProvider: Provider<*>

    val defaultHandler: Provider<*>

    val contextResources: Provider<*>

    val grokModelRepo: Provider<*>

    val modelFeatureFactory: Factory<*>

    /**
     * Cached with SingleCheck, which stores the first result without locking. Concurrent first
     * calls may each build an object, but only one is kept after that.
     */
    val modelSelection: Provider<*>

    val shareConversationRepo: Provider<*>

    val grokHistoryEventBus: Provider<*>

    val conversationConfig: Provider<*>

    val grokConversationRepo: Provider<*>

    val fileUploadRepository: Provider<*>

    val inputController: Provider<*>

    val exceptionMessageUtil: Provider<*>

    val attachmentMessageUtil: Provider<*>

    val chatController: Provider<*>

    val apiRepository: Provider<*>

    val dateFormatter: Provider<*>

    val historyFactory: Factory<*>

    val historyRepo: Provider<*>

    val grokHistoryFeatures: Provider<*>

    val historyViewModelFactory: CombinedFactory

    val pagedHistoryFactory: UserDependencyFactory

    val historyListRepo: Provider<*>

    val historyListFactory: UserDependencyFactory

    val apiClient: Provider<*>

    val settingsFactory: Factory<*>

    val sharingFactory: Factory<*>

    val listingFactory: Factory<*>

    val grpcRepository: Provider<*>

    val preferenceSync: Provider<*>

    val preferenceRepository: Provider<*>

    init {
        this.parentComponent = parentComponent
        this.userId = userId
        this.appScopeFactory = appScopeFactory
        // Each user component makes its own interceptor, but the credentials provider it reads is
        // the parent's single cached one.
        authHeaderInterceptor = InterceptorFactory(parentComponent.credentialsRepository, 4)
        interceptors = SetFactory.builder<Any?>(1, 0).addProvider(authHeaderInterceptor).build()
        // Combines the parent's userAgent with the interceptor set and is cached, so the channel
        // below is built on one header object.
        grokHeaderProvider = DoubleCheck.provider(GrpcFactory(parentComponent.userAgent, interceptors))
        val dataStoreProvider = InstanceFactory.create(userId)
        // Built from the parent's app context and this component's userId; the
        // preference services below all share this one supplier.
        preferenceStoreProvider =
            DoubleCheck.provider(PreferenceFileFactory(parentComponent.appContextProvider, dataStoreProvider, 0))
        scopeProvider = InstanceFactory.create(appScopeFactory)
        // Runs on the parent's ioContext. chatController and settingsBuilder later take this
        // cached store.
        preferencesDataStore =
            DoubleCheck.provider(ServiceFactory(preferenceStoreProvider, scopeProvider, parentComponent.ioContext, 3))
        // The header provider goes through a plain InterceptorFactory, then the channel is cached
        // and grokGrpcServiceProvider caches the service built on it. Every repository below that
        // takes grokGrpcServiceProvider shares that one channel for this user.
        val headerInterceptorFactory = InterceptorFactory(grokHeaderProvider, 0)
        val channelProvider = DoubleCheck.provider(ChannelFactory(0, headerInterceptorFactory))
        grokGrpcServiceProvider = DoubleCheck.provider(ProviderFactory(channelProvider, 2))
        // Created empty so it can be handed to authService, and later to many repositories, before
        // the object it stands for exists.
        authInitialisationUseCase = ProviderFactory()
        // authService gets the holder rather than the auth provider, because authProvider below
        // needs authService as an input.
        authService =
            DoubleCheck.provider(
                UserDependencyFactory(grokGrpcServiceProvider, parentComponent.grokConfig, authInitialisationUseCase),
            )
        // This is the object the holder will stand for. It takes authService, and that closes the
        // dependency cycle.
        val authProvider =
            DoubleCheck.provider(
                CombinedFactory(
                    parentComponent.appContextProvider,
                    parentComponent.credentialsRepository,
                    parentComponent.grokConfig,
                    authService,
                ),
            )
        // the delegate may only be set once
        if (authInitialisationUseCase.delegate != null) {
            throw IllegalStateException()
        }
        // The assignment runs after both sides of the cycle exist. The DoubleCheck consumers built
        // above only call get() when they are first asked for, which is after init has finished.
        authInitialisationUseCase.delegate = authProvider
        // Same arguments as preferencesDataStore apart from the last; shareConversationRepo and
        // preferenceRepository repeat the pattern, each as its own DoubleCheck.
        grokHistoryProvider =
            DoubleCheck.provider(ServiceFactory(preferenceStoreProvider, scopeProvider, parentComponent.ioContext, 2))
        // Takes the holder instead of authService and fills two slots with grokConfig.
        // grokHistoryProvider must already be assigned, which is why it is built just above.
        grokVoiceService =
            DoubleCheck.provider(
                GrokVoiceRepoFactory(
                    preferenceStoreProvider,
                    grokGrpcServiceProvider,
                    authInitialisationUseCase,
                    parentComponent.grokConfig,
                    parentComponent.grokConfig,
                    grokHistoryProvider,
                    scopeProvider,
                    parentComponent.ioContext,
                ),
            )
        // The DoubleCheck caches one result per user from a shared factory instance. Only
        // voiceSessionService takes it.
        errorHandler = DoubleCheck.provider(RpcEventHandlerFactory.instance)
        voiceClientProvider = DoubleCheck.provider(DependencyFactory(parentComponent.appContextProvider, 6))
        // Uses the three-argument ServiceFactory form, with the dispatcher before the scope and no
        // trailing number, unlike the other preference services.
        voicePreferences =
            DoubleCheck.provider(ServiceFactory(preferenceStoreProvider, parentComponent.ioContext, scopeProvider))
        // Kept local because voiceSessionService is its only consumer. It is built on the parent's
        // mainImmediateContext.
        val voiceStateProvider =
            DoubleCheck.provider(
                CombinedFactory(
                    voicePreferences,
                    scopeProvider,
                    parentComponent.mainImmediateContext,
                    parentComponent.appContextProvider,
                ),
            )
        // Needs grokVoiceService, errorHandler, voiceClientProvider and voiceStateProvider already
        // assigned, hence its place after them. It mixes parent-level state such as
        // activeConversationState with this user's gRPC service.
        voiceSessionService =
            DoubleCheck.provider(
                VoiceSessionFactory(
                    parentComponent.appContextProvider,
                    scopeProvider,
                    parentComponent.grokConfig,
                    grokVoiceService,
                    grokGrpcServiceProvider,
                    parentComponent.activeConversationState,
                    parentComponent.credentialsRepository,
                    errorHandler,
                    voiceClientProvider,
                    voiceStateProvider,
                ),
            )
        // Kept local because httpClientProvider is its only consumer.
        val uploadHelperProvider = DoubleCheck.provider(DependencyFactory(parentComponent.appContextProvider, 5))
        // Reuses interceptors, so the HTTP client carries the same auth header interceptor as the
        // gRPC path. okHttp below reads this provider.
        httpClientProvider =
            DoubleCheck.provider(
                CompositeFactory(
                    parentComponent.appContextProvider,
                    interceptors,
                    parentComponent.ioContext,
                    uploadHelperProvider,
                    parentComponent.grokConfig,
                ),
            )
        defaultHandler = DoubleCheck.provider(DefaultHandlerFactory.instance)
        contextResources = DoubleCheck.provider(DependencyFactory(parentComponent.appContextProvider, 4))
        // modelFeatureBuilder, modelSelection, grokConversationRepo and chatController all take
        // it, so it is built before any of them. grokConfig again fills two slots.
        grokModelRepo =
            DoubleCheck.provider(
                RepositoryFactory(
                    parentComponent.credentialsRepository,
                    parentComponent.grokConfig,
                    grokGrpcServiceProvider,
                    authInitialisationUseCase,
                    parentComponent.activeConversationState,
                    parentComponent.grokConfig,
                ),
            )
        val modelFeatureBuilder =
            ModelFeatureBuilder(
                grokModelRepo,
                parentComponent.grokConfig,
                parentComponent.credentialsRepository,
                parentComponent.mainImmediateContext,
            )
        // The builder is wrapped in ModelFeatureHolder and exposed through an InstanceFactory rather
        // than a DoubleCheck.
        modelFeatureFactory = InstanceFactory.create(ModelFeatureHolder(modelFeatureBuilder))
        // Kept local because modelSelection is its only consumer.
        val messageStoreProvider = DoubleCheck.provider(MessageStoreProvider.INSTANCE)
        // Wrapped with SingleCheck instead of DoubleCheck, as is inputController.
        modelSelection =
            SingleCheck.provider(
                CompositeFactory(
                    grokModelRepo,
                    messageStoreProvider,
                    parentComponent.grokConfig,
                    parentComponent.credentialsRepository,
                    parentComponent.mainImmediateContext,
                ),
            )
        // grokConversationRepo is its only consumer.
        shareConversationRepo =
            DoubleCheck.provider(ServiceFactory(preferenceStoreProvider, scopeProvider, parentComponent.ioContext, 0))
        // One cached object is handed to grokConversationRepo, historyViewModelFactory,
        // pagedHistoryFactory, historyListFactory, sharingBuilder and listRepositoryProvider, so
        // all of them hold the same instance.
        grokHistoryEventBus = DoubleCheck.provider(HistoryEventsFactory.instance)
        // One of three InterceptorFactory views over grokConfig in this file. This one is cached,
        // and only grokConversationRepo reads it.
        conversationConfig = DoubleCheck.provider(InterceptorFactory(parentComponent.grokConfig, 1))
        // Must come after shareConversationRepo, grokHistoryEventBus and conversationConfig, which
        // it takes together with the auth holder.
        grokConversationRepo =
            DoubleCheck.provider(
                ConversationRepositoryFactory(
                    scopeProvider,
                    grokGrpcServiceProvider,
                    grokModelRepo,
                    parentComponent.grokConfig,
                    parentComponent.grokConfig,
                    shareConversationRepo,
                    authInitialisationUseCase,
                    grokHistoryEventBus,
                    conversationConfig,
                ),
            )
        // Shared by inputController and chatController, so both get the same cached repository.
        fileUploadRepository =
            DoubleCheck.provider(
                ServiceModuleFactory(
                    parentComponent.appContextProvider,
                    grokGrpcServiceProvider,
                    authInitialisationUseCase,
                    parentComponent.grokConfig,
                    parentComponent.grokConfig,
                ),
            )
        // parentComponent.imageLoader is a bare factory in AppComponent, not a DoubleCheck, and
        // is passed here as is.
        inputController =
            SingleCheck.provider(
                CompositeFactory(
                    parentComponent.appContextProvider,
                    parentComponent.imageLoader,
                    fileUploadRepository,
                    parentComponent.grokConfig as javax.inject.Provider<*>,
                    parentComponent.mainImmediateContext,
                ),
            )
        // Takes only parent-level providers, yet it is cached separately in each user component.
        exceptionMessageUtil =
            DoubleCheck.provider(
                UserDependencyFactory(
                    parentComponent.appContextProvider,
                    parentComponent.credentialsRepository,
                    parentComponent.grokConfig,
                ),
            )
        attachmentMessageUtil = DoubleCheck.provider(DependencyFactory(parentComponent.appContextProvider, 19))
        // Passed to chatController as a plain factory, without a DoubleCheck around it.
        val analyticsInterceptor = InterceptorFactory(parentComponent.grokConfig, 2)
        // Every input must be assigned above this point. It runs on the parent's mainContext,
        // while most other consumers here use mainImmediateContext.
        chatController =
            DoubleCheck.provider(
                ChatControllerFactory(
                    grokConversationRepo,
                    fileUploadRepository,
                    inputController,
                    parentComponent.grokConfig,
                    exceptionMessageUtil,
                    attachmentMessageUtil,
                    analyticsInterceptor,
                    preferencesDataStore,
                    parentComponent.grokConfig,
                    grokModelRepo,
                    parentComponent.activeConversationState,
                    parentComponent.mainContext,
                ),
            )
        // grpcRepository uses the same four-argument factory with another trailing number, and
        // apiClient uses a three-argument form. Each has its own DoubleCheck cache.
        apiRepository =
            DoubleCheck.provider(
                ApiRepositoryFactory(grokGrpcServiceProvider, authInitialisationUseCase, parentComponent.grokConfig, 1),
            )
        // Shared by historyBuilder, historyRepositoryProvider and listRepositoryProvider.
        dateFormatter = DoubleCheck.provider(DependencyFactory(parentComponent.appContextProvider, 14))
        val historyBuilder =
            HistoryBuilder(grokGrpcServiceProvider, parentComponent.grokConfig, authInitialisationUseCase, dateFormatter)
        // The holder is created once, so historyRepo and pagingProvider both get this same
        // HistoryHolder from historyFactory.
        historyFactory = InstanceFactory.create(HistoryHolder(historyBuilder))
        historyRepo = DoubleCheck.provider(DependencyFactory(historyFactory, 15, false))
        // Shared by historyViewModelFactory and pagingProvider.
        grokHistoryFeatures = DoubleCheck.provider(InterceptorFactory(parentComponent.grokConfig, 3))
        // Not cached, so each get() goes to CombinedFactory afresh. Its inputs are the cached
        // providers above.
        historyViewModelFactory =
            CombinedFactory(
                historyRepo,
                grokHistoryEventBus,
                parentComponent.mainImmediateContext,
                grokHistoryFeatures,
            )
        // Built from the same historyFactory holder as historyRepo.
        val pagingProvider = DoubleCheck.provider(PagingFactory(historyFactory, grokHistoryFeatures, 1))
        pagedHistoryFactory =
            UserDependencyFactory(pagingProvider, grokHistoryEventBus, parentComponent.mainImmediateContext)
        // A different HistoryRepositoryFactory call from the sharing one below; each
        // DoubleCheck is its own instance.
        val historyRepositoryProvider =
            DoubleCheck.provider(
                HistoryRepositoryFactory(
                    grokGrpcServiceProvider,
                    parentComponent.grokConfig,
                    authInitialisationUseCase,
                    dateFormatter,
                ),
            )
        // Caches a ProviderFactory built over historyRepositoryProvider, and historyListFactory
        // reads it.
        historyListRepo = DoubleCheck.provider(ProviderFactory(historyRepositoryProvider, 6))
        // The casts pass both suppliers to the javax.inject.Provider parameters.
        historyListFactory =
            UserDependencyFactory(
                historyListRepo as javax.inject.Provider<*>,
                grokHistoryEventBus as javax.inject.Provider<*>,
                parentComponent.mainImmediateContext,
            )
        apiClient =
            DoubleCheck.provider(
                ApiRepositoryFactory(grokGrpcServiceProvider, parentComponent.grokConfig, authInitialisationUseCase),
            )
        // grokConfig fills two of the provider slots.
        val settingsBuilder =
            SettingsBuilder(
                parentComponent.grokConfig,
                authService,
                parentComponent.grokConfig,
                parentComponent.credentialsRepository,
                preferencesDataStore,
                parentComponent.mainImmediateContext,
            )
        // Like modelFeatureFactory and historyFactory, this returns one holder made here in init.
        settingsFactory = InstanceFactory.create(SettingsHolder(settingsBuilder))
        // Takes its arguments in a different order from historyRepositoryProvider: the holder
        // comes first and grokConfig fills two slots.
        val sharingRepositoryProvider =
            DoubleCheck.provider(
                HistoryRepositoryFactory(
                    authInitialisationUseCase,
                    grokGrpcServiceProvider,
                    parentComponent.grokConfig,
                    parentComponent.grokConfig,
                ),
            )
        // A second SettingsBuilder with different inputs. It is wrapped in SharedListHolder rather
        // than SettingsHolder.
        val sharingBuilder =
            SettingsBuilder(
                grokHistoryEventBus,
                sharingRepositoryProvider,
                parentComponent.credentialsRepository,
                parentComponent.grokConfig,
                parentComponent.grokConfig,
                parentComponent.mainImmediateContext,
            )
        sharingFactory = InstanceFactory.create(SharedListHolder(sharingBuilder))
        // A different RepositoryFactory call from grokModelRepo, with its own cache. It takes the
        // shared scope and event bus.
        val listRepositoryProvider =
            DoubleCheck.provider(
                RepositoryFactory(
                    grokGrpcServiceProvider,
                    parentComponent.grokConfig,
                    authInitialisationUseCase,
                    dateFormatter,
                    scopeProvider,
                    grokHistoryEventBus,
                ),
            )
        // Neither listGrpcFactory nor listBuilder is cached. Only the ListHolder object is fixed
        // by listingFactory.
        val listGrpcFactory = GrpcFactory(listRepositoryProvider, parentComponent.ioContext)
        val listBuilder = ContextBoundBuilder(listGrpcFactory, parentComponent.mainImmediateContext)
        listingFactory = InstanceFactory.create(ListHolder(listBuilder))
        grpcRepository =
            DoubleCheck.provider(
                ApiRepositoryFactory(grokGrpcServiceProvider, authInitialisationUseCase, parentComponent.grokConfig, 0),
            )
        // Combines the preference store with the gRPC service and the auth holder, and runs in the
        // shared scope.
        preferenceSync =
            DoubleCheck.provider(
                ServiceModuleFactory(
                    preferenceStoreProvider,
                    authInitialisationUseCase,
                    grokGrpcServiceProvider,
                    parentComponent.grokConfig,
                    scopeProvider,
                ),
            )
        // Shares the preference store, scope and ioContext with preferencesDataStore, but keeps
        // its own cached instance.
        preferenceRepository =
            DoubleCheck.provider(ServiceFactory(preferenceStoreProvider, scopeProvider, parentComponent.ioContext, 4))
    }

    /** The user's OkHttp client, the one image requests go through. */
    val okHttp: OkHttpClient get() = httpClientProvider.get() as OkHttpClient

    /** The session repository whose onPreLogout runs before this graph is dropped. */
    val grokSessionRepo: javax.inject.Provider<SessionRepository> get() = javax.inject.Provider { authService.get() as SessionRepository }
}
