/*
 * Contract for recording log entries at four levels and for exposing them as a stream whose
 * element type is nullable.
 */
package com.ellarix.sdk.component.logger.repository

import com.ellarix.sdk.component.logger.model.LoggingEvent
import kotlinx.coroutines.flow.Flow

internal interface LoggerRepository {

    suspend fun getLoggingEvents(): Flow<LoggingEvent?>

    fun error(tag: String, message: String? = null, throwable: Throwable? = null, vararg args: Any?)
    fun warning(tag: String, message: String? = null, vararg args: Any?)
    fun info(tag: String, message: String? = null, vararg args: Any?)
    fun debug(tag: String, message: String? = null, vararg args: Any?)
}
