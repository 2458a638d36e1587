/*
 * Runs every registered callback each time the observed lifecycle reaches ON_START, once added as
 * that lifecycle's observer.
 */
package app.main.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppListener: LifecycleObserver {
    /**
     * A set, so a lambda instance is held once; insertion order is call order.
     */
    val onAppStartsListeners = mutableSetOf<() -> Unit>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        onAppStartsListeners.forEach {
            it()
        }
    }
}
