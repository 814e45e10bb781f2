/* Stand-in for Firebase encoders' DataEncoder: encode turns a value into its JSON text. */
package com.google.firebase.encoders;

public interface DataEncoder {
    String encode(Object value);
}
