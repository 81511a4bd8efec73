package app.welcome;

import com.valrevia.authenticator.analytics.CustomAnalyticEvent;
import com.valrevia.authenticator.common.u2f.IdentityMetadata;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import app.camera2.Preconditions;
import app.functional.Action;
import app.signature.KeyRecord;
import app.signature.KeyStorage;
import app.signature.U2FKeyHandle;

import result.Result;

import java.util.Iterator;

public final class YubiKeyActivationTask implements Action {

    public final WelcomeViewModel viewModel;
    public final String yubiKeyToken;
    public final int index;

    public YubiKeyActivationTask(WelcomeViewModel viewModel, String yubiKeyToken, int index) {
        this.viewModel = viewModel;
        this.yubiKeyToken = yubiKeyToken;
        this.index = index;
    }

    @Override
    public final void run() {
        final WelcomeViewModel viewModel = this.viewModel;
        final String yubiKeyToken = this.yubiKeyToken;
        final int index = this.index;
        Preconditions.checkNotNullParameter(viewModel, "this$0");
        Preconditions.checkNotNullParameter(yubiKeyToken, "$yubiKeyToken");
        boolean removeLast = false;
        // A trailing RegisteredUser of type 1 is removed; a null last entry or any other type is
        // kept. The last option must be a RegisteredUser or null, or the cast throws.
        if (viewModel.options.size() > 0) {
            final RegisteredUser registeredUser = (RegisteredUser) viewModel.options.get(viewModel.options.size() - 1);
            if (registeredUser != null) {
                final Integer type = registeredUser.type;
                if (type != null && type == 1) {
                    removeLast = true;
                }
            }
            if (removeLast) {
                viewModel.options.remove(viewModel.options.size() - 1);
            }
        }
        Result result;
        try {
            result = new Result<>(new U2FKeyHandle("exampleco", "yubikey", ""), null);
        } catch (Throwable e) {
            result = Result.failure(e);
        }
        final U2FKeyHandle keyHandle = (U2FKeyHandle) result.get();
        final String uuid = ((ActivateDeviceResponse) viewModel.cryptoUtil.getResource().getData()).getUuid();
        final String email = ((ActivateDeviceResponse) viewModel.cryptoUtil.getResource().getData()).getEmail();
        // Throws StringIndexOutOfBoundsException if the token is shorter than 12 characters. This
        // 12-character prefix is the storage key.
        final String substring = yubiKeyToken.substring(0, 12);
        Preconditions.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        final IdentityMetadata identityMetadata = new IdentityMetadata(email, uuid, substring, 56);
        final KeyRecord keyRecord = new KeyRecord(keyHandle, identityMetadata);
        // Every stored key of exactly 12 characters is removed first, so the record put below
        // replaces any earlier one of that length.
        final Iterator<String> iterator = viewModel.storage.keys().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            if (key.length() == 12) {
                viewModel.storage.remove(key);
            }
        }
        final KeyStorage storage = viewModel.storage;
        final String substring2 = yubiKeyToken.substring(0, 12);
        Preconditions.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        storage.put(substring2, keyRecord);
        // The approval flag is written back only when enrolled.
        if (viewModel.isEnrolled()) {
            final ActivateDeviceResponse response = (ActivateDeviceResponse) viewModel.cryptoUtil.getResource().getData();
            response.setYubiKeyApproved(true);
            viewModel.cryptoUtil.update(response);
        }
        viewModel.analyticsManager.trackEvent(CustomAnalyticEvent.ITEM_ADDED_YUBI);
        // Loading is cleared before the option count and view update; a null view skips the
        // refresh.
        viewModel.setLoading(false);
        viewModel.onOptionCountChanged(index);
        final WelcomeView welcomeView = viewModel.getView();
        if (welcomeView != null) {
            welcomeView.refresh();
        }
    }
}
