/*
 * Connects OnboardingUpdateProfileFragment's @BindView fields and @OnClick methods to the views of
 * its inflated layout for ButterKnife. The constructor looks up each view by id, casts it into the
 * matching field, and routes clicks on the continue button and the skip text to onContinueClick
 * and onSkipUpdateClick through debouncing listeners. unbind undoes this: it nulls all seven
 * fields, removes both click listeners, and can succeed only once.
 */
package za.co.immedia.alchemy.ui.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import za.co.immedia.alchemy.R;

public class OnboardingUpdateProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings have already been released.
   */
  private OnboardingUpdateProfileFragment target;

  /**
   * The clicked views are kept so unbind can remove the listeners set on them.
   */
  private View view7f0901bc;

  private View view7f09037b;

  public OnboardingUpdateProfileFragment_ViewBinding(final OnboardingUpdateProfileFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.fragment_register_continue_button, "field 'mButtonContinue' and method 'onContinueClick'");
    target.mButtonContinue = Utils.castView(view, R.id.fragment_register_continue_button, "field 'mButtonContinue'", Button.class);
    view7f0901bc = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a fast
    // double tap reaches onContinueClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_skip_update_textview, "field 'mButtonSkipUpdate' and method 'onSkipUpdateClick'");
    target.mButtonSkipUpdate = Utils.castView(view, R.id.register_skip_update_textview, "field 'mButtonSkipUpdate'", TextView.class);
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipUpdateClick();
      }
    });
    // Views without click handlers are looked up and cast in one step and need no stored
    // reference.
    target.mEditTextFullName = Utils.findRequiredViewAsType(source, R.id.fragment_register_full_name_edit_text, "field 'mEditTextFullName'", AppCompatEditText.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.fragment_register_email_edit_text, "field 'mEditTextEmail'", AppCompatEditText.class);
    target.mTextInputLayoutFullName = Utils.findRequiredViewAsType(source, R.id.fragment_register_full_name_text_input_layout, "field 'mTextInputLayoutFullName'", TextInputLayout.class);
    target.mTextInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.fragment_register_email_text_input_layout, "field 'mTextInputLayoutEmail'", TextInputLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.register_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnboardingUpdateProfileFragment target = this.target;
    // A second call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonContinue = null;
    target.mButtonSkipUpdate = null;
    target.mEditTextFullName = null;
    target.mEditTextEmail = null;
    target.mTextInputLayoutFullName = null;
    target.mTextInputLayoutEmail = null;
    target.mRecyclerView = null;

    // Removing the listeners drops each view's reference to the target, so a view that outlives
    // the fragment does not keep it alive.
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
  }
}
