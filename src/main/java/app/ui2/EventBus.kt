/*
 * Broadcasts any posted object to subscribers who filter by class. Because it is a PublishSubject,
 * it delivers only events posted after a subscriber joins and keeps none.
 */
package app.ui2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object EventBus {
    private val subject: PublishSubject<Any> = PublishSubject.create()

    fun <T : Any> eventsOfType(eventType: Class<T>): Observable<T> {
        return subject.ofType(eventType)
    }

    fun post(event: Any) {
        subject.onNext(event)
    }
}

/**
 * The same bus for callers that listen through RxBus.
 */
object RxBus {
    fun <T : Any> listen(eventType: Class<T>): Observable<T> = EventBus.eventsOfType(eventType)
}
