/*
 * Shuts down a SurfaceTextureHelper at most once per releaser, stopping its listener before
 * disposing it.
 */
package app.io;

import java.io.Closeable;

import livekit.org.webrtc.SurfaceTextureHelper;

public final class SurfaceTextureReleaser implements Closeable {
    public final SurfaceTextureHelper helper;
    public boolean disposed = false;

    public SurfaceTextureReleaser(SurfaceTextureHelper surfaceTextureHelper) {
        this.helper = surfaceTextureHelper;
    }

    @Override
    public final void close() {
        if (this.disposed) {
            return;
        }
        // The flag is set before the helper calls, so a helper that throws is not retried on a
        // later close.
        this.disposed = true;
        SurfaceTextureHelper surfaceTextureHelper = this.helper;
        // A null helper is accepted; close then only marks the releaser disposed.
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.stopListening();
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
    }
}
