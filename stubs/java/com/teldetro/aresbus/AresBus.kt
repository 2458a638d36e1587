// Stand-in for the company event-bus SDK com.teldetro.aresbus (none of its files is here): a small
// working bus on an RxJava 2 PublishSubject. Subscribers get each event on the publishing thread.
package com.teldetro.aresbus

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

object AresBus {
    private val subject = PublishSubject.create<Any>().toSerialized()

    /** Every event published from the moment of subscription on. */
    val publisher: Observable<Any> get() = subject

    /** The subscriptions of [BaseAresListener.disposableListener], by listener name. */
    internal val listeners = ConcurrentHashMap<String, Disposable>()

    fun publish(event: Any) = subject.onNext(event)

    fun subscribe(consumer: Consumer<Any>): Disposable = subject.subscribe(consumer)
}

/** A class that hears every AresBus event in [listener] once it has called [disposableListener]. */
interface BaseAresListener {
    /** Subscribes [listener] under [name]; an earlier subscription under that name is disposed. */
    fun disposableListener(name: String) {
        AresBus.listeners.put(name, AresBus.subscribe { listener(it) })?.dispose()
    }

    fun listener(event: Any) {}
}
