package app.chat

import app.backdrop.BackdropDependencies
import app.backdrop.HomePromptsComponent
import app.research.ConversationController
import app.research.ConversationState
import app.research.ResearchController
import app.lifecycle.ScreenLifecycleOwner
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.lifecycle.doOnStop
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.cancel
import app.selector.ModelSelectorViewModel
import app.grok.modelselector.ModelSelectorComponent
import app.selector.SelectorDialog
import app.timeline.TimelineState
import app.voice.VoiceAvailability
import app.voice.VoiceNavigator
import ai.x.grok.GrokApplication
import ai.x.grok.R
import app.signin.SignInCallbacks
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import chat.ConversationTurn
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import f.PromptsStore
import g.PromptsUseCase
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope
import app.result.EmptyResult
import app.result.LoadResult
import app.result.ValueResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

/**
 * The conversation component: the Chat/Home route stack over the user's chat controller, and what
 * the chat screen asks of it. Opened on [conversationId], it shows that conversation.
 */
class ChatViewModel(
    componentContext: ComponentContext,
    private val controller: ConversationController,
    conversationId: String?,
    backdrop: BackdropDependencies,
    /** The model selector of the chat's header, built on first use. */
    @JvmField val modelSelectorLazy: dagger.Lazy<ModelSelectorViewModel>,
    /** The header's side of the selector: the selected model's name and whether its list opens. */
    val modelSelectorComponent: ModelSelectorComponent,
) : AbstractChatController(), ComponentContext by componentContext, ScreenLifecycleOwner {
    @JvmField val scope = coroutineScope(Dispatchers.Main.immediate)

    /** The navigation of the Chat/Home route stack. */
    val journal = StackNavigation<Route>()

    /** The Chat/Home route stack; Home, a new chat, at its bottom. */
    @Suppress("UNCHECKED_CAST")
    val routes: Value<ChildStack<Route, Route>> = childStack(
        source = journal,
        serializer = Route.Companion.serializer() as KSerializer<Route>,
        initialConfiguration = HomeScreen.INSTANCE,
        handleBackButton = true,
        childFactory = { route, _ -> route },
    )

    /** The text in the chat's input field. */
    val input = MutableStateFlow("")

    private val events = MutableStateFlow<ChatAction>(ActionNone())
    private val dialog = MutableStateFlow<SelectorDialog?>(null)
    private val messages = controller.state.map { it.items }.stateIn(scope, SharingStarted.Eagerly, controller.state.value.items)
    private val navigator = VoiceNavigator()
    @JvmField val voiceNavigatorLazy: dagger.Lazy<VoiceNavigator> = dagger.Lazy { navigator }
    /** The think and deep-search modes, which a research sync puts in the requests while the chat is started. */
    val researchController = ResearchController(controller)
    private val timeline = TimelineState()

    /** The chat UI state: the flags of the Home route's prompt suggestions, the deep search running, the modes chosen. */
    val mutableState = MutableStateFlow(ChatUiState())
    val uiStateFlow get() = mutableState
    /** The think and deep-search modes chosen on the toggles; none until a first choice, which clears both. */
    private val modeChoice = MutableStateFlow<LoadResult<Pair<Boolean, Boolean>>>(EmptyResult)
    val homePrompts = backdrop.promptsUseCase.get() as PromptsUseCase
    internal val featureFlags get() = homePrompts.flags
    internal val selector get() = homePrompts.flags
    internal val accountState get() = homePrompts.account()
    /** The voice entry's gate: the login state and voice availability, the sign-in notice, and the entry's steps and their states. */
    val voiceAvailability = VoiceAvailability()
    val voiceState get() = voiceAvailability
    val callbacks = SignInCallbacks { navigator.notice.value = R.string.voice_sign_in }
    private val intents = Channel<ChatIntent>(Channel.UNLIMITED)
    val pendingVoiceRequest = mutableStateOf<Any?>(null)
    val voiceLoading = mutableStateOf<Any?>(false)
    val voiceUnavailable = mutableStateOf<Any?>(false)
    private val promptsComponent = HomePromptsComponent(childContext("home_prompts"), backdrop.mainContext, backdrop.promptsStore.get() as PromptsStore, homePrompts)

    init {
        lifecycle.subscribe(ChatLifecycleObserver(this, this, 0))
        // The research sync runs while the chat is started; each start launches it again.
        lifecycle.doOnStop { researchController.scope.coroutineContext.cancelChildren() }
        lifecycle.doOnDestroy { researchController.scope.cancel() }
        scope.launch { flagLoadCoroutine() }
        scope.launch { modeChoice.collectLatest(HandleEventLambda(this@ChatViewModel, null) as suspend (Any?) -> Unit) }
        scope.launch { researchController.status.collectLatest(ResetSearchStateLambda(this@ChatViewModel, null) as suspend (Any?) -> Unit) }
        scope.launch { stateCollectCoroutine(pendingVoiceRequest, voiceLoading, voiceUnavailable) }
        if (conversationId != null) {
            scope.launch { selectChatCoroutine(hardReset = true, conversationId = conversationId, animateReset = true) }
        }
    }

    fun chat(): ConversationController = controller

    /** Clears what the screen holds for the conversation it leaves: the dialog, and with [hardReset] the typed text. */
    fun performReset(hardReset: Boolean) {
        dialog.value = null
        if (hardReset) input.value = ""
    }

    override fun getState(): StateFlow<ConversationState> = controller.state

    override fun getEvents(): StateFlow<ChatAction> = events

    override fun getMessages(): StateFlow<List<ConversationTurn>> = messages

    override fun getNavigator(): VoiceNavigator = navigator

    override fun getTimeline(): TimelineState = timeline

    /** The chat intents: the steps of the voice entry, which ChatIntentHandler handles. */
    override fun getSearchFlow(): Flow<Any> = intents.receiveAsFlow()

    fun dispatcher(): Channel<ChatIntent> = intents

    /** The chat screen's "Voice mode": through the gate, once the login state is read. */
    fun openVoiceMode(app: GrokApplication) {
        scope.launch {
            voiceAvailability.refreshLogin(app)
            voiceModeCoroutine(HomeRequest(app))
        }
    }

    /** Leaving voice mode closes the session and updates the voice availability. */
    fun leaveVoiceMode() {
        navigator.goBack()
        scope.launch { conversationCleanupCoroutine(0, null) }
    }

    /** A pending voice request goes through the gate again; other targets are dispatched. */
    fun dispatchTarget(target: PendingChatTarget) {
        if (target is HomeRequest) scope.launch { voiceModeCoroutine(target) } else dispatchAction(target)
    }

    override fun dispatchAction(pendingChatTarget: PendingChatTarget) {
        if (pendingChatTarget is OnSendMessage) send()
        // The modes hold for the next messages, in this conversation and the new ones.
        if (pendingChatTarget is OnThinkSelected) modeChoice.value = ValueResult(pendingChatTarget.selected to mutableState.value.isSearching)
        if (pendingChatTarget is OnDeepSearchSelected) scope.launch(block = ApplySearchQueryLambda(null, this, pendingChatTarget.selected, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun dispatchTabAction(tab: Int, pendingChatTarget: PendingChatTarget) = dispatchAction(pendingChatTarget)

    /** The chat keeps no named flags. */
    override fun setNameFlag(str: String, z: Boolean) = Unit

    override fun showDialog(dialog: SelectorDialog?) {
        this.dialog.value = dialog
    }

    /** A new chat: the Home route over a new conversation. */
    override fun resetState() {
        scope.launch { resetConversationCoroutine(hardReset = true) }
    }

    /** Puts [query] in the input field, with deep search [searching] and think [thinking]. */
    @JvmOverloads
    fun applyQuery(query: String, searching: Boolean, thinking: Boolean = mutableState.value.isThinking) {
        input.value = query
        modeChoice.value = ValueResult(thinking to searching)
    }

    /** Sets deep search [searching]; the think mode stays. */
    fun applyWithoutQuery(searching: Boolean) {
        modeChoice.value = ValueResult(mutableState.value.isThinking to searching)
    }

    /** A tapped suggestion: its text is sent as the typed text is. */
    fun sendPrompt(text: String) {
        input.value = text
        send()
    }

    /** A conversation event of the chat screen: an attachment joins the message being written. */
    fun onEvent(event: Any) {
        if (event is OnAttachmentsAdded) controller.inputs.attach(event.attachments)
    }

    /** Sends the typed text and shows the conversation's Chat route; from Home, the text starts a new conversation. */
    private fun send() {
        val text = input.value.trim()
        if (text.isEmpty()) return
        input.value = ""
        if (routes.value.active.configuration is HomeScreen) controller.reset()
        controller.sendMessage(text, controller.inputs.takeFileIds())
        journal.navigate(RemoveSameTypeFilter(ChatScreen.INSTANCE, 1), NoOpNavigateCallback(0))
    }
}
