/*
 * Shows the detail screen for one business in a services directory. The presenter pushes title,
 * likes, address, description and image into the ButterKnife-bound views through the setters here,
 * and the action icons forward taps back to the presenter. The parent fragment must be a
 * SDFragmentInteractionListener; it supplies the business detail string and carries out
 * navigation. Dagger injection runs in onCreate, while view binding and the populate call run in
 * onViewCreated, so the presenter and the listener are both in place before populateUI runs.
 */
package za.co.immedia.alchemy.ui.services.details;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SDBusinessDetailModule;
import za.co.immedia.alchemy.di.interfaces.DaggerSDBusinessDetailComponent;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.services.SDFragmentInteractionListener;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailPresenter;
import za.co.immedia.alchemy.ui.services.details.interfaces.SDBusinessDetailView;
import za.co.immedia.alchemy.utils.ResourceHelper;

public class SDBusinessDetailFragment extends BaseFragment implements SDBusinessDetailView {
    /**
     * No code in this class stores a value under this key.
     */
    private static final String BUSINESS_DETAIL_JSON = "BUSINESS_DETAIL_JSON";
    private final String TAG = this.getClass().getSimpleName();
    @Inject
    Provider<CompositeSubscription> compositeSubscriptionProvider;
    @Inject
    ResourceHelper resourceHelper;
    @BindView(R.id.iv_business_image)
    ImageView iv_business_image;
    @BindView(R.id.tv_service_dir_business_title)
    TextView tv_service_dir_business_title;
    @BindView(R.id.iv_service_dir_business_likes)
    ImageView iv_service_dir_business_likes;
    @BindView(R.id.tv_service_dir_business_likes)
    TextView tv_service_dir_business_likes;
    @BindView(R.id.tv_service_dir_business_street_address)
    TextView tv_service_dir_business_street_address;
    @BindView(R.id.tv_service_dir_business_description)
    TextView tv_service_dir_business_description;
    @BindView(R.id.iv_service_dir_business_action_website)
    ImageView serviceDirectoryBusinessWebsite;



    /**
     * Set in onAttach from the parent fragment. onViewCreated and transitionTo dereference it, so
     * they depend on onAttach having run first.
     */
    private SDFragmentInteractionListener sdFragmentInteractionListener;
    private String screenTitle;
    /**
     * Created lazily by getCompositeSubscription and cleared in onDetach; it stays null until the
     * getter is first called.
     */
    private CompositeSubscription compositeSubscription;
    @Inject
    SDBusinessDetailPresenter sdBusinessDetailPresenter;
    private String businessDetail;


