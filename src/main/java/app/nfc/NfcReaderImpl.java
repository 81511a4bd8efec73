/*
 * Holds a fixed NFC adapter and a mutable current session, which starts as null.
 */
package app.nfc;

import android.nfc.NfcAdapter;

public final class NfcReaderImpl implements NfcReaderApi {

    public final NfcAdapter adapter;
    public ReaderSession session;

    public NfcReaderImpl(NfcAdapter adapter){this.adapter = adapter;}
}
