/*
 * Implements four unrelated single-method callbacks: a cursor step for an event store, a device
 * form-factor label for a library-version component, tab icon setup for a tab mediator, and a JSON
 * value reader. The int given to the constructor is discarded, and no method reads instance state,
 * so all the shared instances behave the same.
 */
package app.astrology.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;
import android.widget.HorizontalScrollView;

import com.ixvonia.astra.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.content.res.AppCompatResources;

import json.JsonDecoder;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public final class DeviceTypeResolver implements TabLayoutMediator.TabConfigurationStrategy, SQLiteEventStore.Function,
        LibraryVersionComponent.VersionExtractor, JsonDecoder.ValueReader {
    public static final DeviceTypeResolver INSTANCE_0 = new DeviceTypeResolver(0);
    public static final DeviceTypeResolver INSTANCE_2 = new DeviceTypeResolver(2);
    public static final DeviceTypeResolver INSTANCE_3 = new DeviceTypeResolver(3);
    /**
     * defaultInstance refers to the same object as INSTANCE_0, not to a separate instance.
     */
    public static final DeviceTypeResolver defaultInstance = INSTANCE_0;

    public DeviceTypeResolver(final int kind) {
    }

    @Override
    public Object apply(final Object obj) {
        // Returns the boolean from moveToNext, boxed as an Object: true while the cursor moved to
        // another row, false once it has passed the last row.
        return ((Cursor)obj).moveToNext();
    }

    @Override
    public String extract(final Object obj) {
        final Context context = (Context)obj;
        final int sdkInt = Build.VERSION.SDK_INT;
        String s;
        // Checks run in a fixed order (television, watch, automotive, embedded) and the first
        // match wins. On an API 22 device the sdkInt test short-circuits the automotive query, so
        // only "tv", "watch" or "" can come back.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            s = "tv";
        }
        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            s = "watch";
        }
        else if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            s = "auto";
        }
        else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            s = "embedded";
        }
        else {
            // A device that matches none of the features gets an empty label rather than null.
            s = "";
        }
        return s;
    }

    @Override
    public void onConfigureTab(final TabLayout.Tab tab, final int position) {
        int iconRes;
        // Only position 0 gets the logo; every other position gets the heart, including any tabs
        // after the second.
        if (position == 0) {
            iconRes = R.drawable.ic_logo;
        }
        else {
            iconRes = R.drawable.ic_heart;
        }
        final TabLayout parent = tab.parent;
        // The parent's context is needed to resolve the drawable, so a tab that is not attached to
        // a TabLayout causes an exception instead of a missing icon.
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setIcon(AppCompatResources.getDrawable(parent.getContext(), iconRes));
    }

    @Override
    public Object read(final JsonReader jsonReader) {
        return JsonDecoder.decode(jsonReader);
    }
}
