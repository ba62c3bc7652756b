// STAND-IN until ConversationRepository.kt (chat job) compiles: only the constructor that
// ConversationRepositoryFactory calls. Delete this file when that file joins the build.
package app.grok.conversation

import app.auth.AuthInitialisationUseCase
import app.core.GrokAnalytics
import app.core.GrokConfig
import app.grpc.GrokGrpcService
import app.history.HistoryEvents
import app.preferences.UserPreferences
import app.selector.ModelSelectorStore
import kotlinx.coroutines.CoroutineScope

class ConversationRepository(
    val scope: CoroutineScope,
    val grpcService: GrokGrpcService,
    val modelRepo: ModelSelectorStore,
    val config: GrokConfig,
    val analytics: GrokAnalytics,
    val shareService: ShareLinkService,
    val authInitialiser: AuthInitialisationUseCase,
    val historyEvents: HistoryEvents,
    val preferences: UserPreferences,
)
