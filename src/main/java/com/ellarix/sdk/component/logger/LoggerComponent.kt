/*
 * Defines the four logging levels; only error takes a throwable, and every level takes format
 * arguments.
 */
package com.ellarix.sdk.component.logger

interface LoggerComponent {
    fun error(msg: String?, throwable: Throwable?, vararg args: Any?)
    fun warn(msg: String?, vararg args: Any?)
    fun info(msg: String?, vararg args: Any?)
    fun debug(msg: String?, vararg args: Any?)
}
