/*
 * Runs an Observable on the io scheduler and delivers results on the Android main thread. Start,
 * finish and errors are reported to a SubscriptionListener, and the subscription is registered in
 * a CompositeDisposable. safe applies the same steps to the Observable that a one-argument
 * function returns for requestData.
 */
package app.main.utils.extension

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.SchedulerSupport
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KFunction1

@SchedulerSupport(SchedulerSupport.NONE)
inline fun <T : Any> Observable<T>.subscribe(disposables: CompositeDisposable,
                                             listener: SubscriptionListener,
                                             onNext: Consumer<in T>,
                                             useDoOnSubscribe: Boolean = true): Boolean {
    return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let { observable ->
                if (useDoOnSubscribe) {
                    // When useDoOnSubscribe is false, onRequestStart is skipped, yet
                    // onRequestFinish below still runs.
                    observable.doOnSubscribe {
                        listener.onRequestStart()
                    }
                } else {
                    observable
                }
            }
            .doOnTerminate {
                // Fires on completion or error, not on disposal.
                listener.onRequestFinish()
            }.subscribe(onNext, Consumer(listener::onRequestError))
            .run {
                // Returns false when the composite is already disposed, in which case add disposes
                // the new subscription.
                disposables.add(this)
            }
}

inline fun <reified T : Any, reified R : Any> KFunction1<T, Observable<R>>.safe(
        requestData: T,
        disposables: CompositeDisposable,
        listener: SubscriptionListener,
        onNext: Consumer<in R>,
        useDoOnSubscribe: Boolean = true): Boolean {

    return this(requestData)
        .subscribe(disposables, listener, onNext, useDoOnSubscribe)

}
