/*
 * Key-set view of a CompactMap: clear, contains and size forward to the map, while iterator and
 * remove use the map's delegateMap when it is non-null and the map's own slots otherwise.
 */
package barcode.scan;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends AbstractSet {
    public final CompactMap backingMap;

    public KeySetView(CompactMap map) {
        this.backingMap = map;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return backingMap.containsKey(o);
    }

    @Override
    public final Iterator iterator() {
        CompactMap map = this.backingMap;
        Map delegate = map.delegateMap();
        return delegate != null ? delegate.keySet().iterator() : new KeyIterator(map);
    }

    @Override
    public final boolean remove(Object o) {
        Map delegate = this.backingMap.delegateMap();
        if (delegate != null) {
            return delegate.keySet().remove(o);
        }
        // Without a delegate, the result is true exactly when lookup returns something other than
        // CompactMap.absent.
        if (backingMap.lookup(o) == CompactMap.absent) {
            return false;
        }
        return true;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }
}
