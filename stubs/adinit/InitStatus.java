/* Stand-in for Google Mobile Ads' InitializationStatus (adinit.InitStatus): which ad adapters are ready. */
package adinit;

import java.util.Collections;
import java.util.Map;

public final class InitStatus {
    public final Map<String, Boolean> adapters;

    public InitStatus(Map<String, Boolean> adapters) {
        this.adapters = Collections.unmodifiableMap(adapters);
    }
}
