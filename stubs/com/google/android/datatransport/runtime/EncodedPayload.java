/* Stand-in for Google data transport's EncodedPayload (com.google.android.datatransport.runtime.EncodedPayload). */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;

/**
 * No equals here; the library's compares encoding and bytes by content.
 */
public final class EncodedPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(Encoding encoding, byte[] bytes) {
        if (encoding == null || bytes == null) {
            throw new NullPointerException("encoding and bytes are required");
        }
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
