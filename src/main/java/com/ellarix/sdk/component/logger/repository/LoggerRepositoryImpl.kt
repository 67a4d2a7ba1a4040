/*
 * Turns each log call into a LoggingEvent on the caller's thread, then publishes it to a shared
 * state flow from a background coroutine. createLog builds the text from the message, format
 * arguments and stack trace. It returns null when there is nothing to record, and the level method
 * then emits nothing. Collectors of getLoggingEvents first see null, then only the latest event,
 * so a slow collector can miss entries logged in quick succession.
 */
package com.ellarix.sdk.component.logger.repository

import com.ellarix.sdk.component.logger.model.LoggingEvent
import com.ellarix.sdk.component.logger.model.LoggingPriority
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class LoggerRepositoryImpl : LoggerRepository {

    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the scope and every later
     * launch.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Starts at null because a state flow needs an initial value, and it holds only the most
     * recent event.
     */
    private val loggedEvents = MutableStateFlow<LoggingEvent?>(null)

    override suspend fun getLoggingEvents(): Flow<LoggingEvent?> = loggedEvents.asStateFlow()

    override fun error(tag: String, message: String?, throwable: Throwable?, vararg args: Any?) {
        // The event is built before launching, so a format string that does not match args throws
        // here, on the caller's thread.
        val log = createLog(LoggingPriority.ERROR, throwable, tag, message, *args) ?: return
        scope.launch(Dispatchers.Default) {
            loggedEvents.emit(log)
        }
    }

    override fun warning(tag: String, message: String?, vararg args: Any?) {
        val log = createLog(LoggingPriority.WARNING, null, tag, message, *args) ?: return
        scope.launch(Dispatchers.Default) {
            loggedEvents.emit(log)
        }
    }

    override fun info(tag: String, message: String?, vararg args: Any?) {
        val log = createLog(LoggingPriority.INFO, null, tag, message, *args) ?: return
        scope.launch(Dispatchers.Default) {
            loggedEvents.emit(log)
        }
    }

    override fun debug(tag: String, message: String?, vararg args: Any?) {
        val log = createLog(LoggingPriority.DEBUG, null, tag, message, *args) ?: return
        scope.launch(Dispatchers.Default) {
            loggedEvents.emit(log)
        }
    }

    private fun createLog(
        priority: LoggingPriority,
        throwable: Throwable?,
        tag: String,
        message: String?,
        vararg args: Any?,
    ): LoggingEvent? {
        // An empty message with a throwable gives the stack trace alone. The message "id=%d" with
        // args 5 gives "id=5", followed by a newline and the trace if a throwable is passed.
        val text = when {
            (message == null || message.isEmpty()) -> {
                if (throwable == null) return null
                getStackTraceString(throwable)
            }
            else -> {
                val formattedMessage = if (args.isNotEmpty()) {
                    formatMessage(message, args)
                } else {
                    message
                }
                throwable?.let {
                    formattedMessage + "\n" + getStackTraceString(it)
                } ?: formattedMessage
            }
        }
        return LoggingEvent(
            priority = priority,
            tag = tag,
            message = text,
            timestamp = Date(),
        )
    }

    private fun formatMessage(format: String, args: Array<out Any?>): String {
        return format.format(*args)
    }

    private fun getStackTraceString(tr: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }
}
