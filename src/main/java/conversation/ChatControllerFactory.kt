/*
 * Builds a ConversationController from untyped providers, casting each resolved value to the type
 * the controller takes.
 */
package conversation

import app.grok.conversation.ConversationRepository
import app.research.ConversationController
import app.survey.SurveyController
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import modules.FileUploadRepository
import modules.InputController

/** Builds the user's chat controller from the user's chat services. */
class ChatControllerFactory(
    private val conversations: Provider<*>,
    private val fileUploads: Provider<*>,
    private val inputController: Provider<*>,
    private val config: Provider<*>,
    private val exceptionMessages: Provider<*>,
    private val attachmentMessages: Provider<*>,
    private val analytics: Provider<*>,
    private val preferences: Provider<*>,
    private val features: Provider<*>,
    private val models: Provider<*>,
    private val activeConversation: Provider<*>,
    private val mainContext: Provider<*>,
) : dagger.internal.Provider<ConversationController> {
    /**
     * Four providers are resolved and cast, and each cast throws ClassCastException on a different
     * type. exceptionMessages is handed over unresolved, as a provider under an unchecked cast, so
     * a wrong type in it shows up only when its value is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get() = ConversationController(
        conversations.get() as ConversationRepository,
        fileUploads.get() as FileUploadRepository,
        inputController.get() as InputController,
        exceptionMessages as Provider<SurveyController>,
        mainContext.get() as CoroutineContext,
    )
}
