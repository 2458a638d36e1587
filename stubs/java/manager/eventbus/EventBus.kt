// Stand-in for the company event-bus SDK manager.eventbus (none of its files is here): a small
// working bus on an RxJava 2 PublishSubject. Subscribers get each event on the publishing thread.
package manager.eventbus

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class EventModel(val type: Int, val message: String? = null)

object EventBus {
    private val subject = PublishSubject.create<EventModel>().toSerialized()

    fun publish(event: EventModel) = subject.onNext(event)

    fun subscribe(consumer: Consumer<EventModel>): Disposable = subject.subscribe(consumer)
}
