/*
 * Looks up PatientSearchActivity's toolbar, empty-view layout and empty-message text under a root
 * view and stores them in its fields. unbind() sets those fields back to null and drops the
 * activity reference.
 */
package za.co.immedia.alchemy.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class PatientSearchActivity_ViewBinding implements Unbinder {
  private PatientSearchActivity target;

  public PatientSearchActivity_ViewBinding(PatientSearchActivity target) {
    // With no root given, the lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PatientSearchActivity_ViewBinding(PatientSearchActivity target, View source) {
    this.target = target;

    // A required lookup throws if the ID is missing or the type does not match. The optional text
    // view below is left null when its ID is absent.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_search_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEmptyViewLayout = Utils.findRequiredView(source, R.id.included_search_empty_view, "field 'mEmptyViewLayout'");
    target.mEmptyTextView = Utils.findOptionalViewAsType(source, R.id.fragment_emptyView_textView, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PatientSearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmptyViewLayout = null;
    target.mEmptyTextView = null;
  }
}
