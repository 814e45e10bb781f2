/* Stand-in for Google data transport's EncodedPayload (minified x3.d_2): a = encoding, b = bytes. */
package x3;

import com.google.android.datatransport.Encoding;

public final class d_2 {
    public final Encoding a;
    public final byte[] b;

    public d_2(Encoding encoding, byte[] bytes) {
        if (encoding == null || bytes == null) {
            throw new NullPointerException("encoding and bytes are required");
        }
        this.a = encoding;
        this.b = bytes;
    }
}
