/*
 * Declares the main stack's root configs, which are serializable so the stack can save them, and
 * the start targets that a launch can carry. ChildConfig is both serializable and a start target.
 */
package config

import kotlinx.serialization.Serializable
import routing.RouteId

/** A root screen of the main stack. */
@Serializable
sealed interface Config

/** The start screen before the flags have come in. */
@Serializable
data object DefaultConfig : Config

/**
 * This is a plain class rather than a data class, so two instances never compare equal.
 */
@Serializable
class LoginConfig : Config

@Serializable
class ImageTabConfig : Config

/** The chat screen, opened on a route or a child screen, or on neither. */
@Serializable
data class ChildStackEntry(val routeId: RouteId?, val childConfig: ChildConfig?) : Config

/** What the program was started to show (a deep link), if anything. */
sealed interface StartTarget

data class IdTarget(val id: String) : StartTarget

@Serializable
data class ChildConfig(val id: String) : StartTarget

data object NoTarget : StartTarget

/** A deep link to a root screen of its own. */
data class TargetConfig(val config: Config) : StartTarget
