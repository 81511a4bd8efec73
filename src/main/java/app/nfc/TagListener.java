package app.nfc;

import androidx.appcompat.app.m_2;

public interface TagListener{

    /**
     * Called with the wrapped tag {@link m_2} when a tag is discovered.
     */
    void onTag(m_2 operation);
}
