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
import inject.ScopedSupplier
import inject.SingleSupplier
import inject.SupplierList
import inject.ValueHolder
import inject.ValueSupplier
import java.util.ArrayList
import java.util.Collections
import listing.ListHolder
import app.chat.ChatViewModelProvider
import modules.CompositeFactory
import modules.ServiceModuleFactory
import network.ChannelFactory
import paging.PagingFactory
import preferences.PreferenceFileFactory
import app.share.DependencyFactory
import provision.BaseProvider
import repo.RepositoryFactory
import app.grok.conversation.ConversationRepositoryFactory
import app.grok.conversation.ServiceFactory
import rpc.RpcEventHandlerFactory
import kotlinx.coroutines.CoroutineScope
import settings.SettingsBuilder
import settings.SettingsHolder
import sharing.SharedListHolder
import storage.DataStoreFactory
import voice.VoiceSessionFactory
import voicerepo.GrokVoiceRepoFactory
import wiring.CombinedFactory
import app.settings.SettingsViewModel
import okhttp3.OkHttpClient
import user.component.DependencyFactory as UserDependencyFactory

class GrokComponent(
    parentComponent: AppComponent,
    dataStoreFactory: DataStoreFactory,
    appScopeFactory: CoroutineScope,
) {
    val self: GrokComponent = this

    val parentComponent: AppComponent

    val dataStoreFactory: DataStoreFactory

    val appScopeFactory: CoroutineScope

    val authHeaderInterceptor: InterceptorFactory

    val interceptors: SupplierList

    val grokHeaderProvider: ValueSupplier

    val preferenceStoreProvider: ValueSupplier

    val scopeProvider: ValueHolder

    val preferencesDataStore: ValueSupplier

    val grokGrpcServiceProvider: ValueSupplier

    val authInitialisationUseCase: ProviderFactory

    val authService: ValueSupplier

    val grokHistoryProvider: ValueSupplier

    val grokVoiceService: ValueSupplier

    val errorHandler: ValueSupplier

    val voiceClientProvider: ValueSupplier

    val voicePreferences: ValueSupplier

    val voiceSessionService: ValueSupplier

    val httpClientProvider: ValueSupplier

    val defaultHandler: ValueSupplier

    val contextResources: ValueSupplier

    val grokModelRepo: ValueSupplier

    val modelFeatureFactory: ValueHolder

    val modelSelection: ValueSupplier

    val shareConversationRepo: ValueSupplier

    val grokHistoryEventBus: ValueSupplier

    val conversationConfig: ValueSupplier

    val grokConversationRepo: ValueSupplier

    val fileUploadRepository: ValueSupplier

    val inputController: ValueSupplier

    val exceptionMessageUtil: ValueSupplier

    val attachmentMessageUtil: ValueSupplier

    val chatController: ValueSupplier

    val apiRepository: ValueSupplier

    val dateFormatter: ValueSupplier

    val historyFactory: ValueHolder

    val historyRepo: ValueSupplier

    val grokHistoryFeatures: ValueSupplier

    val historyViewModelFactory: CombinedFactory

    val pagedHistoryFactory: UserDependencyFactory

    val historyListRepo: ValueSupplier

    val historyListFactory: UserDependencyFactory

    val apiClient: ValueSupplier

    val settingsFactory: ValueHolder

    val sharingFactory: ValueHolder

    val listingFactory: ValueHolder

    val grpcRepository: ValueSupplier

    val preferenceSync: ValueSupplier

    val preferenceRepository: ValueSupplier

    /**
     * Fields are assigned in dependency order: each supplier is built from ones created above it,
     * so moving a line above its inputs passes along an unassigned field.
     */
    init {
        // parentComponent's fields are read throughout this block, so it has to be fully
        // constructed first; an AppComponent still inside its own init would hand over null
        // fields.
        this.parentComponent = parentComponent
        this.dataStoreFactory = dataStoreFactory
        this.appScopeFactory = appScopeFactory
        authHeaderInterceptor = InterceptorFactory(parentComponent.credentialsRepository, 4)
        val setMarker = SupplierList.marker
        val headerProviders = ArrayList<Any>(1)
        val emptyHeaderProviders = Collections.emptyList<Any>()
        headerProviders.add(authHeaderInterceptor)
        // This one list feeds both grokHeaderProvider and httpClientProvider, so a header provider
        // added here reaches both of them.
        interceptors = SupplierList(headerProviders, emptyHeaderProviders)
        grokHeaderProvider = ScopedSupplier.of(GrpcFactory(parentComponent.userAgent, interceptors))
        val dataStoreProvider = ValueHolder.of(dataStoreFactory)
        // Built from the parent's app context and this component's dataStoreFactory; the
        // preference services below all share this one supplier.
        preferenceStoreProvider =
            ScopedSupplier.of(PreferenceFileFactory(parentComponent.appContextProvider, dataStoreProvider, 0))
        // A separate holder from parentComponent.scopeProvider; suppliers in this component get
        // the scope passed to this constructor.
        scopeProvider = ValueHolder.of(appScopeFactory)
        preferencesDataStore =
            ScopedSupplier.of(ServiceFactory(preferenceStoreProvider, scopeProvider, parentComponent.ioContext, 3))
        // Header chain: userAgent and interceptors feed grokHeaderProvider, which is wrapped here
        // and then turned into the channel that grokGrpcServiceProvider builds on.
        val headerInterceptorFactory = InterceptorFactory(grokHeaderProvider, 0)
        val channelProvider = ScopedSupplier.of(ChannelFactory(0, headerInterceptorFactory))
        grokGrpcServiceProvider = ScopedSupplier.of(ProviderFactory(channelProvider, 2))
        // Created without a delegate: authService takes it, authProvider takes authService, so the
        // delegate can only be filled in after both exist.
        authInitialisationUseCase = ProviderFactory()
        authService =
            ScopedSupplier.of(
                UserDependencyFactory(grokGrpcServiceProvider, parentComponent.grokConfig, authInitialisationUseCase),
            )
        val authProvider =
            ScopedSupplier.of(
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
        // This is the same object already given to authService, so this assignment also completes
        // the one authService holds.
        authInitialisationUseCase.delegate = authProvider
        // Same arguments as preferencesDataStore apart from the last; shareConversationRepo and
        // preferenceRepository repeat the pattern, each as its own ScopedSupplier.
        grokHistoryProvider =
            ScopedSupplier.of(ServiceFactory(preferenceStoreProvider, scopeProvider, parentComponent.ioContext, 2))
        // grokConfig fills two parameter slots, as in several factories below; both receive the
        // same supplier.
        grokVoiceService =
            ScopedSupplier.of(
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
        errorHandler = ScopedSupplier.of(RpcEventHandlerFactory.instance)
        voiceClientProvider = ScopedSupplier.of(DependencyFactory(parentComponent.appContextProvider, 6))
        voicePreferences =
            ScopedSupplier.of(ServiceFactory(preferenceStoreProvider, parentComponent.ioContext, scopeProvider))
        // Kept local: only voiceSessionService receives it.
        val voiceStateProvider =
            ScopedSupplier.of(
                CombinedFactory(
                    voicePreferences,
                    scopeProvider,
                    parentComponent.mainImmediateContext,
                    parentComponent.appContextProvider,
                ),
            )
        voiceSessionService =
            ScopedSupplier.of(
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
        // Kept local: used only by httpClientProvider.
        val uploadHelperProvider = ScopedSupplier.of(DependencyFactory(parentComponent.appContextProvider, 5))
        httpClientProvider =
            ScopedSupplier.of(
                CompositeFactory(
                    parentComponent.appContextProvider,
                    interceptors,
                    parentComponent.ioContext,
                    uploadHelperProvider,
                    parentComponent.grokConfig,
                ),
            )
        defaultHandler = ScopedSupplier.of(DefaultHandlerFactory.instance)
        contextResources = ScopedSupplier.of(DependencyFactory(parentComponent.appContextProvider, 4))
        grokModelRepo =
            ScopedSupplier.of(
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
        // The builder is wrapped in ModelFeatureHolder and exposed through a ValueHolder rather
        // than a ScopedSupplier.
        modelFeatureFactory = ValueHolder.of(ModelFeatureHolder(modelFeatureBuilder))
        val modelSelectionProvider = ScopedSupplier.of(ChatViewModelProvider.INSTANCE)
        // Wrapped with SingleSupplier instead of ScopedSupplier, as is inputController.
        modelSelection =
            SingleSupplier.of(
                CompositeFactory(
                    grokModelRepo,
                    modelSelectionProvider,
                    parentComponent.grokConfig,
                    parentComponent.credentialsRepository,
                    parentComponent.mainImmediateContext,
                ),
            )
        shareConversationRepo =
            ScopedSupplier.of(ServiceFactory(preferenceStoreProvider, scopeProvider, parentComponent.ioContext, 0))
        grokHistoryEventBus = ScopedSupplier.of(HistoryEventsFactory.instance)
        conversationConfig = ScopedSupplier.of(InterceptorFactory(parentComponent.grokConfig, 1))
        // Needs grokModelRepo, shareConversationRepo, grokHistoryEventBus and conversationConfig,
        // so it must come after all four.
        grokConversationRepo =
            ScopedSupplier.of(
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
        fileUploadRepository =
            ScopedSupplier.of(
                ServiceModuleFactory(
                    parentComponent.appContextProvider,
                    grokGrpcServiceProvider,
                    authInitialisationUseCase,
                    parentComponent.grokConfig,
                    parentComponent.grokConfig,
                ),
            )
        // parentComponent.imageLoader is a bare factory in AppComponent, not a ScopedSupplier, and
        // is passed here as is.
        inputController =
            SingleSupplier.of(
                CompositeFactory(
                    parentComponent.appContextProvider,
                    parentComponent.imageLoader,
                    fileUploadRepository,
                    parentComponent.grokConfig as BaseProvider,
                    parentComponent.mainImmediateContext,
                ),
            )
        exceptionMessageUtil =
            ScopedSupplier.of(
                UserDependencyFactory(
                    parentComponent.appContextProvider,
                    parentComponent.credentialsRepository,
                    parentComponent.grokConfig,
                ),
            )
        attachmentMessageUtil = ScopedSupplier.of(DependencyFactory(parentComponent.appContextProvider, 19))
        // Passed to chatController as a plain factory, without a ScopedSupplier around it.
        val analyticsInterceptor = InterceptorFactory(parentComponent.grokConfig, 2)
        // Depends on nearly every repository above, including inputController and
        // fileUploadRepository, so it has to follow them.
        chatController =
            ScopedSupplier.of(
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
        // grpcRepository is built from the same three inputs with last argument 0; apiClient uses
        // the other constructor with grokConfig and authInitialisationUseCase swapped.
        apiRepository =
            ScopedSupplier.of(
                ApiRepositoryFactory(grokGrpcServiceProvider, authInitialisationUseCase, parentComponent.grokConfig, 1),
            )
        dateFormatter = ScopedSupplier.of(DependencyFactory(parentComponent.appContextProvider, 14))
        val historyBuilder =
            HistoryBuilder(grokGrpcServiceProvider, parentComponent.grokConfig, authInitialisationUseCase, dateFormatter)
        // historyRepo and pagingProvider are both built from this single HistoryHolder.
        historyFactory = ValueHolder.of(HistoryHolder(historyBuilder))
        historyRepo = ScopedSupplier.of(DependencyFactory(historyFactory, 15, false))
        // Shared by historyViewModelFactory and pagingProvider.
        grokHistoryFeatures = ScopedSupplier.of(InterceptorFactory(parentComponent.grokConfig, 3))
        // Left unwrapped, like pagedHistoryFactory and historyListFactory.
        historyViewModelFactory =
            CombinedFactory(
                historyRepo,
                grokHistoryEventBus,
                parentComponent.mainImmediateContext,
                grokHistoryFeatures,
            )
        val pagingProvider = ScopedSupplier.of(PagingFactory(historyFactory, grokHistoryFeatures, 1))
        pagedHistoryFactory =
            UserDependencyFactory(pagingProvider, grokHistoryEventBus, parentComponent.mainImmediateContext)
        // A different HistoryRepositoryFactory call from the sharing one below; each
        // ScopedSupplier is its own instance.
        val historyRepositoryProvider =
            ScopedSupplier.of(
                HistoryRepositoryFactory(
                    grokGrpcServiceProvider,
                    parentComponent.grokConfig,
                    authInitialisationUseCase,
                    dateFormatter,
                ),
            )
        historyListRepo = ScopedSupplier.of(ProviderFactory(historyRepositoryProvider, 6))
        // The casts pass both suppliers to the BaseProvider parameters.
        historyListFactory =
            UserDependencyFactory(
                historyListRepo as BaseProvider,
                grokHistoryEventBus as BaseProvider,
                parentComponent.mainImmediateContext,
            )
        apiClient =
            ScopedSupplier.of(
                ApiRepositoryFactory(grokGrpcServiceProvider, parentComponent.grokConfig, authInitialisationUseCase),
            )
        // grokConfig fills two of the BaseProvider slots.
        val settingsBuilder =
            SettingsBuilder(
                parentComponent.grokConfig as BaseProvider,
                authService as BaseProvider,
                parentComponent.grokConfig as BaseProvider,
                parentComponent.credentialsRepository as BaseProvider,
                preferencesDataStore as BaseProvider,
                parentComponent.mainImmediateContext,
            )
        settingsFactory = ValueHolder.of(SettingsHolder(settingsBuilder))
        val sharingRepositoryProvider =
            ScopedSupplier.of(
                HistoryRepositoryFactory(
                    authInitialisationUseCase,
                    grokGrpcServiceProvider,
                    parentComponent.grokConfig,
                    parentComponent.grokConfig,
                ),
            )
        // SettingsBuilder is reused with sharing inputs; the result goes into SharedListHolder,
        // not SettingsHolder.
        val sharingBuilder =
            SettingsBuilder(
                grokHistoryEventBus,
                sharingRepositoryProvider,
                parentComponent.credentialsRepository,
                parentComponent.grokConfig,
                parentComponent.grokConfig,
                parentComponent.mainImmediateContext,
            )
        sharingFactory = ValueHolder.of(SharedListHolder(sharingBuilder))
        val listRepositoryProvider =
            ScopedSupplier.of(
                RepositoryFactory(
                    grokGrpcServiceProvider,
                    parentComponent.grokConfig,
                    authInitialisationUseCase,
                    dateFormatter,
                    scopeProvider,
                    grokHistoryEventBus,
                ),
            )
        // ioContext goes to the gRPC factory and mainImmediateContext to ContextBoundBuilder,
        // before the result is held in ListHolder.
        val listGrpcFactory = GrpcFactory(listRepositoryProvider, parentComponent.ioContext)
        val listBuilder = ContextBoundBuilder(listGrpcFactory, parentComponent.mainImmediateContext)
        listingFactory = ValueHolder.of(ListHolder(listBuilder))
        grpcRepository =
            ScopedSupplier.of(
                ApiRepositoryFactory(grokGrpcServiceProvider, authInitialisationUseCase, parentComponent.grokConfig, 0),
            )
        // Shares preferenceStoreProvider with the other preference services.
        preferenceSync =
            ScopedSupplier.of(
                ServiceModuleFactory(
                    preferenceStoreProvider,
                    authInitialisationUseCase,
                    grokGrpcServiceProvider,
                    parentComponent.grokConfig,
                    scopeProvider,
                ),
            )
        preferenceRepository =
            ScopedSupplier.of(ServiceFactory(preferenceStoreProvider, scopeProvider, parentComponent.ioContext, 4))
    }

    /** The user's OkHttp client, the one image requests go through. */
    val okHttp: OkHttpClient get() = httpClientProvider.get() as OkHttpClient

    /** The session repository whose onPreLogout runs before this graph is dropped. */
    val grokSessionRepo: javax.inject.Provider<SettingsViewModel> get() = javax.inject.Provider { authService.get() as SettingsViewModel }
}
