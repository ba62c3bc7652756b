package flowutil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** The latest value of each flow, as a pair, whenever either emits. */
fun <A, B> combineLatest(first: Flow<A>, second: Flow<B>): Flow<Pair<A, B>> = combine(first, second, ::Pair)
