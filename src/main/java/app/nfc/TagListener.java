package app.nfc;

import com.yubico.yubikit.android.transport.nfc.NfcYubiKeyDevice;

public interface TagListener{

    /**
     * Called with the wrapped tag {@link NfcYubiKeyDevice} when a tag is discovered.
     */
    void onTag(NfcYubiKeyDevice operation);
}
