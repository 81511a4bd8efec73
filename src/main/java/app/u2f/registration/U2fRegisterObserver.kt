/*
 * Completes a U2F registration from the server's request data. It builds a key handle from the
 * server prefix, ANDROID_ID, a user-based id and the client data origin, and fails with
 * DEVICE_ALREADY_REGISTERED if storage already has that handle. Otherwise a deferred step runs on
 * an io thread: it generates a P-256 key pair, signs the registration bytes, caches the new
 * identity and sends the finish request. RegistrationCompleteAction receives success and
 * ViewModelCallbacks receives errors on the main thread. With no facet id, an error message is
 * shown instead.
 */
package app.u2f.registration

import android.provider.Settings
import android.util.Base64

import com.annimon.stream.Exceptional
import com.annimon.stream.Optional
import com.google.gson.Gson
import com.valrevia.authenticator.AuthenticatorApplication
import com.valrevia.authenticator.common.u2f.ClientData
import com.valrevia.authenticator.common.u2f.IdentityMetadata
import com.valrevia.authenticator.common.u2f.U2fError
import com.valrevia.authenticator.network.response.u2f.U2FEvent
import com.valrevia.authenticator.ui.login_request.LoginRequestViewModel

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.CallbackCompletableObserver

import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec

import me.id.auth.R

import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.jce.ECNamedCurveTable
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.util.encoders.Hex

import callbacks.RegistrationCompleteAction
import handlers.ViewModelCallbacks
import listeners.U2fEventCallback
import logging.Logger
import com.valrevia.authenticator.common.u2f.RegistrationResponse
import com.valrevia.authenticator.common.u2f.Identity
import com.valrevia.authenticator.common.u2f.RegistrationRequest
import auth.request.U2fRegistrationFinishRequest
import com.valrevia.authenticator.network.response.u2f.U2fRegistrationRequestResponse
import u2f.RegistrationDataCallback
import u2f.U2fKeySupplier

/**
 * URL-safe alphabet, no line breaks and no '=' padding, so 4 bytes encode to 6 characters rather
 * than 8.
 */
private const val BASE64_SAFE_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

// Joins the given byte arrays in order into one array.
private fun concat(vararg parts: ByteArray): ByteArray {
    // For example, parts of 2, 0 and 3 bytes give 5 bytes, copied at offsets 0, 2 and 2; no parts
    // give an empty array.
    val result = ByteArray(parts.sumOf { it.size })
    var offset = 0
    for (part in parts) {
        System.arraycopy(part, 0, result, offset, part.size)
        offset += part.size
    }
    return result
}

class U2fRegisterObserver(private val viewModel : LoginRequestViewModel) :  SingleObserver<U2fRegistrationRequestResponse> {

    override fun onSubscribe(d: Disposable) {}

