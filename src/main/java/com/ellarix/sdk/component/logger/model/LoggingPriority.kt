/*
 * Severity levels a log entry can carry, most severe first.
 */
package com.ellarix.sdk.component.logger.model

internal enum class LoggingPriority {
    ERROR,
    WARNING,
    INFO,
    DEBUG
}
