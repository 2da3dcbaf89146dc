/*
 * Binds LoginActivity's fields to views found under a root view and routes skip-view clicks to
 * onSkip, then undoes both in unbind. Construction must come after the layout is set, since each
 * lookup is required and throws when its id is absent.
 */
package za.co.immedia.alchemy.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private LoginActivity target;

  private View view7f090329;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'mLoginTitle'", TextView.class);
    target.mLeftArrow = Utils.findRequiredViewAsType(source, R.id.onboarding_left_arrow_image, "field 'mLeftArrow'", ImageView.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.onboarding_right_arrow_image, "field 'mRightArrow'", ImageView.class);
    target.mSkipLayout = Utils.findRequiredViewAsType(source, R.id.login_include_skip_layout, "field 'mSkipLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.onboarding_skip_text_view, "field 'mSkipTextView' and method 'onSkip'");
    target.mSkipTextView = Utils.castView(view, R.id.onboarding_skip_text_view, "field 'mSkipTextView'", TextView.class);
    // The skip view is kept so unbind can remove the click listener it attaches.
    view7f090329 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTitle = null;
    target.mLeftArrow = null;
    target.mRightArrow = null;
    target.mSkipLayout = null;
    target.mSkipTextView = null;

    view7f090329.setOnClickListener(null);
    view7f090329 = null;
  }
}
