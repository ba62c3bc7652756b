package app.io;

import java.io.Closeable;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Closes every tracked item once. The LinkedHashMap keeps close order the same as registration
 * order.
 */
public final class CloseableRegistry implements Closeable {
    public final LinkedHashMap closeables = new LinkedHashMap();
    public boolean closed;

    /**
     * Anything tracked after close is closed at once instead of stored. Tracking the same object
     * twice stores it once.
     */
    public final synchronized void track(Closeable closeable) {
        try {
            if (this.closed) {
                closeable.close();
            } else {
                this.closeables.put(closeable, closeable);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final synchronized void close() {
        try {
            // Set before closing items so that any later track call closes its item immediately.
            this.closed = true;
            Throwable failure = null;
            Iterator it = this.closeables.values().iterator();
            while (it.hasNext()) {
                try {
                    ((Closeable) it.next()).close();
                } catch (Throwable th) {
                    if (failure == null) failure = th;
                }
            }
            // Every item is closed before the first failure from close is rethrown unchecked, and
            // the closed flag stays set.
            this.closeables.clear();
            if (failure != null) throw failure;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
