package app.backdrop

import Pc.Helper
import gb.MainContext

// kind tells which of the merged dependency sets this instance holds; it is not stored
class BackdropDependencies(val mainContext: MainContext, val promptsUseCase: Helper, val promptsStore: Helper, @Suppress("UNUSED_PARAMETER") kind: Int)
