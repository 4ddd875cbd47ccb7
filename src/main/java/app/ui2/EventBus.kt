package app.ui2

/**
 * Process-wide singleton: every post and subscription shares this one subject.
 */
object EventBus {
    private val subject: Sj.a_2<Any> = Sj.a_2.o()

    fun <T> eventsOfType(eventType: Class<T>): Hj.a_2<T> {
        return subject.i(eventType)
    }

    fun post(event: Any) {
        subject.c(event)
    }
}
