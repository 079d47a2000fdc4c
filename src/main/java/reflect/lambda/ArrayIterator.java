/*
 * Read-only iterator that walks an array from index 0 to its end; remove always throws.
 */
package reflect.lambda;

import eVc4B.kSyvW_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, oFSPj.t5wN1_2 {
    public final T[] array;
    /**
     * The next slot to return. It starts at 0 and equals array.length once the iterator is
     * exhausted.
     */
    public int index;

    public ArrayIterator(T[] tArr) {
        kSyvW_2.oYd5o(tArr, "array");
        this.array = tArr;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override // java.util.Iterator
    public final T next() {
        try {
            T[] tArr = this.array;
            int i = this.index;
            // The index advances before the read, so a read past the end has to step it back.
            this.index = i + 1;
            return tArr[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoing the increment keeps index at array.length after a failed call. For example,
            // with length 2 and index 2, the read fails and index returns to 2, so hasNext stays
            // false.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
