/*
 * setupComponent injects the two interactors. onCreate then builds the list and calls fetchGroups,
 * which fills mGroups from the interactor's answer and uses one status text for the loading, empty
 * and error states. An unauthorized error leads to an access token refresh and a new fetch; a
 * failed refresh signs the user out. Tapping a row builds a ForwardModel from the intent's text
 * and the chosen group, then puts the preview in forward_container with a back stack entry, so
 * Back undoes it.
 */
package za.co.immedia.alchemy.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ForwardModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerForwardComponent;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.chat.ForwardModel;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatGroupsOnFinishedListener;

/**
 * Forwards a message (Intent.EXTRA_TEXT) from the group "extra_chat_parent_id": lists the other
 * joined groups the user may write in, then previews the chosen one in ForwardPreviewFragment.
 */
public class ForwardActivity extends BaseActivity {

    /**
     * Id of the group the message comes from; that group is left out of the list.
     */
    public static final String EXTRA_CHAT_PARENT_ID = "extra_chat_parent_id";

    @Inject
    ChatGroupsInteractor mChatGroupsInteractor;
    @Inject
    UserAccountInteractor mUserAccountInteractor;

    /**
     * Holds the fetch and token refresh requests; unsubscribed in onDestroy.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Adapter's backing list; cleared and refilled on each successful fetch.
     */
    private final List<ChatGroup> mGroups = new ArrayList<>();
    private RecyclerView.Adapter<GroupViewHolder> mAdapter;
    private TextView mStatusText;

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Builds a component for this activity alone, filling BaseActivity's fields and the two
        // interactors declared here.
        DaggerForwardComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .forwardModule(new ForwardModule(null))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        setTitle(R.string.forward);
        mStatusText = findViewById(R.id.forward_status_text);
        RecyclerView list = findViewById(R.id.forward_groups_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Reads mGroups directly, so changes to that list appear only after notifyDataSetChanged.
        mAdapter = new RecyclerView.Adapter<GroupViewHolder>() {
            @Override
            public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_forward_group, parent, false));
            }

            @Override
            public void onBindViewHolder(GroupViewHolder holder, int position) {
                ChatGroup group = mGroups.get(position);
                holder.name.setText(group.getName());
                // Placeholder and error share one drawable, so a missing or failed image looks the
                // same as one still loading.
                Glide.with(ForwardActivity.this).load(group.getImageUrl()).apply(new RequestOptions().circleCrop())
                        .placeholder(R.drawable.bg_chat_group_placeholder).error(R.drawable.bg_chat_group_placeholder).into(holder.image);
                // Each bind sets a new listener, so a recycled row forwards to the group now shown
                // in it.
                holder.itemView.setOnClickListener(v -> showPreview(group));
            }

            @Override
            public int getItemCount() {
                return mGroups.size();
            }
        };
        list.setAdapter(mAdapter);
        // Fetches on every creation, including after a configuration change.
        fetchGroups();
    }

    private void fetchGroups() {
        mStatusText.setVisibility(View.VISIBLE);
        mStatusText.setText(R.string.loading);
        // An empty type list is passed; the filtering is done here instead, by joined list,
        // read-only flag and parent id.
        mChatGroupsInteractor.fetchChatGroupsByTypes(new ArrayList<>(), mCompositeSubscription, new GetChatGroupsOnFinishedListener() {
            @Override
            public void onSuccess(ChatGroupResponse response) {
                mGroups.clear();
                // A missing extra gives null, and TextUtils.equals treats two nulls as equal, so
                // then only groups with a null id are dropped.
                String parentId = getIntent().getStringExtra(EXTRA_CHAT_PARENT_ID);
                // A null response or groups object leaves the list empty, which shows the
                // no-groups text.
                if (response != null && response.getChatgroups() != null) {
                    for (ChatGroup group : response.getChatgroups().getJoinedChatGroupsList()) {
                        // Keeps a group only if it is writable and is not the group the message
                        // came from.
                        if (!group.isReadOnly() && !TextUtils.equals(group.getId(), parentId)) {
                            mGroups.add(group);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The no-groups text is set in every case but is visible only when nothing was
                // kept.
                mStatusText.setText(R.string.forward_no_groups);
                mStatusText.setVisibility(mGroups.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof UnauthorizedException) {
                    // Refreshes the access token and, on success, fetches again from the start,
                    // which shows the loading text again.
                    mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onSuccess() {
                            fetchGroups();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Signs the user out but leaves this screen open with the error text.
                            mUserAccountInteractor.signOut();
                            mStatusText.setText(R.string.error_general);
                        }
                    });
                } else {
                    // Any other error replaces the loading text with the error text.
                    mStatusText.setText(R.string.error_general);
                }
            }
        });
    }

    private void showPreview(ChatGroup group) {
        // A missing Intent.EXTRA_TEXT gives the model null text.
        ForwardModel model = new ForwardModel(getIntent().getStringExtra(Intent.EXTRA_TEXT), group.getId(), group.getName(), group.getImageUrl());
        // replace swaps out whatever forward_container holds; the back stack entry restores it on
        // Back.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.forward_container, ForwardPreviewFragment.newInstance(model))
                .addToBackStack("forward")
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the requests added to it so their listeners stop being called.
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Static, so it holds no reference to the activity; it only caches the row's image and name
     * views.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        GroupViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.forward_group_row_image);
            name = itemView.findViewById(R.id.forward_group_row_name);
        }
    }
}
