/*
 * Injects two presenters in onCreate. onViewCreated then wires the list and the buttons, gives the
 * panic presenter its own view object and asks for the dial board items, and onResume refreshes
 * the panic state on each return. The dial board presenter answers through this fragment's
 * DialBoardView methods and the panic presenter through mPanicButtonView. onDestroyView detaches
 * the panic presenter and clears the subscription. getCompositeSubscription creates
 * mCompositeSubscription on first use and makes a new one once the old one is unsubscribed.
 */
package za.co.immedia.alchemy.ui.dialboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.DialBoardAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.DialBoardModule;
import za.co.immedia.alchemy.di.interfaces.DaggerDialBoardComponent;
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.contact.interfaces.PanicButtonPresenter;
import za.co.immedia.alchemy.ui.contact.interfaces.PanicButtonView;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardPresenter;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardView;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.support.SupportActivity;

/**
 * The screen behind home's phone icon: the tenant's numbers (a tap opens the dialer), the panic
 * button and the way to the support form. An active alert makes home pulse its phone icon.
 */
public class DialBoardFragment extends BaseFragment implements DialBoardView, DialBoardAdapter.OnDialBoardItemClickListener {

    /**
     * Both presenters are set in onCreate, before any view exists, so view work waits for
     * onViewCreated.
     */
    @Inject
    DialBoardPresenter mDialBoardPresenter;
    @Inject
    PanicButtonPresenter mPanicButtonPresenter;

    /**
     * Created on first use in getCompositeSubscription, so it may still be null when onDestroyView
     * runs.
     */
    private CompositeSubscription mCompositeSubscription;
    private DialBoardAdapter mDialBoardAdapter;
    private ProgressBar mProgressBar;
    private TextView mEmptyTextView;
    private Button mPanicButton;
    private TextView mPanicStatusTextView;

    /**
     * PanicButtonView shares its loader and error methods' names with DialBoardView, so the panic
     * button has a view object of its own.
     */
    private final PanicButtonView mPanicButtonView = new PanicButtonView() {
        @Override
        public void showLoadingIndicator() {
            // The button stays disabled until hideLoadingIndicator, which stops a second press
            // during a request.
            mPanicButton.setEnabled(false);
        }

        @Override
        public void hideLoadingIndicator() {
            mPanicButton.setEnabled(true);
        }

        @Override
        public void setPanicAlertActive(boolean isPanicAlertActive) {
            // The activated state, button label and status text all follow the same flag, so one
            // call keeps them in step.
            mPanicButton.setActivated(isPanicAlertActive);
            mPanicButton.setText(isPanicAlertActive ? R.string.button_cancel_panic_alert : R.string.button_send_panic_alert);
            mPanicStatusTextView.setText(isPanicAlertActive ? R.string.text_panic_alert_active : R.string.text_panic_alert_inactive);
            // Only a HomeView parent pulses the icon. After detach, getActivity() is null,
            // instanceof is false, and the pulse is skipped.
            if (getActivity() instanceof HomeView) {
                if (isPanicAlertActive) {
                    ((HomeView) getActivity()).startPhoneIconPulseAnimation();
                } else {
                    ((HomeView) getActivity()).stopPhoneIconPulseAnimation();
                }
            }
        }

        @Override
        public void onPanicAlertSent() {
            showAlertDialog(getString(R.string.title_panic_alert), getString(R.string.message_panic_alert_sent));
        }

        @Override
        public void onPanicAlertCancelled() {
            showAlertDialog(getString(R.string.title_panic_alert), getString(R.string.message_panic_alert_cancelled));
        }

        @Override
        public void showLoginRequired() {
            // Sign In opens LoginActivity; Cancel has no listener and only closes the dialog.
            showMessage(getString(R.string.message_panic_alert_sign_in), getString(R.string.title_panic_alert),
                    (dialog, which) -> startActivity(new Intent(getActivity(), LoginActivity.class)), null,
                    getString(R.string.label_sign_in), getString(android.R.string.cancel));
        }

        @Override
        public void showError(Throwable throwable) {
            // The Throwable is not shown; every panic error gets the same general text.
            showAlertDialog(getString(R.string.error), getString(R.string.error_general));
        }
    };

    public static DialBoardFragment newInstance() {
        return new DialBoardFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the application component; the module gets this fragment as the
        // DialBoardView.
        DaggerDialBoardComponent.builder()
                .alchemyComponent(App.get(getContext()).getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .dialBoardModule(new DialBoardModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dial_board, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressBar = view.findViewById(R.id.fragment_dial_board_progress_bar);
        mEmptyTextView = view.findViewById(R.id.fragment_dial_board_empty_text_view);
        mPanicButton = view.findViewById(R.id.fragment_dial_board_panic_button);
        mPanicStatusTextView = view.findViewById(R.id.fragment_dial_board_panic_status_text_view);
        RecyclerView recyclerView = view.findViewById(R.id.fragment_dial_board_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDialBoardAdapter = new DialBoardAdapter(imageLoader, this);
        recyclerView.setAdapter(mDialBoardAdapter);
        mPanicButton.setOnClickListener(v -> mPanicButtonPresenter.onPanicButtonPressed());
        view.findViewById(R.id.fragment_dial_board_support_button).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), SupportActivity.class)));

        mAnalyticsTracker.sendScreen(getString(R.string.screen_name_dial_board));
        // The panic view is set here, before onResume's fetchPanicAlertState, because
        // onViewCreated runs first in the fragment lifecycle.
        mPanicButtonPresenter.setPanicButtonView(mPanicButtonView);
        mDialBoardPresenter.getDialBoardItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also after returning from sign-in.
        mPanicButtonPresenter.fetchPanicAlertState();
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops the panic presenter from calling the anonymous view, which refers
        // to views about to go away.
        mPanicButtonPresenter.onDetach();
        if (mCompositeSubscription != null) {
            // clear, unlike unsubscribe, leaves the composite usable, so getCompositeSubscription
            // hands back the same object next time.
            mCompositeSubscription.clear();
        }
        super.onDestroyView();
    }

    @Override
    public void onDialBoardItemClicked(DialBoardItem dialBoardItem) {
        mAnalyticsTracker.sendEventPhone(dialBoardItem.name);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dialBoardItem.phoneNumber, null)));
    }

    @Override
    public void showLoadingIndicator() {
        // Hides any old empty or error text while a load runs.
        mEmptyTextView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Also replaces a composite that has been unsubscribed, since one that is unsubscribed
        // would end any new work at once.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    @Override
    public void showError(Throwable throwable) {
        hideLoadingIndicator();
        mEmptyTextView.setText(R.string.error_dial_board);
        // Shows the error text only when the list is empty; items from an earlier load stay
        // visible and the error stays hidden.
        mEmptyTextView.setVisibility(mDialBoardAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDialBoardItems(List<DialBoardItem> dialBoardItems) {
        mDialBoardAdapter.setDialBoardItems(dialBoardItems);
        // Puts back the empty text in case an earlier showError replaced it.
        mEmptyTextView.setText(R.string.text_dial_board_empty);
        mEmptyTextView.setVisibility(dialBoardItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
