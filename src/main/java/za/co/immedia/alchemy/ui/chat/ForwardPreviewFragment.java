/*
 * Shows a preview of a chat message about to be forwarded to a group and sends it when the user
 * picks the forward menu item. A ForwardModel arrives as a serialized argument through
 * newInstance. It is read back in onViewCreated and fills the message text, the group name and a
 * circular group image. sendMessage checks the text with the injected ForwardPresenter and passes
 * it a SendChatRequest; results come back through the ForwardView callbacks. The canSendMessage
 * flag, set by startLoading and stopLoading and read in onOptionsItemSelected, ignores further
 * sends while one is in progress.
 */
package za.co.immedia.alchemy.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ForwardModule;
import za.co.immedia.alchemy.di.interfaces.DaggerForwardComponent;
import za.co.immedia.alchemy.models.chat.ForwardModel;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardView;

public class ForwardPreviewFragment extends BaseFragment implements ForwardView {

    /**
     * Bundle key under which newInstance stores the ForwardModel and onViewCreated reads it back.
     */
    public static final String EXTRA_FORWARDED = "extra_forwarded";

    @Inject
    ForwardPresenter mForwardPresenter;
    @Inject
    CompositeSubscription mCompositeSubscription;
    @BindView(R.id.forwarded_message)
    TextView forwardedMessage;
    @BindView(za.co.immedia.fabrik.immedia.R.id.forward_group_name)
    TextView forwardGroupName;
    @BindView(za.co.immedia.fabrik.immedia.R.id.forward_group_image_view)
    ImageView forwardGroupImage;
    @BindView(R.id.forward_close)
    ImageView forwardGroupClose;

    private Activity activity;
    private ForwardModel forwardModel;

    /**
     * Starts true so the first menu tap can send; startLoading clears it and stopLoading sets it
     * again.
     */
    private boolean canSendMessage = true;

    /**
     * The model goes into the arguments bundle as a Serializable, so it is still there if the
     * system recreates the fragment.
     */
    public static ForwardPreviewFragment newInstance(ForwardModel forwardModel) {
        ForwardPreviewFragment forwardPreviewFragment = new ForwardPreviewFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_FORWARDED, forwardModel);
        forwardPreviewFragment.setArguments(args);
        return forwardPreviewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and the forward item never
        // appears.
        setHasOptionsMenu(true);
        activity = getActivity();
        // Injection runs here, before onViewCreated or any menu callback, because sendMessage and
        // onDestroy use mForwardPresenter and mCompositeSubscription. ForwardModule receives this
        // fragment as the ForwardView.
        DaggerForwardComponent.builder()
                .alchemyComponent(App.get(activity).getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .forwardModule(new ForwardModule(this))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forward_preview, container, false);
        // Fills the @BindView fields from the inflated layout; setUpViews relies on them being
        // set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            forwardModel = (ForwardModel) args.getSerializable(EXTRA_FORWARDED);
        }
        // With no arguments or no stored model the views keep their layout defaults.
        if (forwardModel != null) {
            setUpViews();
        }
    }

    private void setUpViews() {
        forwardedMessage.setText(forwardModel.getMessage());
        forwardGroupName.setText(forwardModel.getGroupName());
        forwardGroupClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops only when this fragment's manager has back-stack entries; with an empty
                // stack the tap does nothing.
                if (getFragmentManager().getBackStackEntryCount() != 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        // The same placeholder drawable is shown while loading and on error, and the loaded image
        // is cropped to a circle. requireNonNull throws if the fragment has no context.
        RequestOptions options = new RequestOptions().circleCrop();
        Glide.with(Objects.requireNonNull(getContext()))
                .load(forwardModel.getGroupImageUrl())
                .error(R.drawable.bg_chat_group_placeholder)
                .apply(options).placeholder(R.drawable.bg_chat_group_placeholder)
                .into(forwardGroupImage);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_forward_preview, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items, and taps while a send is in progress, fall straight through to super, whose
        // result is always returned.
        if (item.getItemId() == R.id.menu_forward_item && canSendMessage) {
            sendMessage();
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendMessage() {
        // If the presenter rejects the text, only a toast is shown and no request or analytics
        // event is made.
        if (mForwardPresenter.isChatMessageValid(forwardModel.getMessage())) {
            mAnalyticsTracker.sendEventChatText();
            // The request pairs the forwarded text with the target group id, both taken from the
            // same model.
            SendChatRequest sendChatRequest = new SendChatRequest(forwardModel.getMessage(), forwardModel.getGroupId());
            mForwardPresenter.sendChat(sendChatRequest);

        } else {
            Toast.makeText(getActivity(), R.string.empty_message_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startLoading() {
        canSendMessage = false;
    }

    @Override
    public void stopLoading() {
        canSendMessage = true;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onDestroy() {
        // Clears the subscriptions exposed through getCompositeSubscription before the fragment is
        // destroyed, so none keep running for it.
        mCompositeSubscription.clear();
        super.onDestroy();
    }

    @Override
    public void showErrorMessage(Throwable e) {
        String title = getString(R.string.error);
        String message = getString(R.string.error_general);
        // The exception's own message wins when it has one; a null or empty message falls back to
        // the general error text.
        if (!TextUtils.isEmpty(e.getMessage())) {
            message = e.getMessage();
        }
        showMessage(title, message);
    }

    @Override
    public void onSuccess() {
        Context context = getContext();
        // The toast is skipped when the fragment has no context, but finishActivity still runs.
        if (context != null) {
            Toast.makeText(context, context.getString(R.string.message_forwarded_label, forwardModel.getGroupName()), Toast.LENGTH_SHORT).show();
        }
        finishActivity();
    }

    @Override
    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showRegisterPrompt() {

    }

    @Override
    public void showToast(String message, int duration) {

    }

    @Override
    public void startActionIntent(Intent intent, String resultMessage) {

    }

    @Override
    public void transitionTo(Class<?> activity, Bundle bundle, int slideLeft, boolean finishCurrent) {

    }
}
