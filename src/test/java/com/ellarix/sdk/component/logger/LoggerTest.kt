/*
 * Swaps System.out for a buffer to check end to end that a logger from getLogger prints a
 * formatted line.
 */
package com.ellarix.sdk.component.logger

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class LoggerTest {

    @Test
    fun `a logged line is printed to standard output`() {
        val standardOutput = System.out
        val captured = ByteArrayOutputStream()
        System.setOut(PrintStream(captured, true))
        try {
            getLogger("start").info("%d items", 3)
            val line = Regex("""\[start]\[INFO]\[\d{2}/\d{2}/\d{4} \d{2}:\d{2}:\d{2}] 3 items""")
            // Printing happens on another coroutine, so the test polls every 10 ms for up to two
            // seconds; a timeout fails the test.
            runBlocking { withTimeout(2000) { while (!line.containsMatchIn(captured.toString())) delay(10) } }
        } finally {
            System.setOut(standardOutput)
        }
    }
}
