/*
 * Runs a Play Services SafetyNet attestation for the splash screen and reports the result to the
 * navigator. verifyDevice turns loading on, builds a nonce, keeps it in mNonce and starts attest.
 * The success listener parses the JWS result against that stored nonce. It calls onReady only when
 * both the basic integrity and the CTS profile checks pass, and otherwise calls
 * onSafetyNetFailure. The failure listener clears loading and forwards only ApiException errors.
 */
package com.valrevia.authenticator.ui.splash;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import app.base.BaseViewModel;
import com.valrevia.authenticator.common.helper.safenet.SafeNetCheckHelper;
import com.valrevia.authenticator.common.helper.safenet.SafeNetErrorException;
import com.valrevia.authenticator.common.helper.safenet.SafeNetResponse;

import javax.inject.Inject;

public class SpashViewModel extends BaseViewModel<SplashNavigator> {

    final String GOOGLE_SAFETY_NET_API = "YOUR_SAFETY_NET_API_KEY";
    // Success listener.
    private OnSuccessListener<SafetyNetApi.AttestationResponse> mSuccessListener;
    // Failure listener.
    private OnFailureListener mFailureListener;
    // Nonce of the last request, which its response must carry.
    private byte[] mNonce;

    @Inject
    public SpashViewModel() {
        mSuccessListener = response -> {
            // Returning here skips setLoading as well, so a result that arrives after the
            // navigator is detached leaves the loading state unchanged.
            if (getNavigator() == null) return;

            setLoading(false);
            // Reads mNonce when the callback runs. If verifyDevice is called again before this
            // response arrives, the response is checked against the newer nonce, so requests
            // should not overlap.
            SafeNetResponse safeNetResponse = SafeNetCheckHelper.getSafetyNetResponseFromJws(response.getJwsResult(), mNonce);
            if (safeNetResponse.isBasicIntegrityCheckPass() && safeNetResponse.isCtsProfileMatch()) {
                if (getNavigator() != null)
                    getNavigator().onReady();
            } else {
                if (getNavigator() != null)
                    getNavigator().onSafetyNetFailure(new SafeNetErrorException(safeNetResponse));
            }
        };

        mFailureListener = e -> {
            if (getNavigator() == null) return;

            setLoading(false);
            // Only Play Services API errors are reported to the navigator.
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                getNavigator().onSafetyNetFailure(apiException);
            }
        };
    }

    public void verifyDevice(SafetyNetClient safetynetClient){
        setLoading(true);
        // The seed string carries the current time in milliseconds, for example "Safety Net Check:
        // " followed by the clock value, so each request is built from a different input.
        mNonce = SafeNetCheckHelper.getRequestNonce("Safety Net Check: " + System.currentTimeMillis());
        Task<SafetyNetApi.AttestationResponse> task = safetynetClient.attest(mNonce,GOOGLE_SAFETY_NET_API);
        // Listeners added without an executor run on the main thread, so the navigator callbacks
        // can touch the UI directly.
        task.addOnSuccessListener(mSuccessListener)
                .addOnFailureListener(mFailureListener);
    }



}
