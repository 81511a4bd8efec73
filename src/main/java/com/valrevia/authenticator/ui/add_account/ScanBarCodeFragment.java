/*
 * Camera screen that scans QR codes and saves each decoded URI as a token. onViewCreated places a
 * ScannerView limited to QR_CODE in the layout. It starts the camera if the camera permission is
 * held and requests it otherwise, while onResume and onPause start and stop the camera with the
 * fragment. Each result goes to TokenPersistence.addWithToast. Without an exception, the host
 * activity finishes with RESULT_OK when a token comes back and RESULT_CANCELED when it is null. An
 * invalid URI raises the view model's isValidQRCode flag, which is cleared two seconds later as
 * the preview resumes.
 */
package com.valrevia.authenticator.ui.add_account;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valrevia.authenticator.R;
import com.valrevia.authenticator.analytics.ScreenAnalyticEvent;
import com.valrevia.authenticator.base.BaseFragment;
import com.valrevia.authenticator.databinding.FragmentScanBarcodeBinding;
import com.valrevia.authenticator.scanner.ScannerView;
import com.valrevia.authenticator.token.Token;
import com.valrevia.authenticator.token.TokenPersistence;

import java.util.ArrayList;
import java.util.List;

public class ScanBarCodeFragment extends BaseFragment<FragmentScanBarcodeBinding, AccountViewModel> implements ScannerView.ResultHandler {
   ScannerView scannerView;
    FragmentScanBarcodeBinding fragmentScanBarcodeBinding;

    /**
     * Bound to the looper of the thread creating the fragment, normally the main thread; it delays
     * the scan restart after an invalid code.
     */
    private Handler handler = new Handler();

    @Override
    public AccountViewModel getViewModel() {
        // Shares the view model owned by the host activity, so the cast fails unless the fragment
        // lives in AddAccountActivity.
        return ((AddAccountActivity) getActivity()).viewModel;
    }

    @Override
    public ScreenAnalyticEvent getScreenAnalyticEvent() {
        return ScreenAnalyticEvent.ADD_ACCOUNT_SCAN_QR;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_barcode;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentScanBarcodeBinding = getViewDataBinding();
        scannerView = new ScannerView(getContext());
        // Index 0 makes the scanner the first child, drawn beneath the container's other views.
        fragmentScanBarcodeBinding.container.addView(scannerView, 0);

        scannerView.setResultHandler(this);
        List<BarcodeFormat> list = new ArrayList<>();
        list.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(list);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.startCamera();
        } else {
            // Request code 200 is matched in onRequestPermissionsResult, which starts the camera
            // only when the permission is granted.
            requestPermissions(new String[]{Manifest.permission.CAMERA},200);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the permission nothing starts here; the camera then starts only from the
        // permission callback.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, as after an interrupted request, is ignored and leaves the
        // camera off.
        if(requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            scannerView.startCamera();
            scannerView.setResultHandler(this);
        }
    }

    @Override
    public void handleResult(final Result result) {
        // Empty text or a detached fragment ends handling with no restart scheduled, so scanning
        // stays paused.
        if (result.getText().length() == 0 || getActivity() == null) {
            return;
        }
        String text = result.getText();

        try {
            Token token = TokenPersistence.addWithToast(getContext(), text);
            getBaseActivity().setResult(token != null ? RESULT_OK : RESULT_CANCELED);
            getBaseActivity().finish();
        } catch (Token.TokenUriInvalidException e) {
            // Marks the code invalid; the finally block reads this flag to decide whether to
            // schedule the restart.
            getViewModel().isValidQRCode.set(true);
        } finally {

            // After an invalid code, clear the flag and resume scanning a little later
            if (getViewModel() != null && getViewModel().isValidQRCode.get()) {
                // Runs 2000 ms later and rechecks that the activity and view model still exist,
                // since the fragment may have detached during the delay.
                handler.postDelayed(() -> {
                    if (getActivity() != null && getViewModel() != null) {
                        getViewModel().isValidQRCode.set(false);
                        // Passes handleResult back in, so the next decoded code enters this method
                        // again.
                        scannerView.resumeCameraPreview(this::handleResult);
                        scannerView.setResultHandler(this);
                    }
                }, 2000);
            }
        }

    }
}
