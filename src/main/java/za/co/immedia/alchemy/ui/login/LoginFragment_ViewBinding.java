/*
 * Binds a LoginFragment's annotated fields to views in an inflated layout and routes clicks on the
 * continue button to onContinue. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. unbind reverses this by clearing every bound field and the click
 * listener, and can run only once.
 */
package za.co.immedia.alchemy.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import za.co.immedia.alchemy.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Holds the continue button so unbind can remove its click listener.
   */
  private View view7f09019a;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The continue button is found first, and its field is set before any other view is looked up.
    view = Utils.findRequiredView(source, R.id.fragment_login_continue_button, "field 'mButtonContinue' and method 'onContinue'");
    target.mButtonContinue = Utils.castView(view, R.id.fragment_login_continue_button, "field 'mButtonContinue'", Button.class);
    view7f09019a = view;
    // DebouncingOnClickListener ignores fast repeated clicks, so a quick double tap runs
    // onContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinue();
      }
    });
    target.mEditTextCellphoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_login_cellphone_number_edit_text, "field 'mEditTextCellphoneNumber'", AppCompatEditText.class);
    target.mUsernameEditText = Utils.findRequiredViewAsType(source, R.id.login_username_edit_text, "field 'mUsernameEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.login_password_edit_text, "field 'mPasswordEditText'", EditText.class);
    target.mTextInputLayoutUsername = Utils.findRequiredViewAsType(source, R.id.fragment_login_username_text_input_layout, "field 'mTextInputLayoutUsername'", TextInputLayout.class);
    target.mTextInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.fragment_login_password_text_input_layout, "field 'mTextInputLayoutPassword'", TextInputLayout.class);
    target.mTextInputLayoutCellphoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_login_cellphone_number_text_input_layout, "field 'mTextInputLayoutCellphoneNumber'", TextInputLayout.class);
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.fragment_login_country_code_picker, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.mNumberInfoButton = Utils.findRequiredViewAsType(source, R.id.button_number_info, "field 'mNumberInfoButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonContinue = null;
    target.mEditTextCellphoneNumber = null;
    target.mUsernameEditText = null;
    target.mPasswordEditText = null;
    target.mTextInputLayoutUsername = null;
    target.mTextInputLayoutPassword = null;
    target.mTextInputLayoutCellphoneNumber = null;
    target.mCountryCodePicker = null;
    target.mNumberInfoButton = null;

    // Removing the listener stops the button from calling onContinue on a fragment whose fields
    // are now null.
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
  }
}
