/* Stand-in for Google Maps' RuntimeRemoteException (minified o5.c_2): a RemoteException from a map delegate, unchecked. */
package o5;

import android.os.RemoteException;

public final class c_2 extends RuntimeException {
    public c_2(RemoteException cause) {
        super(cause);
    }
}
