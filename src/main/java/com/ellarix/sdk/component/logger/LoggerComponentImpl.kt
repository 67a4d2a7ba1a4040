/*
 * Binds one fixed tag to a LoggerRepository so callers need not repeat it, and each level method
 * forwards the message, throwable and format arguments to it.
 */
package com.ellarix.sdk.component.logger

import com.ellarix.sdk.component.logger.repository.LoggerRepository

internal class LoggerComponentImpl(
    private val logTag: String,
    private val loggerRepository: LoggerRepository,
) : LoggerComponent {

    override fun error(msg: String?, throwable: Throwable?, vararg args: Any?) {
        // The spread operator passes args on as separate varargs, not as one nested array.
        loggerRepository.error(logTag, msg, throwable, *args)
    }

    override fun warn(msg: String?, vararg args: Any?) {
        loggerRepository.warning(logTag, msg, *args)
    }

    override fun info(msg: String?, vararg args: Any?) {
        loggerRepository.info(logTag, msg, *args)
    }

    override fun debug(msg: String?, vararg args: Any?) {
        loggerRepository.debug(logTag, msg, *args)
    }
}
