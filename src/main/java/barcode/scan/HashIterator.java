/*
 * Base iterator that walks a CompactMap's slots by index and fails fast through the map's
 * modCount; subclasses decide what elementAt returns for a slot.
 */
package barcode.scan;

import dialog.DialogState;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class HashIterator implements Iterator {
    public final CompactMap map;
    public int expectedModCount;
    public int nextIndex;
    public int lastReturned;

    public HashIterator(CompactMap map) {
        this.map = map;
        this.expectedModCount = this.map.modCount;
        // An empty map starts at -1, which hasNext treats as exhausted.
        this.nextIndex = this.map.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    @Override
    public final Object next() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (this.hasNext()) {
            this.lastReturned = this.nextIndex;
            Object result = this.elementAt(this.nextIndex);
            int successor = nextIndex + 1;
            // Past the last slot the index becomes -1: with slotCount 3 it runs 0, 1, 2 and then
            // -1.
            nextIndex = successor >= this.map.slotCount ? -1 : successor;
            return result;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        DialogState.checkState(lastReturned >= 0, "no calls to next() since the last call to remove()");
        // The iterator's own removal must not trip the modCount check, so the expected count rises
        // by 32, which must match how much CompactMap.remove raises modCount.
        this.expectedModCount += 32;
        this.map.remove(CompactMap.keyAt(map, lastReturned));
        // Stepping back one index makes the following next() read the slot that held the removed
        // entry again.
        nextIndex--;
        lastReturned = -1;
    }

    @Override
    public final boolean hasNext() {
        return nextIndex >= 0;
    }

    public abstract Object elementAt(int index);
}
