/*
 * Wraps each element of an ArrayIterator in a new ValueDescription, so callers iterate describable
 * values; arrayIterator must be assigned before the first hasNext or next call.
 */
package array;

import java.util.Iterator;

public final class ArrayIteratorAdapter implements Iterator {

    public ArrayIterator arrayIterator;

    @Override
    public final boolean hasNext() {
        return arrayIterator.hasNext();
    }

    @Override
    public final Object next() {
        Object item = arrayIterator.next();
        ValueDescription description = new ValueDescription();
        description.value = item;
        return description;
    }

    @Override
    public final void remove() {
        // ArrayIterator.remove always throws UnsupportedOperationException, so the call ends here.
        arrayIterator.remove();
        throw null;
    }

}
