package app.backdrop

import kotlinx.serialization.Serializable

/** What the Home backdrop keeps across a configuration change: whether the user has a pro subscription. */
@Serializable(with = BackdropStateSerializer::class)
internal class BackdropState(val isSuperGrok: Boolean) {
    /** The serializer's form: bit 0 of [seen] tells that [isSuperGrok] was read; unread, it is false. */
    constructor(seen: Int, isSuperGrok: Boolean) : this(seen and 1 != 0 && isSuperGrok)
}
