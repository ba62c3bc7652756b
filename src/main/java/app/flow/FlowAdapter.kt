package app.flow

import kotlinx.coroutines.flow.Flow

// kind tells which of the merged flow adapters this instance is; it is not stored
/** Passes [source] on unchanged. */
class FlowAdapter<T>(source: Flow<T>, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<T> by source
