/*
 * Exposes the CameraX camera provider as LiveData, plus a bindable scanEnabled flag that starts
 * true. The callbackFlow runs when the LiveData gets an active observer. It requests the provider
 * future, sends the result on the main executor, and cancels the future once collection stops.
 */
package com.valrevia.authenticator.scanner

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.base.BaseViewModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class QRScanViewModel(val application: Application) : BaseViewModel<Any>() {
    @JvmField
    var scanEnabled = ObservableBoolean(true)

    // Delivers the camera provider once it is ready; the pending request is cancelled when collection stops
    val processCameraProvider: LiveData<ProcessCameraProvider> = callbackFlow {

        val cameraProviderFuture = ProcessCameraProvider.getInstance(application)
        cameraProviderFuture.addListener({
            // get() returns at once because the listener runs only after the future has completed.
            trySend(cameraProviderFuture.get())
        }, ContextCompat.getMainExecutor(application))

        awaitClose { cameraProviderFuture.cancel(false) }

    }.asLiveData()


}
