package standin

import auth.mgmt.CreateSessionRequest
import auth.mgmt.CreateSessionResponse
import auth.mgmt.MfaDeviceType
import auth.mgmt.MultiFactorDevice
import auth.mgmt.StartMfaVerificationRequest
import auth.mgmt.StartMfaVerificationResponse
import com.squareup.wire.Message
import grok_api.AddResponseRequest
import grok_api.AddResponseResponse
import grok_api.Conversation
import grok_api.CreateAnonUserResponse
import grok_api.CreateConversationAndRespondRequest
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.DeleteConversationRequest
import grok_api.GetConfigResponse
import grok_api.GetFeatureFlagsResponse
import grok_api.GetTaskResultsRequest
import grok_api.GetTaskResultsResponse
import grok_api.GetHomePromptsResponse
import grok_api.HomePrompt
import grok_api.ListConversationsRequest
import grok_api.ListConversationsResponse
import grok_api.ListConversationMediaRequest
import grok_api.ListConversationMediaResponse
import grok_api.MediaItem
import grok_api.ListModelsResponse
import grok_api.ListRecentlyDeletedRequest
import grok_api.ListRecentlyDeletedResponse
import grok_api.ListTasksResponse
import grok_api.Model
import grok_api.PinConversationRequest
import grok_api.Preferences
import grok_api.RenameConversationRequest
import grok_api.Response
import grok_api.RestoreSoftDeletedConversationRequest
import grok_api.ShareConversationRequest
import grok_api.ShareConversationResponse
import grok_api.Step
import grok_api.SurveyConfig
import grok_api.Task
import grok_api.TaskResult
import java.time.Instant
import grok_api.InstructionSet
import grok_api.StartVoiceSessionRequest
import grok_api.StartVoiceSessionResponse
import grok_api.Voice
import grok_api.VoiceConfig
import grok_api.VoicePrompt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import grok_api.WebSearchResult
import grok_api.XPost
import grok_api.UploadFileRequest
import grok_api.UploadFileResponse
import java.io.Closeable
import melbedor.GetSubscriptionsResponse
import melbedor.Subscription
import java.net.InetAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Headers.Companion.headersOf
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/**
 * Stand-in for the assistant service, which no package provides. A gRPC server (HTTP/2 without
 * TLS) on a free loopback port, speaking the ChatService of src/main/proto. It keeps
 * conversations, models, tasks and flags in memory and refuses calls without valid credentials
 * headers (sso cookies, or an anonymous user that CreateAnonUser issued and signed). Answers are
 * computed from the requests: a reply is derived from the message it answers and streamed in
 * several chunks, the last one carrying the full response. The run command and the tests start it
 * in their own JVM and point the backend.url setting at [start]'s address.
 */
class StandInServer : Closeable {
    class Thread(val id: String, var title: String) {
        val created = System.nanoTime()
        var pinned = false
        var deleted = false
        val responses = ArrayList<Response>()
    }

    /** A user who can sign in with [email] and [password]; [mfaDevices] ask for a second factor. */
    class Account(
        val email: String,
        val password: String,
        val givenName: String? = null,
        val familyName: String? = null,
        val subscriptions: List<Subscription> = emptyList(),
        val mfaDevices: List<MultiFactorDevice> = emptyList(),
    ) {
        val userId: String = UUID.nameUUIDFromBytes(email.toByteArray()).toString()
    }

    private class Status(val code: Int, message: String) : Exception(message)

    val conversations = ConcurrentHashMap<String, Thread>()
    val models = mutableListOf(
        Model(model_id = "fast", name = "Fast", description = "Quick answers", enabled = true, selected = true),
        Model(model_id = "expert", name = "Expert", description = "Thinks before answering", enabled = true),
    )
    val tasks = mutableListOf<Task>()
    /** Each task's results, oldest first, as [runTask] made them; GetTaskResults serves them [resultsPageSize] a page. */
    val taskResults = ConcurrentHashMap<String, MutableList<TaskResult>>()
    var resultsPageSize = 3
    val flags = ConcurrentHashMap<String, Boolean>()
    val accounts = ConcurrentHashMap<String, Account>()

