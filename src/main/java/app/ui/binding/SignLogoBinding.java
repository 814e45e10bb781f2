/*
 * Holds the three views of one sign tile, set once by the subclass constructor. Screens that build
 * tiles in code call the static inflate rather than constructing the class themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvonia.astra.R;

/**
 * One sign in the match carousels: coloured circle, sign icon and sign name. Layout sign_logo; argument order must match the casts in SignLogoBindingImpl.
 */
public abstract class SignLogoBinding extends ViewDataBinding {
  public final View backgroundCircle;

  public final android.widget.ImageView logo;

  public final android.widget.TextView signName;

  public SignLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundCircle,
      android.widget.ImageView logo,
      android.widget.TextView signName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundCircle = backgroundCircle;
    this.logo = logo;
    this.signName = signName;
  }

  /**
   * Going through DataBindingUtil returns the subclass already bound to a freshly inflated
   * sign_logo tree. With attachToRoot false, root only supplies layout params and the caller adds
   * the view itself.
   */
  public static SignLogoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.sign_logo, root, attachToRoot);
  }
}
