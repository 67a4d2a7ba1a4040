/*
 * Each call gets a fresh repository. The tests check that format arguments fill the message and
 * that errors attach the stack trace. They also check that empty messages without a throwable
 * publish nothing, and that formatted() renders tag, level, date and message.
 */
package com.ellarix.sdk.component.logger

import com.ellarix.sdk.component.logger.model.LoggingEvent
import com.ellarix.sdk.component.logger.model.LoggingPriority
import com.ellarix.sdk.component.logger.repository.LoggerRepositoryImpl
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.IllegalFormatException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

class LoggerComponentImplTest {

    private fun logged(call: LoggerComponent.() -> Unit): LoggingEvent? = runBlocking {
        val repository = LoggerRepositoryImpl()
        LoggerComponentImpl("tag", repository).call()
        // Waits up to one second for the first non-null event; a call that publishes nothing
        // yields null once the timeout passes, which the empty-message test relies on.
        withTimeoutOrNull(1000) { repository.getLoggingEvents().first { it != null } }
    }

    @Test
    fun `args are formatted, a message without args stays verbatim, a mismatch throws`() {
        assertEquals("3 items", logged { info("%d items", 3) }?.message)
        // With no args the text is kept verbatim, so the lone percent sign is never read as a
        // format specifier.
        assertEquals("100% done", logged { debug("100% done") }?.message)
        // The exception is raised by the logging call itself, before any wait, so it escapes
        // logged.
        assertFailsWith<IllegalFormatException> { logged { warn("%d items", "three") } }
    }

    @Test
    fun `an error gives the message, a newline and the stack trace, or the stack trace alone`() {
        val exception = IllegalStateException("bad")
        val trace = exception.stackTraceToString()
        assertEquals("boom\n$trace", logged { error("boom", exception) }?.message)
        assertEquals(trace, logged { error(null, exception) }?.message)
        // An empty message counts like null, so there is no leading newline.
        assertEquals(trace, logged { error("", exception) }?.message)
    }

    @Test
    fun `a null or empty message without a throwable logs nothing`() {
        assertNull(logged { info(null) })
        assertNull(logged { error("", null) })
    }

    @Test
    fun `formatted gives tag, level label, date and message`() {
        val date = GregorianCalendar(2026, Calendar.DECEMBER, 16, 7, 5, 9).time
        val event = LoggingEvent(LoggingPriority.WARNING, "tag", "message", date)
        assertEquals("[tag][WARNING][16/12/2026 07:05:09] message", event.formatted())
        assertEquals(
            listOf("ERROR", "WARNING", "INFO", "DEBUG"),
            LoggingPriority.entries.map { event.copy(priority = it).formatted().removePrefix("[tag][").substringBefore("]") },
        )
    }
}
