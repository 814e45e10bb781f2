/*
 * Routes a click to one of four targets, chosen by the kind that the constructor overload fixed.
 * The targets are an image carousel that moves forward by one position, the location-selection or
 * preferences screen that closes, or a personal-day fragment whose presenter is asked to unlock.
 * The target is stored as a plain Object, so onClick casts it back to the type that matches kind,
 * and kind and target must stay paired exactly as each constructor sets them.
 */
package app.astrology.ui;

import android.view.View;

import com.ixvonia.astra.view.impl.PreferencesActivity;
import com.ixvonia.astra.view.impl.SelectLocationActivity;


import org.imaginativeworld.whynotimagecarousel.ImageCarousel;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(ImageCarousel target) {
        kind = 3;
        this.target = target;
    }

    public ActionClickListener(PersonalDayFragment target) {
        kind = 0;
        this.target = target;
    }

    public ActionClickListener(SelectLocationActivity target) {
        kind = 2;
        this.target = target;
    }

    public ActionClickListener(PreferencesActivity target) {
        kind = 1;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Only the constructors set kind, and each sets a value from 0 to 3, so every click
        // reaches one of the cases below.
        switch (kind) {
            case 3: {
                ImageCarousel target = (ImageCarousel) this.target;

                Intrinsics.checkNotNullParameter(target, "this$0");
                // Moves forward by one from the current position, so position 4 becomes 5; no
                // upper bound is checked at this point.
                target.setCurrentPosition(target.getCurrentPosition() + 1);
                return;
            }
            case 2: {
                SelectLocationActivity target = (SelectLocationActivity) this.target;

                Intrinsics.checkNotNullParameter(target, "this$0");
                target.finish();
                return;
            }
            case 1: {
                PreferencesActivity target = (PreferencesActivity) this.target;

                Intrinsics.checkNotNullParameter(target, "this$0");
                target.finish();
                return;
            }
            case 0: {
                PersonalDayFragment target = (PersonalDayFragment) this.target;

                Intrinsics.checkNotNullParameter(target, "this$0");
                target.getPresenter().requestUnlock();
                return;
            }
        }
    }
}
