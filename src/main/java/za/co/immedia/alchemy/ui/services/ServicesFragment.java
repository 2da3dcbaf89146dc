/*
 * Acts as the navigator for the service directory. It swaps child fragments in one container and
 * keeps the chosen category id and business JSON for the child screens to read back. It also turns
 * action codes into e-mail, dial, share or browser launches. The id and JSON survive recreation
 * through the saved state. Back goes first to the visible child, which reports back through
 * onChildFragmentBackPress, and that either pops the child back stack or hands Back to the host
 * activity.
 */
package za.co.immedia.alchemy.ui.services;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.servicedirectory.ServiceDirectoryBusiness;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.base.interfaces.ActivityFragmentListener;
import za.co.immedia.alchemy.ui.services.categories.SDCategoriesFragment;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailFragment;
import za.co.immedia.alchemy.ui.services.listings.SDListingsFragment;
import za.co.immedia.helperkit.constant.Constants;

import static za.co.immedia.helperkit.constant.Constants.INTENT_CODE_BUSINESS_ADDRESS;
import static za.co.immedia.helperkit.constant.Constants.INTENT_CODE_BUSINESS_EMAIL;
import static za.co.immedia.helperkit.constant.Constants.INTENT_CODE_BUSINESS_NAME;
import static za.co.immedia.helperkit.constant.Constants.INTENT_CODE_BUSINESS_PHONE_NUMBER;
import static za.co.immedia.helperkit.constant.Constants.INTENT_CODE_BUSINESS_URL;

/**
 * The services directory tab. It shows the categories, a category's listings and a business's
 * detail in turn (the last two on its own back stack), and starts the buttons' intents. The host
 * activity must implement OnFragmentInteractionListener and pass Back on to onBackPressed.
 */
public class ServicesFragment extends BaseFragment implements SDFragmentInteractionListener {

    public interface OnFragmentInteractionListener {
        /**
         * Back on the categories screen: the tab has nothing left to go back to.
         */
        void onServicesBackPressed();
    }

    /**
     * Bundle keys for the two fields below, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String STATE_CATEGORY_ID = "services_category_id";
    private static final String STATE_BUSINESS_DETAIL = "services_business_detail";

    /**
     * Set by goToCategory and returned by getCategoryId; null until a category is chosen.
     */
    private String categoryId;
    /**
     * The business JSON last given to goToBusiness and returned by getBusinessDetail; null until
     * then.
     */
    private String businessDetail;

    /**
     * The title travels in the arguments so it survives recreation; onViewCreated hands it to the
     * categories screen.
     */
    public static ServicesFragment newInstance(String screenTitle) {
        Bundle args = new Bundle();
        args.putString(Constants.SCREEN_TITLE, screenTitle);
        ServicesFragment fragment = new ServicesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without a saved state both fields stay null until the user picks a category or business.
        if (savedInstanceState != null) {
            categoryId = savedInstanceState.getString(STATE_CATEGORY_ID);
            businessDetail = savedInstanceState.getString(STATE_BUSINESS_DETAIL);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CATEGORY_ID, categoryId);
        outState.putString(STATE_BUSINESS_DETAIL, businessDetail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_services, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an empty container gets the categories screen. After recreation the child manager
        // has already restored the last screen, and replacing it would lose the user's place.
        if (getChildFragmentManager().findFragmentById(R.id.services_container) == null) {
            show(SDCategoriesFragment.newInstance(getArguments() == null ? null : getArguments().getString(Constants.SCREEN_TITLE), this), false);
        }
    }

    /**
     * A restored categories screen has lost the listener that newInstance gave it.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof SDCategoriesFragment) {
            ((SDCategoriesFragment) childFragment).setSdFragmentInteractionListener(this);
        }
    }

    /**
     * The screen is reported to analytics once it has been created (its tracker is injected then).
     */
    @SuppressWarnings("deprecation")
    private void show(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.services_container, fragment);
        // goToCategory and goToBusiness pass true, but the first categories screen is not added.
        // Popping every entry therefore returns to categories and never leaves the container
        // empty.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        // Runs the commit now instead of later, so the fragment is already created when the hint
        // below is set.
        fragmentManager.executePendingTransactions();
        fragment.setUserVisibleHint(true);
    }

