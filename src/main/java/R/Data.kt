/*
 * A RootConfig that holds one value and compares by that value.
 */
package R

data class Data(val value: Any?) : RootConfig
