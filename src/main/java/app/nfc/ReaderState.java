package app.nfc;

public final class ReaderState {

    /**
     * Mutable enabled flag that starts as false.
     */
    public boolean is_enabled = false;
}
