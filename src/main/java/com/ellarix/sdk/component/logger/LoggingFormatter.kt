/*
 * Renders a LoggingEvent as one display line: the tag, the upper-cased priority name and the
 * timestamp, each in brackets, followed by the message.
 */
package com.ellarix.sdk.component.logger

import com.ellarix.sdk.component.logger.model.LoggingEvent
import com.ellarix.sdk.component.logger.model.LoggingPriority
import java.text.SimpleDateFormat
import java.util.Locale

internal fun LoggingEvent.formatted(): String {
    val formattedTimestamp = SimpleDateFormat("dd/MM/yyy HH:mm:ss").format(this.timestamp)
    // For example, a WARNING event tagged Net with message hi becomes [Net][WARNING][time] hi.
    return "[$tag][${priority.formatted().uppercase(Locale.getDefault())}][$formattedTimestamp] $message"
}

internal fun LoggingPriority.formatted(): String = when (this) {
    LoggingPriority.ERROR -> "Error"
    LoggingPriority.WARNING -> "Warning"
    LoggingPriority.INFO -> "Info"
    LoggingPriority.DEBUG -> "Debug"
}
