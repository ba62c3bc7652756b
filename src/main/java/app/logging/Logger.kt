/*
 * Writes value.toString() at debug level, with no tag, to each writer.
 */
package app.logging

import logging.Logging

/** Logs a value's description to every registered log writer. */
object Logger {
    fun log(value: Any?) = Logging.writers.values.forEach { it.logDebug(null, value.toString()) }
}
