package com.prirotro.pinwheeltools.utils.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStarted
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Events by key on shared flows, without replay: a subscriber gets what is posted after it
 * subscribed, on the main thread, while its lifecycle is at least STARTED (events posted while it
 * is paused wait in the buffer).
 */
object FlowEventBus {
    private val events = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    fun flowOf(key: String): MutableSharedFlow<Any> =
        events.getOrPut(key) { MutableSharedFlow(extraBufferCapacity = 64) }

    suspend fun post(key: String, value: Any) {
        flowOf(key).emit(value)
    }

    /**
     * Suspends for the lifecycle's life; call it from a coroutine tied to that lifecycle.
     */
    suspend inline fun <reified T> subscribe(
        lifecycle: Lifecycle,
        key: String,
        crossinline action: (T) -> Unit
    ) {
        lifecycle.whenStarted {
            // Values of other types posted under the same key are skipped.
            flowOf(key).collect { if (it is T) action(it) }
        }
    }
}
