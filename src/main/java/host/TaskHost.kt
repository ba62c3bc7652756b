package host

/** Where the task list sends what it can't handle itself (a file to open). */
class TaskHost(val onOutput: (Any) -> Unit)
