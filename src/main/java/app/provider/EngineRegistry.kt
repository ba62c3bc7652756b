/*
 * Holds a map from string names to values, wrapped for synchronized access.
 */
package app.provider

import io.livekit.android.room.a_2
import java.util.Collections

class EngineRegistry(engine: a_2) : Provider {
    @JvmField
    val engines = Collections.synchronizedMap<String, Any?>(mutableMapOf())
}
