/*
 * Binds the views of the fragment's layout into RegisterFragment's fields and wires the continue
 * button to onRegister; unbind undoes both. ButterKnife.bind in onViewCreated uses this binding
 * for the fragment.
 */
package za.co.immedia.alchemy.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Keeps the continue button so unbind can remove its click listener.
   */
  private View view7f0901bc;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the layout lacks the id; the description text names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.fragment_register_continue_button, "field 'mButtonContinue' and method 'onRegister'");
    target.mButtonContinue = Utils.castView(view, R.id.fragment_register_continue_button, "field 'mButtonContinue'", Button.class);
    view7f0901bc = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a burst of
    // taps calls onRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
    // Each remaining view is looked up and cast to its field's type in one step.
    target.mEditTextFullName = Utils.findRequiredViewAsType(source, R.id.fragment_register_full_name_edit_text, "field 'mEditTextFullName'", AppCompatEditText.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.fragment_register_email_edit_text, "field 'mEditTextEmail'", AppCompatEditText.class);
    target.mTextInputLayoutFullName = Utils.findRequiredViewAsType(source, R.id.fragment_register_full_name_text_input_layout, "field 'mTextInputLayoutFullName'", TextInputLayout.class);
    target.mTextInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.fragment_register_email_text_input_layout, "field 'mTextInputLayoutEmail'", TextInputLayout.class);
    target.mRegisterRecyclerView = Utils.findRequiredViewAsType(source, R.id.register_recyclerview, "field 'mRegisterRecyclerView'", RecyclerView.class);
    target.mEmailInfoButton = Utils.findRequiredViewAsType(source, R.id.button_email_info, "field 'mEmailInfoButton'", ImageView.class);
    target.mCheckBoxTerms = Utils.findRequiredViewAsType(source, R.id.fragment_login_terms_check_box, "field 'mCheckBoxTerms'", CheckBox.class);
    target.mTextViewTerms = Utils.findRequiredViewAsType(source, R.id.fragment_login_terms_text_view, "field 'mTextViewTerms'", TextView.class);
    target.mTextViewPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.fragment_login_privacy_text_view, "field 'mTextViewPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // target also marks whether the binding is still active, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds the views after unbind.
    target.mButtonContinue = null;
    target.mEditTextFullName = null;
    target.mEditTextEmail = null;
    target.mTextInputLayoutFullName = null;
    target.mTextInputLayoutEmail = null;
    target.mRegisterRecyclerView = null;
    target.mEmailInfoButton = null;
    target.mCheckBoxTerms = null;
    target.mTextViewTerms = null;
    target.mTextViewPrivacyPolicy = null;

    // Removes the listener so the button can no longer call back into the fragment.
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
  }
}
