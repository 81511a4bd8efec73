/*
 * Holds a set of Option values built from varargs. A clone puts the same items into a new, empty
 * list. A snapshot copies the current items into its own list, which later changes to the set do
 * not reach.
 */
package app.camera;

import androidx.camera.core.impl.e_2;

import collections.MultiValueSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A set of {@link Option} items.
 */
public final class OptionsList extends MultiValueSet<Option> {

    public OptionsList(Option... items){
        addAll(Arrays.asList(items));
    }

    @Override
    public MultiValueSet<Option> clone(){
        // The clone is built through empty() rather than super.clone(), so it is a new OptionsList
        // holding the same Option references, not copies of them.
        MultiValueSet<Option> options = empty();
        options.addAll(getAllItems());
        return options;
    }

    public static OptionsList empty(){
        return new OptionsList();
    }

    public final static class Snapshot {

        public final ArrayList<Option> items = new ArrayList<>();

        /**
         * References are copied into a new list, so later changes to the passed list leave this
         * snapshot unchanged.
         */
        public Snapshot(List<Option> items)
        {
            for(Option option : items){
                this.items.add(option);
            }
        }

        public final List<e_2> getValues()
        {
            final List<e_2> result = new ArrayList<>();
            // Only checks that every item is non-null; the returned list stays empty.
            for(Option option : items){
                Objects.requireNonNull(option);
            }
            return result;
        }
    }

    public final OptionsList.Snapshot snapshot(){return new OptionsList.Snapshot(getAllItems());}
}
