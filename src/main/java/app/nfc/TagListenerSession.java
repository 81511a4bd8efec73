/*
 * A reader session that holds a fixed listener, which ReaderCallbackAdapter reads to deliver
 * discovered tags.
 */
package app.nfc;

public final class TagListenerSession implements NfcReaderApi.ReaderSession {

    public final TagListener listener;

    public TagListenerSession(TagListener listener){
        this.listener = listener;
    }

}
