/*
 * Abstracts scheduler choice so callers never name concrete RxJava schedulers.
 */
package app.rx

import io.reactivex.Scheduler

/**
 * The schedulers the services run their requests on (io) and deliver results on (ui).
 */
interface SchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
