/*
 * Unwraps a target's config for callers that only need the config itself.
 */
package mapping

import config.Config
import config.TargetConfig

fun toConfig(target: TargetConfig): Config = target.config
