/*
 * Binds a ProfileFragment's view fields to views found in a source hierarchy and later releases
 * them. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it to the target. Of these views, only the profile image also gets a click listener,
 * which forwards to onImageClick. unbind reverses this by nulling the target's fields and
 * detaching that listener, and it may run only once per binding.
 */
package za.co.immedia.alchemy.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import za.co.immedia.alchemy.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Kept apart from the target's field because unbind still needs this view to detach its click
   * listener after the target's fields are nulled.
   */
  private View profileImageView;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when no view with this id exists, so a
    // layout without the profile image fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'mProfileImageView' and method 'onImageClick'");
    target.mProfileImageView = Utils.castView(view, R.id.profile_image, "field 'mProfileImageView'", AppCompatImageView.class);
    profileImageView = view;
    // The debouncing listener makes a quick burst of taps call onImageClick once rather than once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onImageClick();
      }
    });
    target.mTextInputLayoutFullName = Utils.findRequiredViewAsType(source, R.id.fragment_profile_full_name_text_input_layout, "field 'mTextInputLayoutFullName'", TextInputLayout.class);
    target.mEditTextFullName = Utils.findRequiredViewAsType(source, R.id.fragment_profile_full_name_edit_text, "field 'mEditTextFullName'", EditText.class);
    target.mTextInputLayoutCellphoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_profile_cellphone_number_text_input_layout, "field 'mTextInputLayoutCellphoneNumber'", TextInputLayout.class);
    target.mEditTextCellphoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_profile_cellphone_number_edit_text, "field 'mEditTextCellphoneNumber'", EditText.class);
    target.mTextInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.fragment_profile_email_text_input_layout, "field 'mTextInputLayoutEmail'", TextInputLayout.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.fragment_profile_email_edit_text, "field 'mEditTextEmail'", EditText.class);
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.fragment_profile_country_code_picker, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.mInfoButton = Utils.findRequiredViewAsType(source, R.id.button_number_info, "field 'mInfoButton'", ImageView.class);
    target.mEmailInfoButton = Utils.findRequiredViewAsType(source, R.id.button_email_info, "field 'mEmailInfoButton'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileImageView = null;
    target.mTextInputLayoutFullName = null;
    target.mEditTextFullName = null;
    target.mTextInputLayoutCellphoneNumber = null;
    target.mEditTextCellphoneNumber = null;
    target.mTextInputLayoutEmail = null;
    target.mEditTextEmail = null;
    target.mCountryCodePicker = null;
    target.mInfoButton = null;
    target.mEmailInfoButton = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps the fragment reachable.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
  }
}
