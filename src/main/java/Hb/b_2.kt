package Hb

import logging.Logging

/** The log writers under the survey's minified name. */
object b_2 {
    val a get() = Logging.writers
}
