/*
 * Binds ForwardPreviewFragment's four view fields to views under a given root and later clears
 * them. The constructor looks up each id under source and checks its type, failing if a view is
 * missing or of another class. unbind nulls the fields and the stored target, and a second call
 * throws IllegalStateException.
 */
package za.co.immedia.alchemy.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class ForwardPreviewFragment_ViewBinding implements Unbinder {
  private ForwardPreviewFragment target;

  public ForwardPreviewFragment_ViewBinding(ForwardPreviewFragment target, View source) {
    this.target = target;

    target.forwardedMessage = Utils.findRequiredViewAsType(source, R.id.forwarded_message, "field 'forwardedMessage'", TextView.class);
    // These two ids come from a different R class than the other two, matching the fragment's
    // annotations.
    target.forwardGroupName = Utils.findRequiredViewAsType(source, za.co.immedia.fabrik.immedia.R.id.forward_group_name, "field 'forwardGroupName'", TextView.class);
    target.forwardGroupImage = Utils.findRequiredViewAsType(source, za.co.immedia.fabrik.immedia.R.id.forward_group_image_view, "field 'forwardGroupImage'", ImageView.class);
    target.forwardGroupClose = Utils.findRequiredViewAsType(source, R.id.forward_close, "field 'forwardGroupClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForwardPreviewFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forwardedMessage = null;
    target.forwardGroupName = null;
    target.forwardGroupImage = null;
    target.forwardGroupClose = null;
  }
}