    /**
     * The detail screen has no Back of its own; the others first close their search field.
     */
    @Override
    public void onBackPressed() {
        Fragment child = getChildFragmentManager().findFragmentById(R.id.services_container);
        // A detail screen, or a child that does not take Back itself, goes straight to
        // onChildFragmentBackPress as screen 3, which is above 1 and so pops when the stack has
        // entries.
        if (child instanceof ActivityFragmentListener && !(child instanceof SDBusinessDetailFragment)) {
            ((ActivityFragmentListener) child).onBackPressed();
        } else {
            onChildFragmentBackPress(3);
        }
    }

    @Override
    public void onChildFragmentBackPress(int screen) {
        // Screen 1 always passes Back to the activity. Higher screens pop one entry, or pass to
        // the activity when the stack is empty. For example, with listings and detail both
        // stacked, Back on detail pops to listings, and Back on listings pops to categories.
        if (screen > 1 && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStackImmediate();
        } else {
            ((OnFragmentInteractionListener) getActivity()).onServicesBackPressed();
        }
    }

    @Override
    public void goToCategory(String categoryId, String categoryName) {
        // Stored before show, so getCategoryId already returns it while show creates the listings
        // screen.
        this.categoryId = categoryId;
        show(SDListingsFragment.newInstance(categoryName), true);
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void goToBusiness(String businessJson) {
        // Stored before show for the same reason. The JSON is parsed here only to take the name
        // given to the detail screen.
        businessDetail = businessJson;
        show(SDBusinessDetailFragment.newInstance(mGson.fromJson(businessJson, ServiceDirectoryBusiness.class).getName()), true);
    }

    @Override
    public String getBusinessDetail() {
        return businessDetail;
    }

    @Override
    public void goToActionIntent(int action, Bundle data) {
        Intent intent;
        // E-mail, call and share build a standard intent. The web site code leaves intent null,
        // which selects the Custom Tabs launch below. Any other code returns without doing
        // anything.
        switch (action) {
            case Constants.REQUEST_CODE_BUSINESS_EMAIL:
                // Uri.fromParts encodes the address as the scheme-specific part, so reserved
                // characters still give a single mailto URI.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", data.getString(INTENT_CODE_BUSINESS_EMAIL), null));
                break;
            case Constants.REQUEST_CODE_BUSINESS_PHONE_NUMBER:
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", data.getString(INTENT_CODE_BUSINESS_PHONE_NUMBER), null));
                break;
            case Constants.REQUEST_CODE_BUSINESS_URL: // 3: share
                // The share text fills the string resource's placeholders in this order: name,
                // address, phone number, e-mail, URL.
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, data.getString(INTENT_CODE_BUSINESS_NAME))
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.service_share_text, data.getString(INTENT_CODE_BUSINESS_NAME),
                                data.getString(INTENT_CODE_BUSINESS_ADDRESS), data.getString(INTENT_CODE_BUSINESS_PHONE_NUMBER),
                                data.getString(INTENT_CODE_BUSINESS_EMAIL), data.getString(INTENT_CODE_BUSINESS_URL)));
                break;
            case Constants.REQUEST_CODE_BUSINESS_WEBSITE:
                intent = null;
                break;
            default:
                return;
        }
        try {
            // Each launch here throws ActivityNotFoundException when no app can take it, and the
            // user then gets a warning dialog.
            if (intent == null) {
                ((BaseActivity) getActivity()).customTabsIntent.launchUrl(getActivity(), Uri.parse(data.getString(INTENT_CODE_BUSINESS_URL)));
            } else {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            showAlertDialog(getString(R.string.text_warning), getString(R.string.service_action_unavailable));
        }
    }
}