    /**
     * Stores a prefixed analytics screen name, e.g. newInstance("details") puts "screen_details"
     * under screen_title. onCreate reads it back and setUserVisibleHint sends it.
     */
    public static SDBusinessDetailFragment newInstance(String screenName) {
        Bundle args = new Bundle();
        args.putString("screen_title", "screen_"+screenName);
        SDBusinessDetailFragment fragment = new SDBusinessDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the feature component from the application component and fills every @Inject
        // field here and in BaseFragment, including imageLoader. This must precede any use of the
        // presenter, which first happens in onViewCreated.
        DaggerSDBusinessDetailComponent.builder()
                .alchemyComponent(App.get(getActivity()).getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .sDBusinessDetailModule(new SDBusinessDetailModule(mAnalyticsTracker, this)).build().inject(SDBusinessDetailFragment.this);


        // Without arguments, screenTitle stays null, and that null is what setUserVisibleHint
        // passes to the tracker.
        if (this.getArguments() != null) {
            screenTitle = this.getArguments().getString("screen_title");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,"onCreateView");
        return inflater.inflate(R.layout.fragment_service_dir_business_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG,"onViewCreated");

        ButterKnife.bind(this, view);

        // On restore the saved state is only logged; the detail is still fetched and populated below.
        // BUSINESS_DETAIL_JSON is only read for this log line.
        if(savedInstanceState != null){
            Log.i(TAG, "savedInstanceState not null "+ savedInstanceState.getString(BUSINESS_DETAIL_JSON));
        }


       // Cached before populateUI so that getBusinessDetailString, part of the view interface,
       // already returns the parent's value while the presenter populates the screen.
       businessDetail =  sdFragmentInteractionListener.getBusinessDetail();

        sdBusinessDetailPresenter.populateUI();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips reporting while the tracker is not yet injected, since injection
        // only happens in onCreate.
        if (isVisibleToUser && mAnalyticsTracker != null) {
            mAnalyticsTracker.sendScreen(screenTitle);
        }
    }


    @Override
    public void onAttach(Context context) {
        Log.i(TAG,"onAttach");
        super.onAttach(context);

        // Fails fast on attach: the listener must be the parent fragment, not the activity, so
        // placing this fragment under any other kind of parent throws here.
        if (getParentFragment() instanceof SDFragmentInteractionListener) {
            setSdFragmentInteractionListener((SDFragmentInteractionListener) getParentFragment()); // ok to cast;
        } else {
            throw new RuntimeException("Parent Fragment must implement SDFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach");
        // clear() unsubscribes the current members but leaves the container usable, so after a
        // reattach getCompositeSubscription hands back the same instance.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
        // The presenter is told after this fragment's own subscriptions are dropped and before the
        // superclass detaches.
        sdBusinessDetailPresenter.onDetach();
        super.onDetach();

    }


    public CompositeSubscription getCompositeSubscription() {
        // Replaces the container when it is missing or unsubscribed, because an unsubscribed
        // CompositeSubscription immediately unsubscribes anything later added to it.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = compositeSubscriptionProvider.get();
        }

        return compositeSubscription;
    }


    public void setSdFragmentInteractionListener(SDFragmentInteractionListener sdFragmentInteractionListener) {
        this.sdFragmentInteractionListener = sdFragmentInteractionListener;
    }

    @Override
    public void setTitle(String title) {
        tv_service_dir_business_title.setText(title);
    }

    @Override
    public void setLikesIcon(int iconResourceId){
        iv_service_dir_business_likes.setImageResource(iconResourceId);
    }

    @Override
    public void setLikeText(boolean liked, int likes){
        tv_service_dir_business_likes.setText(String.valueOf(likes));
        // The count is shown as plain digits and the colour follows the liked flag, e.g. (true,
        // 12) shows "12" in like_red and (false, 0) shows "0" in like_gray.
        tv_service_dir_business_likes.setTextColor(liked ?

                       resourceHelper.getColor(R.color.like_red) :
                       resourceHelper.getColor(R.color.like_gray)
        );
    }

    @Override
    public void setStreetAddress(String address) {
        tv_service_dir_business_street_address.setText(address);
    }

    @Override
    public void setDescription(String description) {
        this.tv_service_dir_business_description.setText(description);
    }

    @Override
    public void setDisplayImage(String imageUrl) {
        imageLoader.loadImageCenterCrop(getContext(), imageUrl, iv_business_image);
    }

    @Override
    public String getBusinessDetailString() {
        return businessDetail;
    }

    @Override
    public void showAlertDialog(String title, String msg) {
        super.showAlertDialog(title, msg);
    }

    @Override
    public void transitionTo(int navigationId, Bundle bundle) {
        // Navigation is delegated to the parent fragment; this fragment never starts the target
        // itself.
        sdFragmentInteractionListener.goToActionIntent(navigationId, bundle);
    }

    @Override
    public void disableWebsiteButton() {
        // Only dims the icon to half opacity. The click binding stays attached, so taps still
        // reach onClickWebsite and the presenter.
        serviceDirectoryBusinessWebsite.setAlpha(0.5f);
    }

    @OnClick(R.id.iv_service_dir_business_action_email)
    public void onClickEmail(){
        // Each click handler only forwards to the presenter. The view binding class attaches these
        // handlers to the icons.
        sdBusinessDetailPresenter.onClickEmail();
    }

    @OnClick(R.id.iv_service_dir_business_action_call)
    public void onClickCall(){
        sdBusinessDetailPresenter.onClickCall();

    }

    @OnClick(R.id.iv_service_dir_business_action_share)
    public void onClickShare(){
        sdBusinessDetailPresenter.onClickShare();

    }

    @OnClick(R.id.iv_service_dir_business_likes)
    public void onClickLike(){
        sdBusinessDetailPresenter.onClickLike();

    }

    @OnClick(R.id.iv_service_dir_business_action_website)
    public void onClickWebsite(){
        sdBusinessDetailPresenter.onClickWebsite();
    }

}
