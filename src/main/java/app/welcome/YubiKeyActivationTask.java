/*
 * Records a newly added YubiKey as an Rx Action. run() drops a trailing type-1 menu entry and
 * builds an Identity whose metadata carries the saved user's email and uuid, the first 12
 * characters of the YubiKey token and two current timestamps. It stores that record in place of
 * any existing 12-character key and marks the saved device as YubiKey-approved when enrolled. It
 * then tracks the analytics event, stops loading, refreshes the menu and notifies the view.
 */
package app.welcome;

import com.valrevia.authenticator.analytics.CustomAnalyticEvent;
import com.valrevia.authenticator.common.u2f.Identity;
import com.valrevia.authenticator.common.u2f.IdentityData;
import com.valrevia.authenticator.common.u2f.IdentityMetadata;
import com.valrevia.authenticator.network.response.ActivateDeviceResponse;
import com.valrevia.authenticator.ui.welcome.WelcomeNavigator;
import com.valrevia.authenticator.ui.welcome.WelcomeViewModel;

import app.signature.KeyStoreController;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

import java.util.Iterator;

public final class YubiKeyActivationTask implements Action {

    public final WelcomeViewModel viewModel;
    public final String yubiKeyToken;
    public final int generatorItemCount;

    public YubiKeyActivationTask(WelcomeViewModel viewModel, String yubiKeyToken, int generatorItemCount) {
        this.viewModel = viewModel;
        this.yubiKeyToken = yubiKeyToken;
        this.generatorItemCount = generatorItemCount;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(yubiKeyToken, "$yubiKeyToken");
        boolean removeLast = false;
        // A trailing RegisteredUser of type 1 is removed; a null last entry or any other type is
        // kept.
        if (viewModel.getMenuItems().size() > 0) {
            final RegisteredUser registeredUser = viewModel.getMenuItems().get(viewModel.getMenuItems().size() - 1);
            if (registeredUser != null) {
                final Integer type = registeredUser.getType();
                if (type != null && type == 1) {
                    removeLast = true;
                }
            }
            if (removeLast) {
                viewModel.getMenuItems().remove(viewModel.getMenuItems().size() - 1);
            }
        }
        // A fixed handle with an empty third field is used for every YubiKey record.
        final IdentityData keyHandle = new IdentityData("exampleco", "yubikey", "");
        final String uuid = viewModel.getCryptoUtil().getUserData().get().getUuid();
        final String email = viewModel.getCryptoUtil().getUserData().get().getEmail();
        // The token must have at least 12 characters or substring throws; e.g. a 20-character
        // token keeps only its first 12 as the key.
        final String substring = yubiKeyToken.substring(0, 12);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        final IdentityMetadata identityMetadata = new IdentityMetadata(email, uuid, substring, LocalDateTime.now(), LocalDateTime.now(), 0);
        final Identity keyRecord = new Identity(keyHandle, identityMetadata);
        // Every stored key exactly 12 characters long is removed, so after the put below exactly
        // one such key remains; keys of other lengths are kept.
        final Iterator<String> iterator = viewModel.getStorage().keys().iterator();
        while (iterator.hasNext()) {
            final String key = iterator.next();
            if (key.length() == 12) {
                viewModel.getStorage().remove(key);
            }
        }
        final KeyStoreController storage = viewModel.getStorage();
        // The same 12-character prefix is taken again as the storage key for the new record.
        final String substring2 = yubiKeyToken.substring(0, 12);
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        storage.put(substring2, keyRecord);
        // Only an enrolled device has its saved data updated; otherwise the approval flag is not
        // stored.
        if (viewModel.isEnrolled()) {
            final ActivateDeviceResponse response = viewModel.getCryptoUtil().getUserData().get();
            response.setYubiKeyApproved(true);
            viewModel.getCryptoUtil().saveDevice(response);
        }
        viewModel.getAnalyticsManager().trackEvent(CustomAnalyticEvent.ITEM_ADDED_YUBI);
        // Loading is cleared before the menu is rebuilt with the generator item count given at
        // construction.
        viewModel.setLoading(false);
        viewModel.refreshMenuItems(generatorItemCount);
        final WelcomeNavigator welcomeView = viewModel.getView();
        // With no view attached, the menu items are still refreshed but nothing is notified.
        if (welcomeView != null) {
            welcomeView.onMenuItemsChanged();
        }
    }
}
