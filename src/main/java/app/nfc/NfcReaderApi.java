/*
 * Declares an empty reader contract with a nested marker interface for sessions.
 */
package app.nfc;

public interface NfcReaderApi {

    interface ReaderSession{}
}
