/*
 * Iterates over any Java array, object or primitive, through java.lang.reflect.Array, so one class
 * serves every element type, returning elements boxed and refusing removal.
 */
package array;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class ArrayIterator implements Iterator {

    public final Object array;
    public int index;

    public ArrayIterator(Object array) {
        this.index = 0;
        
        // A null argument fails earlier, with NullPointerException from getClass; a non-array is
        // rejected here.
        if (!array.getClass().isArray()) {
            throw new IllegalArgumentException("not an array");
        } 
        
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return index < Array.getLength(array);
    }

    @Override
    public final Object next() {
        return Array.get(array, index++);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("cannot remove items from an array");
    }
}
