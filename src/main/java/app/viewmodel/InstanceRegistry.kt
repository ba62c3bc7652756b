/*
 * Registry of retained instances keyed by arbitrary objects and destroyed together. The map-based
 * methods need the no-argument constructor; an owner or source held instead makes their casts
 * throw ClassCastException.
 */
package app.viewmodel

import app.owner.StoreOwner
import app.source.InstanceSource
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
class InstanceRegistry private constructor(
    val instances: Any
) {
    constructor() : this(HashMap<Any, RetainedInstance>())

    constructor(owner: StoreOwner) : this(owner as Any)

    constructor(source: InstanceSource) : this(source as Any)

    var cleared: Boolean = false

    // Only verifies that the held object is an InstanceSource.
    fun checkSource() {
        if (!cleared) {
            instances as InstanceSource
        }
    }

    fun destroy() {
        if (!cleared) {
            // cleared is set first and values are copied, so repeated calls do nothing and destroy
            // callbacks can change the map without breaking iteration; entries stay in the map.
            cleared = true
            (instances as HashMap<Any, RetainedInstance>).values.toList().forEach {
                it.destroy()
            }
        }
    }

    fun getInstance(key: Any): RetainedInstance? = (instances as HashMap<Any, RetainedInstance>)[key]

    fun register(key: Any, instance: RetainedInstance) {
        val map = instances as HashMap<Any, RetainedInstance>
        // A duplicate key throws before storing, keeping the first instance; after destroy, newly
        // registered instances are destroyed at once.
        if (map.containsKey(key)) {
            throw IllegalStateException("Another instance is already associated with the key: $key")
        }
        map[key] = instance
        if (cleared) {
            instance.destroy()
        }
    }

}
