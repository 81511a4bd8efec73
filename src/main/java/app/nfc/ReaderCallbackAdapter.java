/*
 * For each tag discovered, reads the owner's current session and wraps the tag as a YubiKey
 * device. It then hands that device to the session's listener.
 */
package app.nfc;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.yubico.yubikit.android.transport.nfc.NfcConfiguration;
import com.yubico.yubikit.android.transport.nfc.NfcYubiKeyDevice;

import java.util.concurrent.Executors;

/**
 * Forwards tags discovered in reader mode to the listener of the reader's session.
 */
public final class ReaderCallbackAdapter implements NfcAdapter.ReaderCallback {

    public final NfcReaderImpl owner;

    public ReaderCallbackAdapter(NfcReaderImpl reader){
        owner = reader;
    }

    @Override
    public void onTagDiscovered(Tag tag){
        // The session must be a non-null TagListenerSession. Otherwise this line throws
        // ClassCastException or NullPointerException.
        TagListener listener = ((TagListenerSession)owner.session).listener;
        // Uses the default configuration timeout and creates a new single-thread executor for
        // every tag.
        NfcYubiKeyDevice operation = new NfcYubiKeyDevice(tag, new NfcConfiguration().getTimeout(), Executors.newSingleThreadExecutor());
        listener.onTag(operation);
    }

}
