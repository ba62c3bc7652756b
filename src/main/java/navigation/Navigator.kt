package navigation

import config.StartTarget

/** How the Activity was opened: the deep-link target, if any. */
class Navigator(val startTarget: StartTarget?)
