/*
 * Binds and releases the profile screen's toolbar. The one-argument constructor looks the toolbar
 * up under the activity window's decor view. unbind nulls both the field and the stored target.
 */
package za.co.immedia.alchemy.ui.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_profile_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // The target is cleared before the field, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