    /** Methods that fail with UNAVAILABLE, to try the app's error paths. */
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Session tokens issued by CreateSession, to the account they sign in. */
    private val sessions = ConcurrentHashMap<String, Account>()
    var config = GetConfigResponse(
        string_value = "", int_value = 1, survey_config = SurveyConfig(points_to_show_rate = 3), share_base_url = "http://127.0.0.1/share",
        voice_config = VoiceConfig(
            audio_formats = listOf("pcm16"),
            voices = listOf(Voice("Ara", "Ara", "Warm and friendly", is_default = true), Voice("eve", "Eve", "Calm and clear")),
            default_session_json = "{}",
            voice_prompts = listOf(VoicePrompt("Ara", "Speak warmly. "), VoicePrompt("eve", "Speak calmly. ")),
            instruction_sets = listOf(InstructionSet("pcm16", " Keep answers short.", enable_search = true)),
        ),
    )

    /** A real-time voice room that StartVoiceSession opened: its token, and the session JSON sent to it. */
    class VoiceRoom(val token: String, val voiceId: String) {
        val sessions = java.util.concurrent.CopyOnWriteArrayList<String>()
    }

    val voiceRooms = ConcurrentHashMap<String, VoiceRoom>()

    /** The user's preferences (GetPreferences, UpdatePreferences), the page size of ListRecentlyDeleted, and methods that answer UNAVAILABLE. */
    val preferences = ConcurrentHashMap<String, String>()
    var recentlyDeletedPageSize = 20

    @Volatile var lastUserAgent: String? = null

    private companion object { const val PAGE = 20 }

    /** The uploaded files (UploadFile), by the file metadata id given for each. */
    val files = ConcurrentHashMap<String, UploadFileRequest>()

    /** The last AddResponse or CreateConversationAndRespond request, as received. */
    @Volatile var lastChatRequest: Any? = null

    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val server = MockWebServer()

    /** Starts listening and gives the base URL to set as backend.url. */
    fun start(): String {
        server.protocols = listOf(Protocol.H2_PRIOR_KNOWLEDGE)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)

