/*
 * Fixes the context, the default NFC adapter for that context, and a reader wrapping that adapter.
 * On a device without NFC, the adapter is null.
 */
package app.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

public final class NfcController {
    public final NfcReaderApi reader;
    public final Context context;
    public final NfcAdapter adapter;

    public NfcController(Context context){
        this.context = context;
        this.adapter = NfcAdapter.getDefaultAdapter(context);
        this.reader = new NfcReaderImpl(adapter);
    }
}
