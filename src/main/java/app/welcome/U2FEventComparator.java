/*
 * Orders U2F events by their createdAt strings in reverse natural order, so the larger string
 * sorts first. A null createdAt is replaced by the literal text "o1" or "o2" before comparing.
 */
package app.welcome;

import kotlin.jvm.internal.Intrinsics;
import com.valrevia.authenticator.network.response.u2f.U2FEvent;

import java.util.Comparator;

public final class U2FEventComparator implements Comparator {

    public static final U2FEventComparator INSTANCE = new U2FEventComparator();

    @Override
    public final int compare(final Object first, final Object second) {
        final U2FEvent u2FEvent = (U2FEvent) first;
        final U2FEvent u2FEvent2 = (U2FEvent) second;
        Intrinsics.checkNotNullParameter(u2FEvent, "o1");
        Intrinsics.checkNotNullParameter(u2FEvent2, "o2");
        return (u2FEvent2.getCreatedAt() != null ? u2FEvent2.getCreatedAt() : "o2")
                .compareTo(u2FEvent.getCreatedAt() != null ? u2FEvent.getCreatedAt() : "o1");
    }
}
