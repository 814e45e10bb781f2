/*
 * Holds the views of a zodiac header (icon, name, date, a tab strip and a second image view) plus
 * a nested DailyResultBinding for the included prediction layout, all as final fields set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ZodiacPagerBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  /**
   * Nested binding for the included prediction layout. ZodiacPagerBindingImpl passes its invalidateAll() and
   * hasPendingBindings() calls on to it, and runs it through executeBindingsOn from executeBindings().
   */
  public final DailyResultBinding predictionPage;

  public final AppCompatImageView spotifyButton;

  public final TabLayout tabLayout;

  public final MaterialTextView zodiacDate;

  /**
   * Filled from slot 4 (R.id.zodiacIcon); zodiacName and zodiacDate come from slots 6 and 7.
   */
  public final AppCompatImageView zodiacIcon;

  public final MaterialTextView zodiacName;

  /**
   * ZodiacPagerBindingImpl passes 1 for _localFieldCount and the nested binding from slot 2 as
   * predictionPage.
   */
  public ZodiacPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerCard, DailyResultBinding predictionPage,
      AppCompatImageView spotifyButton, TabLayout tabLayout, MaterialTextView zodiacDate,
      AppCompatImageView zodiacIcon, MaterialTextView zodiacName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.predictionPage = predictionPage;
    this.spotifyButton = spotifyButton;
    this.tabLayout = tabLayout;
    this.zodiacDate = zodiacDate;
    this.zodiacIcon = zodiacIcon;
    this.zodiacName = zodiacName;
  }
}
