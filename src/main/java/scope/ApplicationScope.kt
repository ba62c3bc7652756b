package scope

typealias ApplicationScope = kotlinx.coroutines.CoroutineScope
