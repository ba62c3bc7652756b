/*
 * Holds a single StackHolder in a final field and has no behaviour of its own.
 */
package app.settings;

import stack.StackHolder;

public final class StackDelegate {
    public final StackHolder delegate;

    public StackDelegate(StackHolder stackHolder) {
        this.delegate = stackHolder;
    }
}
