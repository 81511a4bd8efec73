/*
 * Holds a chain of codes, each valid over a half-open window from start to until in milliseconds,
 * linked through mNext. Lookups begin at the receiving node and walk forward to the first window
 * that contains the current time, then report its code and the time left in it.
 */
package com.valrevia.authenticator.token;

public class TokenGenerator {

    private final String mCode;
    private final long mUntil;
    private final long mStart;
    private TokenGenerator mNext;

    public TokenGenerator(String code, long start, long until) {
        mCode = code;
        mStart = start;
        mUntil = until;
    }

    public TokenGenerator(TokenGenerator previous, String code, long start, long until) {
        this(code, start, until);
        // Links this node after previous, replacing any node previous already pointed to.
        previous.mNext = this;
    }

    public synchronized String getCurrentCode() {
        long now = System.currentTimeMillis();
        TokenGenerator active = getActive(now);
        // Null when no node from here onward covers the current time.
        return active == null ? null : active.mCode;
    }

    public int getTotalProgress() {
        // Length of this node's own window in whole seconds, truncated: 30000 ms gives 30.
        return (int) ((mUntil - mStart) / 1000);
    }

    public int getCurrentProgress() {
        long now = System.currentTimeMillis();
        TokenGenerator active = getActive(now);

        if (active == null) {
            return 0;
        }

        long end = active.mUntil;
        long start = active.mStart;
        long timeLeft = end - start;
        long timeEllapsed = now - start;
        // Equals until minus now; for start 0, until 30000 and now 12500 this is 17500 ms,
        // returned as 17.
        long deltaTime = timeLeft - timeEllapsed;

        return (int) (deltaTime / 1000);
    }

    public long getUpdatedProgress() {
        long now = System.currentTimeMillis();
        TokenGenerator active = getActive(now);

        if (active == null) {
            return 0L;
        }
        long end = active.mUntil;
        long start = active.mStart;
        long timeLeft = end - start;
        long timeEllapsed = now - start;
        long deltaTime = timeLeft - timeEllapsed;

        // Same remaining time in milliseconds, without truncation.
        return deltaTime;
    }

    private TokenGenerator getActive(long now) {
        // Start is inclusive and until exclusive, so at exactly until the next node is checked.
        if (now >= mStart && now < mUntil) {
            return this;
        } else if (mNext == null) {
            return null;
        } else {
            return mNext.getActive(now);
        }
    }

    private TokenGenerator getLast() {
        if (mNext == null) {
            return this;
        } else {
            return mNext.getLast();
        }
    }

    public TokenGenerator(String code, long start, long until, TokenGenerator next) {
        this(code, start, until);
        mNext = next;
    }
}
