/*
 * Builds its presenter through a Dagger component in onCreate, passing itself as the view, then
 * wires a terms link, a checkbox and an accept button in onViewCreated. The checkbox only gates
 * the button; pressing the button hands the decision to the presenter, which calls back into the
 * navigation and acceptance methods below. The host listener is held only between onAttach and
 * onDetach.
 */
package za.co.immedia.alchemy.ui.chat.termsandconditions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import javax.inject.Inject;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.TandCModule;
import za.co.immedia.alchemy.di.interfaces.DaggerTandCComponent;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.login.LoginActivity;

/**
 * Asks the signed-in user to accept the chat terms. The host learns of the acceptance through
 * OnTermsAcceptedListener when it implements it.
 */
public class TandCFragment extends BaseFragment implements TandCView {

    @Inject
    TandCPresenter mTandCPresenter;

    /**
     * Null when the host does not implement the interface, and again after onDetach.
     */
    private OnTermsAcceptedListener mListener;

    public static TandCFragment newInstance() {
        return new TandCFragment();
    }

    public TandCFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnTermsAcceptedListener) {
            mListener = (OnTermsAcceptedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated, because the click and checkbox setup there
        // dereference mTandCPresenter; the TandCModule receives this fragment as the presenter's
        // view.
        DaggerTandCComponent.builder()
                .alchemyComponent(App.get(getContext()).getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .tandCModule(new TandCModule(this, getContext()))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_terms, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CheckBox checkBox = view.findViewById(R.id.fragment_chat_terms_check_box);
        Button acceptButton = view.findViewById(R.id.fragment_chat_terms_accept_button);

        // The URL comes from the tenant configuration for the current activity; the presenter
        // drops a null one, so nothing opens.
        view.findViewById(R.id.fragment_chat_terms_link_text_view).setOnClickListener(v ->
                mTandCPresenter.onTermsAndConditionsLinkClicked(mTenantConfigurationHelper.getTermsAndConditionsUrl(getActivity())));

        checkBox.setChecked(mTandCPresenter.hasAcceptedTermsAndConditions());
        // The change listener is attached only after setChecked, so the first state has to be
        // copied onto the button by hand; otherwise the button would keep whatever enabled state
        // it already had.
        acceptButton.setEnabled(checkBox.isChecked());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> acceptButton.setEnabled(isChecked));
        acceptButton.setOnClickListener(v -> mTandCPresenter.acceptTermsAndConditions());
    }

    @Override
    public void openTermsAndConditions(String url) {
        // A detached fragment has no activity to launch the custom tab from, so the request and
        // its analytics event are both dropped.
        if (getActivity() == null) {
            return;
        }
        if (mAnalyticsTracker != null) {
            mAnalyticsTracker.sendEventTerms();
        }
        new CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(getActivity(), Uri.parse(url));
    }

    @Override
    public void onTermsAndConditionsAccepted() {
        // The presenter has already stored the acceptance before this runs, so a missing host only
        // loses the notification, not the acceptance.
        if (mListener != null) {
            mListener.onTermsAccepted();
        }
    }

    @Override
    public void navigateToRegistration() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    public interface OnTermsAcceptedListener {
        void onTermsAccepted();
    }
}
