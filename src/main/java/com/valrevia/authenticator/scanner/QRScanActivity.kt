/*
 * Shows a back-camera preview and scans frames for OATH OTP URI QR codes until the user cancels or
 * a launched activity returns. onCreate inflates the binding and waits for the view model to
 * supply a ProcessCameraProvider. Each provider it emits is stored, and startCamera binds a
 * preview use case and an analysis use case to this activity's lifecycle. stopCamera unbinds both
 * before the activity finishes with RESULT_OK or RESULT_CANCELED.
 */
package com.valrevia.authenticator.scanner

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.u2f.QRCodeAnalyzer
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.QRScanBindingBase
import listener.ScanResultListener
import logging.Logger
import me.id.auth.R
import app.token.TokenRepository
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class QRScanActivity : Hilt_QRScanActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var activityCameraBinding: QRScanBindingBase

    @Inject
    lateinit var tokenRepository: TokenRepository
    lateinit var previewUseCase: Preview
    lateinit var analysisUseCase: ImageAnalysis

    lateinit var cameraProvider: ProcessCameraProvider
    /**
     * The selector keeps only the back camera.
     */
    var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * This is registered as a property initializer so it exists before the activity is started, as
     * the Activity Result API requires. Whatever result comes back, the camera is released and
     * this activity reports RESULT_OK.
     */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        stopCamera()
        setResult(Activity.RESULT_OK)
        finish()
    }

    val viewModel: QRScanViewModel by viewModels()

    fun startCamera() {
        // Preview
        previewUseCase = Preview.Builder().apply {
            setTargetAspectRatio(getAspectRatioIndex())
            activityCameraBinding.previewView.display?.let { setTargetRotation(it.rotation) }
        }.build()
        previewUseCase.setSurfaceProvider(activityCameraBinding.previewView.surfaceProvider)
        // A failed bind is logged, and only IllegalStateException also shows a toast; either way,
        // setup goes on to the analysis use case.
        try {
            cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase)
        } catch (e: IllegalStateException) {
            Logger.error(e, e.message ?: "IllegalStateException")
            Toast.makeText(this, R.string.qr_code_scanner_failed, Toast.LENGTH_LONG).show()
        } catch (e: IllegalArgumentException) {
            Logger.warn(e, e.message ?: "IllegalArgumentException")
        }

        val builder = ImageAnalysis.Builder().apply {
            setTargetAspectRatio(getAspectRatioIndex())
            activityCameraBinding.previewView.display?.let { setTargetRotation(it.rotation) }
        }
        analysisUseCase = builder.build()
        val codeAnalyzer =
            QRCodeAnalyzer(ScanResultListener(this), QRCodeValueType.OATH_OTP_URI, this)
        // A single-thread executor gives the analyzer one frame at a time, off the main thread.
        val blockingHandler = Executors.newSingleThreadExecutor()
        analysisUseCase.setAnalyzer(blockingHandler, codeAnalyzer)
        // Attempts to run the analysis use case
        try {
            cameraProvider.bindToLifecycle(this, cameraSelector, analysisUseCase)
        } catch (e: IllegalStateException) {
            Logger.error(e, e.message ?: "IllegalStateException")
            Toast.makeText(this, R.string.qr_code_scanner_failed, Toast.LENGTH_LONG).show()
        } catch (e: IllegalArgumentException) {
            Logger.warn(e, e.message ?: "IllegalArgumentException")
        }
    }

    fun getAspectRatioIndex(): Int {
        val metrics = DisplayMetrics()
        activityCameraBinding.previewView.display?.getRealMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // Calculate ratio variable that has higher value in numerator, so that it fits within 4:3 and 16:9.
        val calculatedRatio = Math.max(width, height).toDouble() / Math.min(width, height).toDouble()
        val targetRatio = 4.0 / 3.0
        return if (abs(calculatedRatio - targetRatio) <= abs(calculatedRatio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    fun stopCamera() {
        // startCamera sets both use cases together, so checking one guards both; before the first
        // provider arrives there is nothing to unbind.
        if (::previewUseCase.isInitialized) {
            cameraProvider.unbind(previewUseCase)
            cameraProvider.unbind(analysisUseCase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCameraBinding = QRScanBindingBase.inflate(layoutInflater)
            .apply {
                viewModel = this@QRScanActivity.viewModel
                lifecycleOwner = this@QRScanActivity
                setSupportActionBar(this.toolbar)
                supportActionBar?.title = getString(R.string.add_account)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        setContentView(activityCameraBinding.root)
        // Each emitted provider replaces the stored one and rebuilds both use cases.
        viewModel.processCameraProvider.observe(this) {
            cameraProvider = it
            startCamera()
        }
    }

    /**
     * Releases the camera and reports RESULT_CANCELED to the caller before closing.
     */
    fun performCancel(view: View) {
        stopCamera()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
