/*
 * Keys each prompt suggestion of a lazy list by its text, casting the item to HomePrompt.
 */
package E7

import grok_api.HomePrompt

// kind tells which of the merged key functions this instance is; it is not stored
/** The lazy list's key of a prompt suggestion: its text. */
class ItemKeyFactory(@Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as HomePrompt).text
}
