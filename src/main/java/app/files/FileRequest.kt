package app.files

/** A file among a task's results. */
data class FileEntry(val id: String, val name: String)

/** A result row that shows a file. */
data class FileRow(val file: FileEntry)

/** A request to open the file with [id]. */
data class FileRequest(val id: String)
