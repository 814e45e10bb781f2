/* Stand-in for Crashlytics' AnalyticsEventLogger (minified q7.a_2): c(name, params) = logEvent. */
package q7;

import android.os.Bundle;

public interface a_2 {
    void c(String name, Bundle params);
}
