package gb

/** The main thread's coroutine context. */
typealias MainContext = kotlin.coroutines.CoroutineContext
