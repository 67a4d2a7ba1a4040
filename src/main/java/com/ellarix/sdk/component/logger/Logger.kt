/*
 * Creates loggers that all share one repository. A coroutine on the default dispatcher prints that
 * repository's events as they arrive, and getLogger only pairs a tag with the shared repository.
 */
package com.ellarix.sdk.component.logger

import com.ellarix.sdk.component.logger.repository.LoggerRepository
import com.ellarix.sdk.component.logger.repository.LoggerRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * One repository serves every logger. It is created once, and its events are printed to standard
 * output as they arrive.
 */
private val loggerRepository: LoggerRepository = LoggerRepositoryImpl().also { repository ->
    CoroutineScope(Dispatchers.Default).launch {
        // The event flow can carry null, so nulls are dropped before formatting and printing.
        repository.getLoggingEvents().filterNotNull().collect { println(it.formatted()) }
    }
}

fun getLogger(tag: String): LoggerComponent = LoggerComponentImpl(tag, loggerRepository)
