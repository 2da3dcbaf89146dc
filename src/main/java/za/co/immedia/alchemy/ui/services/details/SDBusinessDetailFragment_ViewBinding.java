/*
 * Binds the fragment's view fields to the inflated layout and wires five icons to its click
 * handlers. The constructor looks up each view by id, failing if a required view is absent or of
 * the wrong type. It keeps the clickable views so unbind can detach their listeners. unbind nulls
 * the fragment's view fields and the listeners, and it may run only once per binding.
 */
package za.co.immedia.alchemy.ui.services.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class SDBusinessDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private SDBusinessDetailFragment target;

  /**
   * The like and website views are both fragment fields and click targets. The email, call and
   * share views are only click targets, so they are referenced here alone.
   */
  private View viewLike;
  private View viewWebsite;
  private View viewEmail;
  private View viewCall;
  private View viewShare;

  public SDBusinessDetailFragment_ViewBinding(final SDBusinessDetailFragment target,
      View source) {
    this.target = target;

    // The quoted text names the field in the exception message if the id is missing or the view is
    // not the expected type.
    target.iv_business_image = Utils.findRequiredViewAsType(source, R.id.iv_business_image, "field 'iv_business_image'", ImageView.class);
    target.tv_service_dir_business_title = Utils.findRequiredViewAsType(source, R.id.tv_service_dir_business_title, "field 'tv_service_dir_business_title'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the onClickLike listener.
    View likeView = Utils.findRequiredView(source, R.id.iv_service_dir_business_likes, "field 'iv_service_dir_business_likes' and method 'onClickLike'");
    target.iv_service_dir_business_likes = Utils.castView(likeView, R.id.iv_service_dir_business_likes, "field 'iv_service_dir_business_likes'", ImageView.class);

    viewLike = likeView;
    // Each listener forwards to the fragment handler of the same name; the debouncing base class
    // suppresses rapid repeat clicks.
    viewLike.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLike();
      }
    });

    target.tv_service_dir_business_likes = Utils.findRequiredViewAsType(source, R.id.tv_service_dir_business_likes, "field 'tv_service_dir_business_likes'", TextView.class);
    target.tv_service_dir_business_street_address = Utils.findRequiredViewAsType(source, R.id.tv_service_dir_business_street_address, "field 'tv_service_dir_business_street_address'", TextView.class);
    target.tv_service_dir_business_description = Utils.findRequiredViewAsType(source, R.id.tv_service_dir_business_description, "field 'tv_service_dir_business_description'", TextView.class);
    View websiteView = Utils.findRequiredView(source, R.id.iv_service_dir_business_action_website, "field 'serviceDirectoryBusinessWebsite' and method 'onClickWebsite'");
    target.serviceDirectoryBusinessWebsite = Utils.castView(websiteView, R.id.iv_service_dir_business_action_website, "field 'serviceDirectoryBusinessWebsite'", ImageView.class);

    // website
    viewWebsite = websiteView;
    viewWebsite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickWebsite();
      }
    });

    // email
    viewEmail = Utils.findRequiredView(source, R.id.iv_service_dir_business_action_email, "method 'onClickEmail'");
    // Email, call and share are found as plain Views because no fragment field holds them. Their
    // lookup messages name only the handler method.
    viewEmail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEmail();
      }
    });

    // call
    viewCall = Utils.findRequiredView(source, R.id.iv_service_dir_business_action_call, "method 'onClickCall'");
    viewCall.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCall();
      }
    });

    // share
    viewShare = Utils.findRequiredView(source, R.id.iv_service_dir_business_action_share, "method 'onClickShare'");
    viewShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    SDBusinessDetailFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its setters, such as setTitle, must not
    // run after unbind.
    target.iv_business_image = null;
    target.tv_service_dir_business_title = null;
    target.iv_service_dir_business_likes = null;
    target.tv_service_dir_business_likes = null;
    target.tv_service_dir_business_street_address = null;
    target.tv_service_dir_business_description = null;
    target.serviceDirectoryBusinessWebsite = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the released fragment.
    viewLike.setOnClickListener(null);
    viewLike = null;

    viewWebsite.setOnClickListener(null);
    viewWebsite = null;

    viewEmail.setOnClickListener(null);
    viewEmail = null;

    viewCall.setOnClickListener(null);
    viewCall = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
