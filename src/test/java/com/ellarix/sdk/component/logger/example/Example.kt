/*
 * Runs one call at each level through a logger from getLogger. This includes an empty debug
 * message, which prints nothing, and errors with and without text, one of them with a format
 * argument after its throwable.
 */
package com.ellarix.sdk.component.logger.example

import com.ellarix.sdk.component.logger.getLogger

/**
 * Events pass through a StateFlow that keeps only the latest one and print on a background
 * thread, so the example pauses after each call.
 */
fun main() {
    val logger = getLogger("Example")
    val pause = { Thread.sleep(200) }
    logger.info("%d items", 3)
    pause()
    logger.warn("disk almost full")
    pause()
    logger.debug("")
    pause()
    logger.error("failed to save %s", IllegalStateException("disk full"), "report.txt")
    pause()
    logger.error(null, IllegalArgumentException("bad input"))
    pause()
}
