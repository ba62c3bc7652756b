/*
 * Loads the user's scheduled tasks and each task's paged results through BackendCalls.executeCall.
 * That call takes the client, the auth initialiser, analytics and a call name. Responses are
 * mapped to UI models: tasks by whether they are enabled, and results to either a file row or an
 * answer.
 */
package data

import app.auth.AuthInitialisationUseCase
import app.bootstrap.BackendCalls
import app.common.Fallible
import app.files.FileEntry
import app.files.FileRow
import app.grpc.BaseStaticClient
import app.grpc.GrokGrpcService
import app.result.Failure
import app.result.Outcome
import app.result.Success
import app.state.Repository
import app.state.ResultsPage
import app.survey.Analytics
import app.tasks.model.Answer
import app.tasks.model.Prompt
import app.tasks.model.TaskKind
import app.tasks.model.TaskModel
import grok_api.GetTaskResultsRequest
import grok_api.GetTaskResultsResponse
import grok_api.ListTasksRequest
import grok_api.ListTasksResponse
import grok_api.Task
import grok_api.TaskResult

/** The user's scheduled tasks and their results, from the backend. */
class TaskRepository(
    service: GrokGrpcService,
    private val authInitialiser: AuthInitialisationUseCase,
    private val analytics: Analytics,
) : Repository {
    /**
     * The cast requires the service to be a BaseStaticClient. The client is taken once, at
     * construction.
     */
    private val client = (service as BaseStaticClient).client()

    /** The tasks as a Success of a list of [TaskModel], or the call's Failure. */
    suspend fun loadTasks(): Outcome =
        when (val outcome = BackendCalls.executeCall(client, authInitialiser, analytics, "list_tasks", ListTasksRequest())) {
            is Success -> Success((outcome.value as ListTasksResponse).tasks.map(::toModel))
            is Failure -> outcome
        }

    /** One page of a task's results: answers, and files; the backend's next page 0 means none is left. */
    override suspend fun load(taskId: String, page: Int): Fallible<ResultsPage> {
        // The page number is sent as given.
        val request = GetTaskResultsRequest(task_id = taskId, page = page)
        // A Failure is passed on as Failed with the same error.
        return when (val outcome = BackendCalls.executeCall(client, authInitialiser, analytics, "get_task_results", request)) {
            is Success -> (outcome.value as GetTaskResultsResponse).let { response ->
                Fallible.Loaded(ResultsPage(response.items.map(::toResult), response.next_page.takeIf { it > 0 }))
            }
            is Failure -> Fallible.Failed(outcome.error)
        }
    }

    private fun toModel(task: Task) = TaskModel(
        task.task_id, task.title, Prompt(task.prompt), if (task.enabled) TaskKind.Active else TaskKind.Paused, task.schedule,
    )

    private fun toResult(result: TaskResult): Any =
        result.file_id?.let { FileRow(FileEntry(it, result.file_name.orEmpty())) } ?: Answer(result.text, result.conversation_id)
}