            // Reads request bodies at full speed: the default waits a throttle period (a second)
            // before it sees the end of a body of unknown length, as gRPC's are.
            override fun peek() = MockResponse().throttleBody(Long.MAX_VALUE, 0, java.util.concurrent.TimeUnit.SECONDS)
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        return server.url("/").toString()
    }

    override fun close() = server.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        lastUserAgent = request.getHeader("User-Agent")
        // The method is the last path segment alone, so the service part of a gRPC path
        // (/package.Service/Method) is ignored. A gRPC server routes by both the service and the
        // method.
        val method = request.path.orEmpty().substringAfterLast('/')
        if (request.path.orEmpty().startsWith("/room/")) return room(request, voiceRooms[method])
        return try {
            val body = unframe(request.body)
            val signingIn = method == "CreateAnonUser" || method == "CreateSession"
            if (!signingIn && !authorised(request)) throw Status(16, "missing or invalid credentials")
            if (method in failing) throw Status(14, "$method is unavailable")
            reply(answer(method, body, request))
        } catch (s: Status) {
            // A trailers-only answer: the status goes in the headers.
            MockResponse().setHeader("content-type", "application/grpc")
                .setHeader("grpc-status", s.code).setHeader("grpc-message", s.message!!)
        }
    }

    private fun answer(method: String, body: ByteArray, request: RecordedRequest): List<ByteArray> = when (method) {
        "CreateSession" -> {
            val credentials = CreateSessionRequest.ADAPTER.decode(body).email_and_password
                ?: throw Status(12, "only email and password sign-in is served by the stand-in")
            val account = accounts[credentials.email]?.takeIf { it.password == credentials.clear_text_password }
                ?: throw Status(16, "wrong email or password")
            val token = UUID.randomUUID().toString()
            sessions[token] = account
            listOf(
                CreateSessionResponse(
                    user_id = account.userId, session_id = UUID.randomUUID().toString(), token = token,
                    mfa_required = account.mfaDevices.isNotEmpty(), mfa_devices = account.mfaDevices, email = account.email,
                    given_name = account.givenName, family_name = account.familyName,
                ).encode(),
            )
        }
        "StartMfaVerification" -> {
            val device = StartMfaVerificationRequest.ADAPTER.decode(body).multi_factor_device_id
            val type = signedIn(request)?.mfaDevices?.firstOrNull { it.id == device }?.type
                ?: throw Status(5, "no device $device")
            val challenge = if (type == MfaDeviceType.WEB_AUTHN) {
                StartMfaVerificationResponse(null, UUID.randomUUID().toString(), okio.ByteString.EMPTY)
            } else {
                StartMfaVerificationResponse(Unit, null, okio.ByteString.EMPTY)
            }
            listOf(StartMfaVerificationResponse.ADAPTER.encode(challenge))
        }
        "GetSubscriptions" -> listOf(GetSubscriptionsResponse(signedIn(request)?.subscriptions.orEmpty()).encode())
        "CreateAnonUser" -> {
            val id = UUID.randomUUID().toString()
            val challenge = UUID.randomUUID().toString()
            listOf(CreateAnonUserResponse(id, challenge, sign(id, challenge)).encode())
        }
        "AddResponse" -> {
            val request = AddResponseRequest.ADAPTER.decode(body)
            lastChatRequest = request
            val thread = find(request.conversation_id)
            respond(thread, request.message.orEmpty(), request.parent_response_id, request.file_attachments, request.is_deep_search, request.is_reasoning).map { it.encode() }
        }
        "CreateConversationAndRespond" -> {
            val request = CreateConversationAndRespondRequest.ADAPTER.decode(body)
            lastChatRequest = request
            val thread = Thread(UUID.randomUUID().toString(), request.message.split(Regex("\\s+")).take(5).joinToString(" "))
            conversations[thread.id] = thread
            respond(thread, request.message, null, request.file_attachments, request.is_deep_search, request.is_reasoning).map {
                CreateConversationAndRespondResponseChunk(it, thread.id, thread.title).encode()
            }
        }
        "ShareConversation" -> {
            val request = ShareConversationRequest.ADAPTER.decode(body)
            find(request.conversation_id)
            val link = UUID.nameUUIDFromBytes("${request.conversation_id}/${request.response_id}".toByteArray())
            listOf(ShareConversationResponse(link.toString()).encode())
        }
        "SoftDeleteConversation" -> empty { find(DeleteConversationRequest.ADAPTER.decode(body).conversation_id).deleted = true }
        "DeleteConversation" -> empty {
            val id = DeleteConversationRequest.ADAPTER.decode(body).conversation_id
            conversations.remove(find(id).id)
        }
        "RestoreSoftDeletedConversation" -> empty {
            find(RestoreSoftDeletedConversationRequest.ADAPTER.decode(body).conversation_id).deleted = false
        }
        "RenameConversation" -> empty {
            val request = RenameConversationRequest.ADAPTER.decode(body)
            find(request.conversation_id).title = request.title
        }
        "PinConversation", "UnpinConversation" -> empty {
            find(PinConversationRequest.ADAPTER.decode(body).conversation_id).pinned = method == "PinConversation"
        }
        "ListRecentlyDeleted" -> {
            // Pages of recentlyDeletedPageSize soft-deleted conversations; the cursor is the next page's offset.
            val from = ListRecentlyDeletedRequest.ADAPTER.decode(body).cursor.toIntOrNull() ?: 0
            val deleted = conversations.values.filter { it.deleted }.sortedBy { it.id }
            val next = (from + recentlyDeletedPageSize).takeIf { it < deleted.size }?.toString().orEmpty()
            listOf(ListRecentlyDeletedResponse(next, deleted.drop(from).take(recentlyDeletedPageSize).map(::toConversation)).encode())
        }
        "UploadFile" -> {
            val id = UUID.randomUUID().toString()
            files[id] = UploadFileRequest.ADAPTER.decode(body)
            listOf(UploadFileResponse(file_metadata_id = id).encode())
        }
        "GetPreferences" -> listOf(Preferences(preferences.toMap()).encode())
        "UpdatePreferences" -> {
            preferences.putAll(Preferences.ADAPTER.decode(body).values)
            listOf(Preferences(preferences.toMap()).encode())
        }
        "ListModels" -> listOf(ListModelsResponse(models.toList(), models.firstOrNull { it.selected }?.model_id.orEmpty()).encode())
        "ListTasks" -> listOf(ListTasksResponse(tasks.toList()).encode())
        "GetTaskResults" -> {
            val request = GetTaskResultsRequest.ADAPTER.decode(body)
            val results = taskResults[request.task_id] ?: throw Status(5, "no task ${request.task_id}")
            val from = request.page * resultsPageSize
            val next = if (results.size > from + resultsPageSize) request.page + 1 else 0
            listOf(GetTaskResultsResponse(results.drop(from).take(resultsPageSize), next).encode())
        }
        "GetFeatureFlags" -> listOf(GetFeatureFlagsResponse(flags.toMap()).encode())
        "GetConfig" -> listOf(config.encode())
        "ListConversations", "ListConversationMedia" -> history(method, body)
        "StartVoiceSession" -> {
            val id = UUID.randomUUID().toString()
            val room = VoiceRoom(UUID.randomUUID().toString(), StartVoiceSessionRequest.ADAPTER.decode(body).voice_id)
            voiceRooms[id] = room
            listOf(StartVoiceSessionResponse(server.url("/room/$id").toString(), room.token).encode())
        }
        "GetHomePrompts" -> {
            // The signed-in user's suggestions: two addressed to them, and one over their conversations when there are any.
            val name = signedIn(request)?.let { it.givenName ?: it.email.substringBefore('@') } ?: "you"
            val count = conversations.values.count { !it.deleted }
            val prompts = listOf("Plan a day out for $name", "Write a short poem for $name") +
                listOfNotNull("Sum up my $count conversations".takeIf { count > 0 })
            listOf(GetHomePromptsResponse(prompts.map { HomePrompt(it, "text") }).encode())
        }
        else -> throw Status(12, "$method is not served by the stand-in")
    }

    /**
     * The real-time room: joining with its token answers connected; a session JSON (an object with
     * a voice) is kept, and the assistant answers in that voice, so the speaker is the assistant.
     */
    private fun room(request: RecordedRequest, room: VoiceRoom?): MockResponse {
        if (room == null || request.getHeader("Authorization") != "Bearer ${room.token}") return MockResponse().setResponseCode(401)
        if (request.method == "GET") return MockResponse().setBody("connection=Connected\n")
        val json = request.body.readUtf8()
        val voice = runCatching { Json.parseToJsonElement(json).jsonObject["voice"]?.jsonPrimitive?.content }.getOrNull()
            ?: return MockResponse().setResponseCode(400)
        room.sessions += json
        return MockResponse().setBody("speaker=Assistant\n").also { println("stand-in voice room received: $json") }
    }

    /** Adds a task that has run [runs] times. */
    fun addTask(title: String, prompt: String, schedule: String, runs: Int): Task {
        val task = Task(UUID.randomUUID().toString(), title, prompt, schedule, enabled = true)
        tasks.add(task)
        taskResults[task.task_id] = mutableListOf()
        repeat(runs) { runTask(task.task_id) }
        return task
    }

    /** One run of a task: its prompt is answered in a new conversation, which the result links to. */
    fun runTask(taskId: String): TaskResult {
        val task = tasks.first { it.task_id == taskId }
        val results = taskResults.getOrPut(taskId) { mutableListOf() }
        val thread = Thread(UUID.randomUUID().toString(), "${task.title} (run ${results.size + 1})")
        conversations[thread.id] = thread
        val answer = respond(thread, task.prompt, null, emptyList()).last().model_response!!.message
        return TaskResult(taskId, "Run ${results.size + 1}: $answer", Instant.now(), thread.id).also { results.add(it) }
    }

    /**
     * The reply to [message], as text chunks followed by the full response, kept in [thread]. A
     * [deepSearch] reply carries research steps (a search for each word, then a summary), a
     * [reasoning] one a thinking trace.
     */
    private fun respond(thread: Thread, message: String, parentId: String?, fileIds: List<String>, deepSearch: Boolean = false, reasoning: Boolean = false): List<AddResponseResponse> {
        val words = message.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val attached = fileIds.map { id -> files[id]?.let { "${it.file_name} (${it.content.size} bytes)" } ?: throw Status(5, "no file $id") }
        val asks = words.map { it.lowercase().trim(',', '.', '?', '!') }.toSet()
        var text = "You wrote ${words.size} words: \"${words.joinToString(" ")}\". Reversed: \"${words.reversed().joinToString(" ")}\"." +
            if (attached.isEmpty()) "" else " Attached: ${attached.joinToString()}."
        // A message that asks for a table or a quote gets its words as a markdown table or a block quote.
        if ("table" in asks) text += "\n\n| Word | Letters |\n| --- | --- |\n" + words.joinToString("\n") { "| $it | ${it.length} |" }
        if ("quote" in asks) text += "\n\n> ${words.joinToString(" ")}"
        // One that asks for an image gets one made from it, kept in the conversation's media.
        if ("image" in asks) "image-${media.size + 1}".let { media += MediaItem(it, server.url("/media/$it").toString(), "", thread.id, message) }
        // One that asks for sources gets a web page and a post for each of its words.
        val sources = if ("sources" in asks) words.distinct() else emptyList()
        val steps = if (!deepSearch) emptyList() else words.map { Step(query = it, url = "http://127.0.0.1/search?q=$it") } +
            Step(text = "Read ${words.size} pages about \"${words.joinToString(" ")}\".")
        val response = Response(
            response_id = UUID.randomUUID().toString(),
            parent_response_id = parentId,
            message = text,
            sender = "assistant",
            web_search_results = sources.map { WebSearchResult("https://example.org/wiki/$it", "About $it", "What is known of $it") },
            x_posts = sources.map { XPost("reader_${it.lowercase()}", it.hashCode().toUInt().toString(), "A post on $it") },
            steps = steps,
            thinking_trace = if (reasoning) "Counting ${words.size} words, then reversing them." else "",
        )
        thread.responses.add(response)
        return Regex("\\S+\\s*").findAll(text).map { AddResponseResponse(token = it.value) }.toList() +
            AddResponseResponse(model_response = response)
    }

    /** The conversations' media (generated images), newest last; each belongs to a conversation. */
    val media = mutableListOf<MediaItem>()

    /**
     * The history lists, newest first, a page at a time: the cursor is the index the page starts
     * at, and the next cursor is empty on the last page.
     */
    private fun history(method: String, body: ByteArray): List<ByteArray> {
        return when (method) {
            "ListConversationMedia" -> {
                val start = ListConversationMediaRequest.ADAPTER.decode(body).cursor.toIntOrNull() ?: 0
                val shown = media.filter { conversations[it.conversation_id]?.deleted == false }.reversed()
                val page = shown.drop(start).take(PAGE)
                listOf(ListConversationMediaResponse(page, next(start, page.size, shown.size)).encode())
            }
            else -> {
                val request = ListConversationsRequest.ADAPTER.decode(body)
                val all = conversations.values.filter { !it.deleted && (request.pinned == null || it.pinned == request.pinned) }
                    .sortedByDescending { it.created }
                val start = request.cursor.toIntOrNull() ?: 0
                val page = all.drop(start).take(request.page_size.takeIf { it > 0 } ?: PAGE)
                listOf(ListConversationsResponse(page.map(::toConversation), next(start, page.size, all.size)).encode())
            }
        }
    }

    private fun next(start: Int, size: Int, total: Int) = if (start + size < total) "${start + size}" else ""

    private fun find(id: String) = conversations[id] ?: throw Status(5, "no conversation $id")

    private fun toConversation(thread: Thread) = Conversation(conversation_id = thread.id, title = thread.title, pinned = thread.pinned)

    private fun empty(block: () -> Unit): List<ByteArray> {
        block()
        return listOf(ByteArray(0))
    }

    private fun authorised(request: RecordedRequest): Boolean {
        val cookies = request.getHeader("Cookie").orEmpty().split(';')
            .associate { it.trim().substringBefore('=') to it.trim().substringAfter('=', "") }
        val sso = cookies["sso"]
        if (!sso.isNullOrEmpty()) return sso == cookies["sso-rw"] && sessions.containsKey(sso)
        val id = request.getHeader("x-anonuserid") ?: return false
        val challenge = request.getHeader("x-challenge") ?: return false
        return request.getHeader("x-signature") == sign(id, challenge)
    }

    /** The account whose session cookie the request carries, or null for an anonymous user. */
    private fun signedIn(request: RecordedRequest): Account? =
        Regex("sso=([^;]+)").find(request.getHeader("Cookie").orEmpty())?.groupValues?.get(1)?.let { sessions[it] }

    private fun sign(id: String, challenge: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret, "HmacSHA256"))
        return Base64.getEncoder().encodeToString(mac.doFinal("$id:$challenge".toByteArray()))
    }

    /** One gRPC message frame: a compressed flag, a length, the (gzip) bytes. */
    private fun unframe(body: Buffer): ByteArray {
        if (body.size == 0L) return ByteArray(0)
        // Only the first length-prefixed message is read, and a set compressed flag is always
        // taken as gzip. gRPC allows several messages in one request body and names the codec in
        // the grpc-encoding header.
        val compressed = body.readByte().toInt() == 1
        val bytes = body.readByteArray(body.readInt().toLong())
        return if (compressed) GZIPInputStream(bytes.inputStream()).readBytes() else bytes
    }

    private fun reply(messages: List<ByteArray>): MockResponse {
        val body = Buffer()
        for (bytes in messages) body.writeByte(0).writeInt(bytes.size).write(bytes)
        return MockResponse().setHeader("content-type", "application/grpc").setBody(body)
            .setTrailers(headersOf("grpc-status", "0"))
    }
}
