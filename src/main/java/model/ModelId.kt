/*
 * Wraps a model id string; printing it gives the bare id.
 */
package model

/** The id of a model the user can select. */
data class ModelId(val value: String) {
    override fun toString() = value
}
