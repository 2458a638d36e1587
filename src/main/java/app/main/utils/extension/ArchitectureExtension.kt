/*
 * Observation helpers for LiveData that skip nulls, detach after one change, or consume a Boolean
 * flag by resetting it after handling.
 */
package app.main.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

inline fun <T> LiveData<T>.observeSafely(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    observe(owner, Observer { value ->
        if (value != null) {
            observer(value)
        }
    })
}

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            value?.let { observer.invoke(value) }
            // Removed after the first delivered value even when it is null, in which case the
            // callback never runs.
            removeObserver(this)
        }
    })
}

fun MutableLiveData<Boolean>.observeFlag(owner: LifecycleOwner, observer: (Boolean) -> Unit) {
    observe(owner, Observer {
        if(it == true){
            observer.invoke(it)
            postValue(false)
        }
    })
}
