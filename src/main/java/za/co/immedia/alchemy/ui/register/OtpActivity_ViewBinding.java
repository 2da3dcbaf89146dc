/*
 * Each required lookup fails at bind time, with the quoted field name, when the id is missing or
 * the view has the wrong type, so the layout and the fields must stay in step. The confirm and
 * resend views are kept so unbind can detach their click listeners. The target reference also
 * marks whether the bindings are still in place.
 */
package za.co.immedia.alchemy.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;

/**
 * Binds OtpActivity's views by id, with the confirm and resend clicks, and clears them in unbind.
 */
public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  private View viewConfirm;

  private View viewResend;

  public OtpActivity_ViewBinding(OtpActivity target) {
    // Searches the activity's whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.activity_otp_message_text_view, "field 'mMessageTextView'", TextView.class);
    target.mOtpTextInputLayout = Utils.findRequiredViewAsType(source, R.id.activity_otp_text_input_layout, "field 'mOtpTextInputLayout'", TextInputLayout.class);
    target.mOtpEditText = Utils.findRequiredViewAsType(source, R.id.activity_otp_code_edit_text, "field 'mOtpEditText'", EditText.class);
    // One lookup serves both the field and the click handler, and the message names both for
    // errors.
    view = Utils.findRequiredView(source, R.id.activity_otp_confirm_button, "field 'mConfirmButton' and method 'onConfirm'");
    target.mConfirmButton = Utils.castView(view, R.id.activity_otp_confirm_button, "field 'mConfirmButton'", Button.class);
    viewConfirm = view;
    // Taps in quick succession are debounced before onConfirm runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_otp_resend_text_view, "field 'mResendTextView' and method 'onResend'");
    target.mResendTextView = Utils.castView(view, R.id.activity_otp_resend_text_view, "field 'mResendTextView'", TextView.class);
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResend();
      }
    });
  }

  @Override
  public void unbind() {
    OtpActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTextView = null;
    target.mOtpTextInputLayout = null;
    target.mOtpEditText = null;
    target.mConfirmButton = null;
    target.mResendTextView = null;

    // Detaching the listeners stops the views from holding on to the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewResend.setOnClickListener(null);
    viewResend = null;
  }
}
