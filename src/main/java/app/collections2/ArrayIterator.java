/*
 * A concrete ArrayBuilderIterator that only passes the builder and node path to its parent.
 */
package app.collections2;

public final class ArrayIterator extends ArrayBuilderIterator {
    public ArrayIterator(ArrayBuilder builder, NodeIterator[] path) {
        super(builder, path);
    }
}
