/*
 * A concrete IndexedArrayBuilderIterator that only passes the builder and node path to its parent.
 */
package app.collections2;

public final class IndexedArrayIterator extends IndexedArrayBuilderIterator {
    public IndexedArrayIterator(IndexedArrayBuilder builder, NodeIterator[] path) {
        super(builder, path);
    }
}
