/*
 * Tracks whether the app is in the foreground and arms device re-authentication. On stop it clears
 * the shared LifecycleHandler.foreground flag and, when auto-lock is on in prefs, sets
 * deviceAuth.authRequired; on start it sets the flag back.
 */
package com.valrevia.authenticator.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import appstate.LifecycleHandler
import app.auth.Preferences
import app.auth.DeviceAuthRepo

class AutoLookLifecycleObserver( val prefs: Preferences, val deviceAuth: DeviceAuthRepo): LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
       if(prefs.isAutoLockEnabled){
           // Nothing in this class clears it again, so it stays true across later starts.
           deviceAuth.authRequired = true
       }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        LifecycleHandler.foreground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        LifecycleHandler.foreground = true
    }
}
