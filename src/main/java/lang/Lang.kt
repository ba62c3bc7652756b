package lang

/** kotlin.LazyThreadSafetyMode as the settings keys' Java reads it. */
object LazyMode {
    @JvmField val PUBLICATION = LazyThreadSafetyMode.PUBLICATION
}

/** kotlin.Lazy as the settings keys' Java reads it. */
interface LazyValue : kotlin.Lazy<Any?>

/** kotlin.Unit as the settings callbacks' Java returns it. */
object Unit {
    @JvmField val INSTANCE = kotlin.Unit
}
