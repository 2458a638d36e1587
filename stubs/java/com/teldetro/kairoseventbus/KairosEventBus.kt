// Stand-in for the company SDK com.teldetro.kairoseventbus (none of its files is here): the paywall's
// event bus and billing bus, small working buses on RxJava 2 PublishSubjects. Subscribers get each
// event on the publishing thread.
package com.teldetro.kairoseventbus

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/** A paywall event: [type] is an event code of the SDK that publishes it; [id] names its subject. */
class KairosEventModel {
    var type: Int = 0
    var id: String? = null
}

object KairosEventBus {
    private val subject = PublishSubject.create<KairosEventModel>().toSerialized()

    fun publish(event: KairosEventModel) = subject.onNext(event)

    fun subscribe(consumer: Consumer<KairosEventModel>): Disposable = subject.subscribe(consumer)
}

object KairosBillingBus {
    enum class BillingCases { SKU_DETAILS_FETCHED, RESTORE_FETCHED }

    class BillingEvent(val type: BillingCases, val retrievedSuccessfully: Boolean)

    private val subject = PublishSubject.create<BillingEvent>().toSerialized()

    fun publish(event: BillingEvent) = subject.onNext(event)

    fun subscribe(consumer: Consumer<BillingEvent>): Disposable = subject.subscribe(consumer)
}
