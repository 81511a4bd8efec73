/*
 * Subscription holding two Rx disposables; unsubscribe disposes both, the tap one first.
 */
package subscription

import io.reactivex.disposables.Disposable

/**
 * The tap and refusal listeners BaseActivity makes on resume while the app is locked; both are
 * disposed together on pause.
 */
class BiometricSubscription(private val onTap: Disposable, private val onNotificationRefused: Disposable) : Subscription {
    override fun unsubscribe() {
        onTap.dispose()
        onNotificationRefused.dispose()
    }
}
