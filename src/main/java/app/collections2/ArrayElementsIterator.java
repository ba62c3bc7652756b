/*
 * Walks a flat buffer inherited from NodeIterator two slots per pair, returning one item for each
 * pair. The constructor fixes which item that is for the iterator's whole life.
 */
package app.collections2;

import collections.Entry;

public final class ArrayElementsIterator extends NodeIterator {
    public final int kind;

    public ArrayElementsIterator(int i) {
        this.kind = i;
    }

    // The buffer holds key/value pairs; kind 0 yields entries, 1 keys, other values
    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                int i = this.index;
                // The index moves on by 2 before the read. Starting at index 4, case 0 builds an
                // Entry from slots 4 and 5 and leaves the index at 6.
                this.index = i + 2;
                Object[] objArr = this.buffer;
                return new Entry(1, objArr[i], objArr[i + 1]);
            case 1:
                int i2 = this.index;
                this.index = i2 + 2;
                return this.buffer[i2];
            default:
                int i3 = this.index;
                this.index = i3 + 2;
                return this.buffer[i3 + 1];
        }
    }
}
