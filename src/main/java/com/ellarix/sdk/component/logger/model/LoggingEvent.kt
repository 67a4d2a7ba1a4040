/*
 * Immutable record of one log entry with its final message text.
 */
package com.ellarix.sdk.component.logger.model

import java.util.Date

internal data class LoggingEvent(
    val priority: LoggingPriority,
    val tag: String,
    val message: String,
    val timestamp: Date,
)
