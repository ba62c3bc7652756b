package Z1

/** The shared hash step of data classes: folds [flag] into [hash] and multiplies by [factor]. */
object z0_2 {
    fun j(hash: Int, factor: Int, flag: Boolean): Int = (hash + flag.hashCode()) * factor
}
