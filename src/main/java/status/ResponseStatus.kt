package status

/** Where the answer to the last message is: none awaited, the request sent, or its text streaming in. */
enum class ResponseStatus { IDLE, SENDING, STREAMING }