    /**
     * A null challenge, appId or prefix becomes an empty string. The let's value is null only when
     * getSignatureHash returns null, which selects the error branch below.
     */
    override fun onSuccess(data: U2fRegistrationRequestResponse) {
        val observer = viewModel.signatureHasher.getSignatureHash()?.let { facetId ->
            val repository = viewModel.repository
            // Without a current event, a fresh U2FEvent's uuid goes into the finish request.
            val event = viewModel.u2fEvent ?: U2FEvent()
            val androidId: String = Settings.Secure.getString(
                AuthenticatorApplication.instance?.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            val clientData = ClientData(ClientData.TypType.REGISTRATION, data.challenge ?: "", facetId)
            val request = RegistrationRequest(data.appId ?: "", clientData)
            // User uuid followed by the time in milliseconds, e.g. "u1" at 123 gives "u1123".
            val deviceId = repository.cryptoUtil.getUserData().get().uuid + System.currentTimeMillis()
            // Each part is UTF-8 encoded and appended in this order, so a 3-character ASCII prefix
            // adds 3 bytes.
            val keyHandle = concat(
                (data.keyHandlePrefix ?: "").toByteArray(),
                androidId.toByteArray(),
                deviceId.toByteArray(),
                clientData.origin.toByteArray()
            )
            val keyHandleString: String = Base64.encodeToString(keyHandle, BASE64_SAFE_FLAGS)

            // The onErrorResumeNext and scheduler calls that follow attach only to the deferred
            // else branch, so this error reaches the observer on the subscribing thread without
            // U2fEventCallback.
            val completable: Completable? = if (Optional.ofNullable(repository.storage.findByKeyHandle(keyHandleString)).isPresent) {
                Completable.fromSingle(Single.error<Any>(U2fError.DEVICE_ALREADY_REGISTERED.exception))
            } else Completable.defer {
                // Deferred, so a failure below (key, signature) cancels the registration through
                // U2fEventCallback and reaches the error callback like a failed call.
                val keyPair = Exceptional.of<KeyPair> {
                    // prime256v1 names the P-256 curve.
                    val parameterSpec = ECNamedCurveTable.getParameterSpec("prime256v1")
                    val generator = KeyPairGenerator.getInstance("EC", BouncyCastleProvider())
                    generator.initialize(parameterSpec, SecureRandom())
                    generator.generateKeyPair()
                }
                val exception = U2fError.ERROR_CREATING_EC_KEY.exception
                // Any exception thrown inside defer becomes the Completable's error.
                val pair: KeyPair = keyPair.get()!!
                // Re-decoding the X.509 bytes gives a BCECPublicKey whose point, uncompressed, is
                // 0x04 plus a 32-byte X and a 32-byte Y: 65 bytes. Failures become
                // ERROR_CREATING_EC_KEY's exception.
                val publicKey: ByteArray = Exceptional.of<ByteArray> {
                    val factory = KeyFactory.getInstance("EC", BouncyCastleProvider())
                    val key = factory.generatePublic(X509EncodedKeySpec(pair.public.encoded))
                    (key as BCECPublicKey).q.getEncoded(false)
                }.getOrThrow(exception)!!

                // For example, a 10-byte key handle and a 65-byte key add 1 + 10 + 65 = 76 bytes
                // to application and challenge.
                val signedData = concat(
                    byteArrayOf(0),
                    request.application,
                    request.challenge,
                    keyHandle,
                    publicKey
                )
                // The signature returned here is the last field of registrationData.
                val signature = repository.signData(
                    signedData,
                    "ATTESTATION_PRIVATE_KEY_PLACEHOLDER",
                    U2fError.SIGNATURE_ERROR.exception
                )
                // This is a fixed hex constant, so every registration sends identical certificate
                // bytes.
                val certificate: ByteArray = Hex.decode("308201d030820177a00302010202090098d5906f2166952e300a06082a8648ce3d0403023045310b30090603550406130241553113301106035504080c0a536f6d652d53746174653121301f060355040a0c18496e7465726e6574205769646769747320507479204c7464301e170d3137303531323230323435345a170d3138303531323230323435345a3045310b30090603550406130241553113301106035504080c0a536f6d652d53746174653121301f060355040a0c18496e7465726e6574205769646769747320507479204c74643059301306072a8648ce3d020106082a8648ce3d0301070342000459e35da061b8e13474fd88686316f71e1ca4611c66a7a8091bd3918793463acce684fb35102d68e80941b2ada23d431faf09c5c2dd226f18e0b3cbcdeeb663c8a350304e301d0603551d0e04160414652fd68b746523ccdff1a1b2ec273a487576c45c301f0603551d23041830168014652fd68b746523ccdff1a1b2ec273a487576c45c300c0603551d13040530030101ff300a06082a8648ce3d0403020347003044022065247f5faaa7d32497a09dc93e7b27f33a797bc556c08a15cd02629d47dc0b2e0220196b1fdbcb5711b22fe0d7f6bda385cf57bde3f6fbcd64e07926acd9bb7de571")
                val registration = RegistrationResponse(certificate, keyHandle, signature, publicKey)
                // getOrThrow rethrows any U2fKeySupplier failure as the Completable's error.
                val key = Exceptional.of(U2fKeySupplier(request, registration, keyPair)).getOrThrow()

                val uuid = repository.cryptoUtil.getUserData().get().uuid
                val email = repository.cryptoUtil.getUserData().get().email
                val metadata = IdentityMetadata(email, uuid, Base64.encodeToString(keyHandle, BASE64_SAFE_FLAGS))
                // Cached before the finish call is sent; the metadata holds the same Base64 text
                // as the cache key.
                repository.cache[keyHandleString] = Identity(key, metadata)

                // Client data travels as Gson JSON, UTF-8 encoded, then Base64 with the shared
                // flags.
                val localgson = Gson().toJson(clientData)
                val clientDataString = Base64.encodeToString(localgson.toByteArray(StandardCharsets.UTF_8), BASE64_SAFE_FLAGS)
                // Registration message: 0x05 | public key | key handle length | key handle | certificate | signature
                val registrationData = concat(
                    byteArrayOf(5),
                    publicKey,
                    byteArrayOf(registration.keyHandleLength),
                    keyHandle,
                    certificate,
                    signature
                )
                val body = U2fRegistrationFinishRequest(
                    event.uuid,
                    clientDataString,
                    Base64.encodeToString(registrationData, BASE64_SAFE_FLAGS)
                )
                // RegistrationDataCallback runs only when registerU2f completes, not on error.
                repository.service.registerU2f(repository.cryptoUtil.getUserData().get().uuid, event.uuid, body)
                    .doOnComplete(RegistrationDataCallback(repository, registration))
            }.onErrorResumeNext(U2fEventCallback(repository, event))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // Subscribing starts the chain. The constructor takes the error consumer first and the
            // completion action second; also makes the subscribed observer the let's non-null
            // value.
            completable?.let {
                val onComplete = RegistrationCompleteAction(viewModel)
                val onError = ViewModelCallbacks(viewModel, 6)
                CallbackCompletableObserver(onError, onComplete).also { observer -> it.subscribe(observer) }
            }
        }

        // Reached when there is no facet id.
        if (observer == null) {
            Logger.e("facetIdError")
            // The literal text applies only when the application instance or its context is null.
            val message = AuthenticatorApplication.instance?.applicationContext?.getString(R.string.error_not_register_push)
                ?: "This device is not registered with Push Notification. Please register Push Notification then try again."
            viewModel.showError(message)
            // No request is started on this path, so loading is cleared here.
            viewModel.setLoading(false)
        }
    }

    /**
     * A failed registration request clears loading, then hands the error to handleError.
     */
    override fun onError(e: Throwable) {
        Logger.d(e,"error during registrationRequest")
        viewModel.setLoading(false)
        LoginRequestViewModel.handleError(viewModel, e)
    }

}
