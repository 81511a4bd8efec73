/*
 * Drains a Sequence's iterator into an ArrayList in iteration order and returns what
 * DialogState.toReadOnlyList makes of it; an endless sequence never returns.
 */
package app.util.sequence;

import collections.DialogState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils {

    public static final List toList(Sequence sequence) {
        ArrayList list = new ArrayList<>();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            list.add(element);
        }
        return DialogState.toReadOnlyList(list);
    }
}
