/*
 * Base class for the birth form's binding. The constructor takes the common ViewDataBinding
 * arguments, then the form's views, and stores each view in a final field. Several parameters
 * share a type, so swapping two would still compile and bind the wrong view. The subclass must
 * pass them in exactly this order.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The birth data form (activity_welcome). The fields carry the names WelcomeActivity reads; the
 * argument order must match the casts in BirthFormBindingImpl.
 */
public abstract class BirthFormBinding extends ViewDataBinding {

  /** R.id.birthHour */
  public final MaterialButton birthHourButton;

  /** R.id.dateOfBirth */
  public final MaterialButton dateOfBirthButton;

  /** R.id.name, the layout around nameInput. */
  public final TextInputLayout name;

  /** R.id.nameEditText */
  public final TextInputEditText nameInput;

  /** R.id.placeOfBirth */
  public final MaterialButton placeOfBirthButton;

  /** R.id.progressView */
  public final LinearProgressIndicator progressBar;

  /** R.id.saveButton */
  public final ExtendedFloatingActionButton submitButton;

  /**
   * Two text views with no id noted; each field keeps its parameter's name.
   */
  public final MaterialTextView welcomeMessage;

  public final MaterialTextView welcomeTitle;

  /**
   * Parameters follow layout ids while some fields are renamed, e.g. saveButton is stored as
   * submitButton and progressView as progressBar.
   */
  public BirthFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton birthHour, MaterialButton dateOfBirth, TextInputLayout name,
      TextInputEditText nameEditText, MaterialButton placeOfBirth,
      LinearProgressIndicator progressView, ExtendedFloatingActionButton saveButton,
      MaterialTextView welcomeMessage, MaterialTextView welcomeTitle) {
    // The parent receives the binding component, root view and local field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.birthHourButton = birthHour;
    this.dateOfBirthButton = dateOfBirth;
    this.name = name;
    this.nameInput = nameEditText;
    this.placeOfBirthButton = placeOfBirth;
    this.progressBar = progressView;
    this.submitButton = saveButton;
    this.welcomeMessage = welcomeMessage;
    this.welcomeTitle = welcomeTitle;
  }
}
