/*
 * Shows one tab of chat groups, grouped into sections, and opens a chat when a group is tapped,
 * passing along any content that was shared into the host activity. The presenter delivers the
 * groups through setChatGroupResponse. refreshData and addGroupsToAdapter then split the stored
 * ChatGroups into GroupItem sections (one-on-ones, chat groups, unjoined) for the expandable
 * adapter. Join, leave, mute and unmute taps go to the presenter. Their results come back through
 * updateData and updateMuteIcon, which edit the stored lists in place and redraw. Errors replace
 * the list with an error view. The parent ChatGroupsTabsFragment, cast in onAttach, receives the
 * unread total and handles pull-to-refresh.
 */
package za.co.immedia.alchemy.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.GroupExpandableAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ChatGroupsModule;
import za.co.immedia.alchemy.di.interfaces.DaggerChatGroupsComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroups;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.group.GroupItem;
import za.co.immedia.alchemy.ui.chat.information.ChatActivity;
import za.co.immedia.alchemy.ui.chat.information.ChatFragment;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsView;
import za.co.immedia.alchemy.ui.chat.interfaces.IndicatorDot;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.android.analytics.AnalyticsTracker;
import za.co.immedia.helperkit.utils.Settings;

public class ChatGroupsFragment extends BaseFragment implements ChatGroupsView, SwipeRefreshLayout.OnRefreshListener,
        GroupExpandableAdapter.ChatGroupListener {
    /**
     * Argument key for the boolean given to newInstance. onViewCreated reads it with a default of
     * true, and refreshData passes it to the indicator dot to say which tab this is.
     */
    public static final String GROUP_TAB = "group_tab";
    /**
     * Argument key for the list of group type names that is sent to the presenter's fetch.
     */
    public static final String GROUP_TYPES = "group_types";

    public final String TAG = getClass().getSimpleName();
    /**
     * getCompositeSubscription returns this, and it is handed to the presenter on every join,
     * leave, mute and unmute. onDestroy clears it so pending work stops with the fragment.
     */
    @Inject
    CompositeSubscription mCompositeSubscription;

    @Inject
    AnalyticsTracker mAnalyticsTracker;

    @BindView(R.id.activity_chat_group_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.activity_chat_group_swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.activity_chat_group_empty_view)
    View mEmptyView;

    @BindView(R.id.no_results_view)
    TextView mNoResults;

    /**
     * Posts the delayed start and stop runnables for the refresh spinner.
     */
    private Handler mHandlerLoading = new Handler();

    /**
     * Returns the joined list of the stored response, or a new empty list when the response, its
     * groups or the joined list is null, so getBagdeCount can loop without checks. The non-empty
     * case returns the stored list itself.
     */
    public List<ChatGroup> getActiveGroups() {
        if (this.chatGroupResponse != null &&
           this.chatGroupResponse.getChatgroups() != null &&
           this.chatGroupResponse.getChatgroups().getJoinedChatGroupsList() != null) {
            return this.chatGroupResponse.getChatgroups().getJoinedChatGroupsList();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Built in showError from the throwable's message. initErrorScreen and sendEmailQuery read its
     * icon, texts and email body.
     */
    private ApplicationErrorScreen errorScreen = null;

    private FragmentActivity activity;

    @Inject
    UserAccountInteractor userAccountInteractor;

    @Inject
    ChatGroupsPresenter mChatGroupsPresenter;

    /**
     * The latest response from the presenter, null until the first one arrives. refreshData uses
     * that to choose between redrawing and fetching again.
     */
    private ChatGroupResponse chatGroupResponse;

    private GroupExpandableAdapter groupExpandableAdapter;

    private boolean isConversation = true;

    /**
     * Stays empty when the arguments carry no type list, and an empty list is then sent to the
     * fetch.
     */
    private ArrayList<String> groupTypes = new ArrayList<>();

    /**
     * Parent fragment, set in onAttach. It is null when this fragment is not nested, and
     * pull-to-refresh then does nothing.
     */
    private ChatGroupsTabsFragment chatGroupsTabsFragment;

    private Settings settings;

    private boolean isVisibleToUser;

    /**
     * The same parent as chatGroupsTabsFragment, cast in onAttach and cleared in onDetach.
     * refreshData skips the unread report while it is null.
     */
    private IndicatorDot indicatorDot;

    /**
     * Sets only the tab flag. Without GROUP_TYPES the fetch receives an empty type list.
     */
    public static ChatGroupsFragment newInstance(boolean isConversation) {
        ChatGroupsFragment chatGroupsFragment = new ChatGroupsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(GROUP_TAB, isConversation);
        chatGroupsFragment.setArguments(bundle);
        return chatGroupsFragment;
    }

    public static ChatGroupsFragment newInstance(boolean isConversation, ArrayList<String> groupTypes) {
        ChatGroupsFragment chatGroupsFragment = new ChatGroupsFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(GROUP_TYPES, groupTypes);
        bundle.putBoolean(GROUP_TAB, isConversation);
        chatGroupsFragment.setArguments(bundle);
        return chatGroupsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here. initView builds the list only when this is non-null, and sendEmailQuery
        // uses its package manager.
        activity = getActivity();
        // Dagger fills every @Inject field here, so the presenter exists before onViewCreated
        // fetches. The module receives this fragment as the view.
        DaggerChatGroupsComponent.builder().
                alchemyComponent(App.get(activity).getComponent()).
                alchemyModule(new AlchemyModule(activity)).
                chatGroupsModule(new ChatGroupsModule(this)).
                build().
                inject(this);
        settings = new Settings(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.clear();
        // Stops the spinner at once and detaches the pull-to-refresh listener.
        removeSwipeRefreshLayouts();
    }

    /**
     * Called on every resume, so each resume installs a new, empty adapter that stays empty until
     * addGroupsToAdapter fills it again.
     */
    private void initView() {
        if (activity != null) {
            groupExpandableAdapter = new GroupExpandableAdapter(getContext());
            // Row taps go straight to navigateToChatScreen. Join, leave and mute arrive through
            // the ChatGroupListener methods below.
            groupExpandableAdapter.setChatGroupSelectedListener(this::navigateToChatScreen);
            groupExpandableAdapter.setChatGroupListener(this);
            mRecyclerView.setAdapter(groupExpandableAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            groupExpandableAdapter.expandAll();
            setupSwipeRefreshLayout();
        }
    }

    /**
     * Sorts joined groups by type name, ignoring case: "OneOnOne" goes to one section, "ChatGroup"
     * and "ReadOnlyChatGroup" to another, and any other type is dropped. Empty sections are left
     * out. For example, joined groups of type OneOnOne and ReadOnlyChatGroup with no unjoined
     * groups give two items, OneOnOne then ChatGroup. Null input gives an empty list.
     */
    public List<GroupItem> makeGroups(ChatGroups chatGroups) {
        List<GroupItem> items = new ArrayList<>();
        if(chatGroups != null) {
            List<ChatGroup> oneOnOnesList = new ArrayList<>();
            List<ChatGroup> chatGroupsList = new ArrayList<>();
            List<ChatGroup> joinedChatGroups = chatGroups.getJoinedChatGroupsList();

            for(ChatGroup chatGroup: joinedChatGroups) {
                if(chatGroup.getChatGroupType().equalsIgnoreCase("OneOnOne")) {
                    oneOnOnesList.add(chatGroup);
                } else if (chatGroup.getChatGroupType().equalsIgnoreCase("ChatGroup") ||
                        chatGroup.getChatGroupType().equalsIgnoreCase("ReadOnlyChatGroup")) {
                    chatGroupsList.add(chatGroup);
                }
            }

            if(oneOnOnesList.size() > 0)
                items.add(new GroupItem("OneOnOne", oneOnOnesList));

            if(chatGroupsList.size() > 0)
                items.add(new GroupItem("ChatGroup", chatGroupsList));

            // The unjoined list becomes the third section as a whole, with no type filtering.
            if(chatGroups.getUnjoinedChatGroupsList().size() > 0)
                items.add(new GroupItem("Unjoined", chatGroups.getUnjoinedChatGroupsList()));
        }
        return items;
    }

    /**
     * Keeps groups whose name contains the word as a substring, ignoring case, and drops groups
     * with a null name. It does nothing before the first response arrives. The result is a new
     * ChatGroups, so the stored response keeps every group, and only the adapter shows the
     * filtered set. An empty word matches every named group. For example, the word "run" keeps
     * "Running" and drops "Chess".
     */
    public void searchChatGroups(String word) {
        if (chatGroupResponse == null) {
            return;
        }
        ChatGroups finalChatGroups = new ChatGroups();

        List<ChatGroup> tempList = new ArrayList<>();
        List<ChatGroup> tempUnJoinedList = new ArrayList<>();

        // Each group checked also sets the no-results message: shown after a miss and hidden after
        // a hit. After both loops the message reflects only the last group checked, and the match
        // check below settles the final state.
        for (ChatGroup chatGroup : chatGroupResponse.getChatgroups().getJoinedChatGroupsList()) {
            if (chatGroup.getName() != null && chatGroup.getName().toLowerCase().contains(word.toLowerCase())) {
                tempList.add(chatGroup);
                mNoResults.setVisibility(View.GONE);
            } else {
                mNoResults.setVisibility(View.VISIBLE);
                mNoResults.setText(getResources().getString(R.string.no_search_results, word));
            }
        }

        finalChatGroups.setJoinedChatGroupsList(tempList);

        for (ChatGroup chatGroup : chatGroupResponse.getChatgroups().getUnjoinedChatGroupsList()) {
            if (chatGroup.getName() != null && chatGroup.getName().toLowerCase().contains(word.toLowerCase())) {
                tempUnJoinedList.add(chatGroup);
                mNoResults.setVisibility(View.GONE);
            } else {
                mNoResults.setVisibility(View.VISIBLE);
                mNoResults.setText(getResources().getString(R.string.no_search_results, word));
            }
        }

        // Any match at all hides the "no results" message
        if (!tempList.isEmpty() || !tempUnJoinedList.isEmpty()) {
            mNoResults.setVisibility(View.GONE);
        }

        finalChatGroups.setUnjoinedChatGroupsList(tempUnJoinedList);

        addGroupsToAdapter(finalChatGroups);
    }

    /**
     * Builds the sections and gives them to the adapter fully expanded. When there are no
     * sections, the visibility of the list and the empty view is left as it was.
     */
    private void addGroupsToAdapter(ChatGroups chatGroups) {
        List<GroupItem> items = makeGroups(chatGroups);
        if (!items.isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        groupExpandableAdapter.addAll(items);
        groupExpandableAdapter.expandAll();
        // Re-attaches the pull-to-refresh listener, which initErrorScreen detaches.
        setupSwipeRefreshLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_groups, container, false);

        // Binds the @BindView fields to this layout. Until then they are null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read here, so isConversation and groupTypes hold their defaults until the
        // view exists.
        if (getArguments() != null) {
            isConversation = getArguments().getBoolean(GROUP_TAB, true);
            ArrayList<String> types = getArguments().getStringArrayList(GROUP_TYPES);
            if (types != null) {
                groupTypes = types;
            }
        }

        // First fetch. onResume, which follows, fetches again.
        mChatGroupsPresenter.fetchChatGroupsByTypes(groupTypes);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the parent's presenter for group sizes rather than fetching here.
        // This method does not stop the spinner.
        if (chatGroupsTabsFragment != null)
            chatGroupsTabsFragment.mChatGroupsPresenter.getChatGroupSizes();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void showToast(String message, int duration) {

    }

    @Override
    public void setChatGroupResponse(ChatGroupResponse chatGroupResponse) {
        // Taken before the assignment so the check below can recognise the first response.
        boolean isFirstResponse = this.chatGroupResponse == null;
        this.chatGroupResponse = chatGroupResponse;

        // Only the first response is validated, and only when this tab shows exactly one type and
        // that type is OneOnOne, so a lone chat opens once. Otherwise it is just stored.
        if (isFirstResponse && groupTypes.size() == 1 &&
            groupTypes.get(0).equalsIgnoreCase("OneOnOne")) {
            mChatGroupsPresenter.validateChatGroups(this.chatGroupResponse, groupTypes, userAccountInteractor.isUserSignedIn());
        }
    }

    /**
     * Packs the group details into a bundle, adds any shared content from the host intent, then
     * removes the shared extras from that intent so they go out only once. hasManyGroups picks the
     * screen: true starts ChatActivity, false replaces frame_container with a ChatFragment.
     */
    @Override
    public void navigateToChatScreen(String id, String name, boolean isReadOnly, String information,
                                     boolean isJoined, String image, String largeImage, boolean hasManyGroups, int unreadMessageCount) {
        Bundle b = new Bundle();
        // Stays "" unless the activity has an intent. If it does, getStringExtra returns null when
        // there is no shared text.
        String text = "";
        if (getActivity() != null && getActivity().getIntent() != null) {
            text = getActivity().getIntent().getStringExtra(Intent.EXTRA_TEXT);
        }
        b.putString("extra_chat_group_id", id);
        b.putString("extra_chat_group_name", name);
        b.putBoolean("extra_chat_group_is_read_only", isReadOnly);
        b.putString("extra_chat_group_information", information);
        b.putBoolean("extra_chat_group_joined", isJoined);
        // The large image goes under the plain image key, and the small one under the local key.
        b.putString("extra_chat_group_image", largeImage);
        b.putString("extra_chat_group_image_local", image);
        b.putString("extra_chat_group_image_local", image);
        b.putBoolean("extra_chat_group_has_many_group", hasManyGroups);
        b.putInt("extra_chat_group_unread_count", unreadMessageCount);
        b.putString(Intent.EXTRA_TEXT, text);

        String action = "";
        String type = "";

        Intent intent;
        if (getActivity() != null)
            intent = getActivity().getIntent();
        else
            intent = null;

        if (intent != null) {
            // Either value may be null. The equals call below accepts a null action, and type is
            // checked for null before use.
            action = intent.getAction();
            type = intent.getType();
        }

        // Forward content shared into the app to the chat screen
        if (Intent.ACTION_SEND.equals(action) && type != null &&
           (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null ||
            intent.getStringExtra(Intent.EXTRA_TEXT) != null)) {
            b.putBoolean("extra_has_share_info", true);
            // Example routes: "text/plain" goes to extra_shared_text even with a stream,
            // "image/png" with a stream uri goes to extra_shared_image, and "application/pdf" goes
            // to extra_shared_file.
            Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            // Plain text, or a share with no EXTRA_STREAM uri, is read from EXTRA_TEXT. Every
            // other type is read as the EXTRA_STREAM uri and routed by MIME prefix. Types that are
            // not image, video or audio go out as a file.
            if ("text/plain".equals(type) || fileUri == null) {
                Log.i(TAG, "Text passed");
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                b.putString("extra_shared_text", sharedText);
            } else if (type.startsWith("image/")) {
                String sharedImage = fileUri.toString();
                b.putString("extra_shared_image", sharedImage);
            } else if (type.startsWith("video/")) {
                Log.i(TAG, "Video passed");
                String sharedVideo = fileUri.toString();
                b.putString("extra_shared_video", sharedVideo);
            } else if (type.startsWith("audio/")) {
                Log.i(TAG, "Audio passed");
                String sharedAudio = fileUri.toString();
                b.putString("extra_shared_audio", sharedAudio);
            } else {
                Log.i(TAG, "file passed");
                String sharedFile = fileUri.toString();
                b.putString("extra_shared_file", sharedFile);
            }
        }
        // Clearing these extras stops a later tap from forwarding the same share again.
        getActivity().getIntent().removeExtra(Intent.EXTRA_TEXT);
        getActivity().getIntent().removeExtra(Intent.EXTRA_STREAM);

        if (hasManyGroups) {
            Intent intentMessages = new Intent(getContext(), ChatActivity.class);
            intentMessages.putExtras(b);
            startActivity(intentMessages);
        } else {
            Fragment fragment = new ChatFragment();
            fragment.setArguments(b);

            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            // Putting the chat on the back stack means Back returns to this list.
            ft.addToBackStack("chat");
            ft.replace(R.id.frame_container, fragment).commit();
        }
    }

    /**
     * With a stored response, redraws from its full lists, not any search result, and reports the
     * unread total to the parent. Without one, it fetches again. Every local edit (mute, unread,
     * join, leave) ends here so the change appears.
     */
    @Override
    public void refreshData() {
        if (chatGroupResponse != null) {
            addGroupsToAdapter(this.chatGroupResponse.getChatgroups());
            settings.getBoolean("preferences.have.unread.chat.messages.indicator", false);

            if (indicatorDot != null) {
                indicatorDot.hasUnreadGroup(isConversation, getBagdeCount());
            }

        } else {
            mChatGroupsPresenter.fetchChatGroupsByTypes(groupTypes);
        }
    }

    /**
     * Adds up the unread counts of joined groups only; unjoined groups never count. For example,
     * joined counts 2, 0 and 5 give 7, and no response gives 0.
     */
    public int getBagdeCount() {
        int count = 0;
        List<ChatGroup> chatGroupList = getActiveGroups();

        for (ChatGroup chatGroup : chatGroupList) {
            count += chatGroup.getUnreadCount();
        }

        return count;
    }

    /**
     * True when the list has at least one entry. A null list throws NullPointerException.
     */
    public static boolean chatGroupsSize(List<ChatGroup> chatGroups) {
        return chatGroups.size() > 0;
    }

    public static boolean validateChatGroupResponse(ChatGroupResponse response) {
        return response != null;
    }

    /**
     * Stops the spinner, counts the stored groups and builds an error screen from the message. If
     * groups are already shown, the list stays visible and no error view appears. A signed-out
     * user with no groups sees no change. A null or empty message leaves errorScreen as it was and
     * isNotAuthorised false.
     */
    @Override
    public void showError(Throwable throwable) {
        stopRefreshLoader();

        int size = 0;
        if (chatGroupResponse != null && chatGroupResponse.getChatgroups() != null) {
            size = chatGroupResponse.getChatgroups().getJoinedChatGroupsList().size() + chatGroupResponse.getChatgroups().getUnjoinedChatGroupsList().size();
        }

        boolean isNotAuthorised = false;

        String errorMessage = throwable.getMessage();
        if (errorMessage != null && errorMessage.length() > 0) {
            // A message with no colon is prefixed with ":" and marked not authorised, so the error
            // button opens login. For example, "Unauthorized" becomes ":Unauthorized", while
            // "403:Forbidden" is kept as is and its button sends an email.
            if (!errorMessage.contains(":")) {
                errorMessage = ":" + errorMessage;
                this.errorScreen = new ApplicationErrorScreen(errorMessage);
                isNotAuthorised = true;
            } else {
                this.errorScreen = new ApplicationErrorScreen(errorMessage);
            }
        }

        if (size > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else if (this.userAccountInteractor.isUserSignedIn()) {
            if (this.errorScreen != null) {
                initErrorScreen(this.errorScreen, isNotAuthorised);
            }
        }
    }

    /**
     * Replaces the list with the empty view and fills it from the error screen. Pull-to-refresh
     * stays off until addGroupsToAdapter runs again. The button opens login with the messages tab
     * selected when not authorised; otherwise it sends an email, but only when a user is known.
     */
    private void initErrorScreen(ApplicationErrorScreen errorScreen, boolean notAuthorised) {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // The delayed stop still runs later; removeSwipeRefreshLayouts turns the spinner off at
        // once as well.
        stopRefreshLoader();
        removeSwipeRefreshLayouts();

        ImageView errorStateIcon = mEmptyView.findViewById(R.id.application_state_icon);
        TextView errorStateText = mEmptyView.findViewById(R.id.application_error_text_view);
        Button actionButton = mEmptyView.findViewById(R.id.application_action_button);
        actionButton.setOnClickListener(view -> {
            if (notAuthorised) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra(LoginActivity.SELECTED_TAB, R.id.navigation_messages);
                    startActivity(intent);
                }
            } else if (userAccountInteractor != null &&
                    userAccountInteractor.getUser() != null) {
                sendEmailQuery();
            }
        });

        TextView textViewMessageRefresh = mEmptyView.findViewById(R.id.pullt_to_refresh_text_view);
        // decodeResource returns null when the resource cannot be decoded, and the icon is then
        // left as the layout set it.
        Bitmap errorIconBitmap = BitmapFactory.decodeResource(getResources(), errorScreen.getErrorIcon());

        if (errorIconBitmap != null) {
            errorStateIcon.setImageBitmap(errorIconBitmap);
        }
        if (!TextUtils.isEmpty(errorScreen.getErrorMessage())) {
            errorStateText.setText(errorScreen.getErrorMessage());
        }
        if (!TextUtils.isEmpty(errorScreen.getButtonText())) {
            actionButton.setText(errorScreen.getButtonText());
        }

        // The pull-to-refresh hint is hidden because the refresh listener has just been removed.
        textViewMessageRefresh.setVisibility(View.GONE);
    }

    /**
     * Opens a chooser for a mailto message to the membership contact address, with the error
     * screen's body text and the user's phone number. It starts only when some app can handle it
     * and the fragment has a context. Both errorScreen and getUser must be non-null; the button
     * checks the user before calling.
     */
    public void sendEmailQuery() {
        String[] emailAddresses = new String[] { getResources().getString(R.string.membership_contact_email) };
        String phoneNumber = userAccountInteractor.getUser().phoneNumber;

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Member Application Query");
        intent.putExtra(Intent.EXTRA_TEXT, errorScreen.getEmailBodyText() + " \n\nPhone Number: " + phoneNumber);
        if (intent.resolveActivity(activity.getPackageManager()) != null &&
            getContext() != null) {
            getContext().startActivity(Intent.createChooser(intent, "Send feedback"));
        }
    }
    /**
     * Start is posted after 50 ms and stop after 1000 ms on the same handler, so a stop requested
     * up to 950 ms after a start still runs after it.
     */
    @Override
    public void startRefreshLoader() {
        mHandlerLoading.postDelayed(mRunStartRefreshLoader, 50);
    }

    @Override
    public void stopRefreshLoader() {
        mHandlerLoading.postDelayed(mRunStopRefreshLoader, 1000);
    }

    /**
     * The bound view is checked because the post can run while mSwipeRefreshLayout is still null.
     */
    private Runnable mRunStartRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    };

    private Runnable mRunStopRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Shows the empty view with fixed text and hides the action button. The icon keeps whatever
     * the layout or an earlier error set.
     */
    @Override
    public void showNoChatGroupsScreen() {
        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);

        TextView errorStateText = mEmptyView.findViewById(R.id.application_error_text_view);
        Button actionButton = mEmptyView.findViewById(R.id.application_action_button);
        errorStateText.setText("No Chat groups found on this section.");
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Copies the notifications flag onto every joined group whose id matches, ignoring case, then
     * redraws. Unjoined groups are not searched. A stored response must already exist.
     */
    @Override
    public void updateMuteIcon(ChatGroup chatGroup) {
        for (ChatGroup this_chatGroup : this.chatGroupResponse.getChatgroups().getJoinedChatGroupsList()) {
            if (this_chatGroup.getId().equalsIgnoreCase(chatGroup.getId())) {
                this_chatGroup.setNotificationsEnabled(chatGroup.isNotificationsEnabled());
            }
        }
        refreshData();
    }

    /**
     * A true flag sets the matching joined group's count to zero, and false adds one. For example,
     * 3 becomes 4 on a new message and 0 when the chat is read. refreshData then sends the new
     * badge total to the parent.
     */
    public void updateMessageUnreadCount(String id, boolean isMessagesReading) {
        for (ChatGroup this_chatGroup : this.chatGroupResponse.getChatgroups().getJoinedChatGroupsList()) {
            if (this_chatGroup.getId().equalsIgnoreCase(id)) {
                if (isMessagesReading) {
                    this_chatGroup.setUnreadCount(0);
                } else {
                    this_chatGroup.setUnreadCount(this_chatGroup.getUnreadCount() + 1);
                }
            }
        }
        refreshData();
    }

    /**
     * Anchors the snackbar at the bottom and makes it as tall as the navigation view. The cast
     * needs the snackbar's layout params to be FrameLayout params; otherwise it throws
     * ClassCastException.
     */
    @Override
    public void showSnackBar(String message) {
        if (getActivity() != null) {
            if (!TextUtils.isEmpty(message)) {
                final Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                final View snackbarView = snackbar.getView();
                final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
                params.gravity = Gravity.BOTTOM;
                params.height = getActivity().findViewById(R.id.navigation).getHeight();
                snackbarView.setLayoutParams(params);
                snackbar.show();
            }
        }
    }

    /**
     * Moves a group between the response's own lists by matching id, ignoring case, so the change
     * persists until the next response. When joining, the passed object is added to the joined
     * list, which is re-sorted. For example, joining a group with order 2 into joined orders [1,
     * 3] gives [1, 2, 3]. Leaving works the other way round.
     */
    @Override
    public void updateData(Boolean isJoining, ChatGroup chatGroup) {
        List<ChatGroup> joinedChatGroups = this.chatGroupResponse.getChatgroups().getJoinedChatGroupsList();
        List<ChatGroup> unJoinedChatGroups = this.chatGroupResponse.getChatgroups().getUnjoinedChatGroupsList();

        if (isJoining) {
            for (int i = 0; i < unJoinedChatGroups.size(); i++) {
                if(chatGroup.getId().equalsIgnoreCase(unJoinedChatGroups.get(i).getId())) {
                    unJoinedChatGroups.remove(i);
                    joinedChatGroups.add(chatGroup);
                    sortChatGroups(joinedChatGroups);
                    refreshData();
                }
            }
        } else {
            for (int i = 0; i < joinedChatGroups.size(); i++) {
                if(chatGroup.getId().equalsIgnoreCase(joinedChatGroups.get(i).getId())) {
                    joinedChatGroups.remove(i);
                    unJoinedChatGroups.add(chatGroup);
                    sortChatGroups(unJoinedChatGroups);
                    refreshData();
                }
            }
        }
    }

    /**
     * Sorts ascending by getOrder. Collections.sort is stable, so groups with equal order keep
     * their relative positions.
     */
    private void sortChatGroups(List<ChatGroup> chatGroupsList) {
        Collections.sort(chatGroupsList, new Comparator<ChatGroup>() {
            @Override
            public int compare(ChatGroup chatGroup1, ChatGroup chatGroup2) {
                Integer chatGroupOrderOne = chatGroup1.getOrder();
                Integer chatGroupOrderTwo = chatGroup2.getOrder();
                return chatGroupOrderOne.compareTo(chatGroupOrderTwo);
            }
        });
    }

    @Override
    public void startActionIntent(Intent intent, String errorMessage) {
    }

    /**
     * A startForResult of -1 means a plain start; any other value is used as the request code.
     * When isMessaging is true, the host activity is finished after the start.
     */
    @Override
    public void transitionTo(Class<?> clazz, Bundle args, int startForResult, boolean isMessaging) {
        Intent intent = new Intent(getContext(), clazz);
        if(args != null)
            intent.putExtras(args);

        if (startForResult != -1) {
            startActivityForResult(intent, startForResult);
        } else {
            startActivity(intent);
        }

        if (isMessaging && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void finishActivity() {
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each resume rebuilds the adapter, fetches by type and redraws from the stored response.
     * Before any response exists, refreshData fetches a further time.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        mChatGroupsPresenter.fetchChatGroupsByTypes(groupTypes);
        refreshData();
    }

    /**
     * Skipped while the view is unbound. Sets the spinner colours and makes this fragment the
     * refresh listener.
     */
    private void setupSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void removeSwipeRefreshLayouts() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    /**
     * This callback and the three after it pass the group and the shared subscription to the
     * presenter, so pending calls are cleared with the fragment.
     */
    @Override
    public void onGroupJoin(ChatGroup chatGroup) {
        mChatGroupsPresenter.joinChatGroup(getCompositeSubscription(), chatGroup);
    }

    @Override
    public void onGroupLeave(ChatGroup chatGroup) {
        mChatGroupsPresenter.leaveChatGroup(getCompositeSubscription(), chatGroup);
    }

    @Override
    public void onGroupMute(ChatGroup chatGroup) {
        mChatGroupsPresenter.muteGroup(getCompositeSubscription(), chatGroup);
    }

    @Override
    public void onGroupUnMute(ChatGroup chatGroup) {
        mChatGroupsPresenter.unmuteGroup(getCompositeSubscription(), chatGroup);
    }

    /**
     * A parent that is not a ChatGroupsTabsFragment fails the first cast with ClassCastException.
     * With no parent, both fields stay null and the tab works without pull-to-refresh or the
     * unread badge.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        chatGroupsTabsFragment = (ChatGroupsTabsFragment) getParentFragment();

        if (chatGroupsTabsFragment == null) {
            return;
        }

        try {
            indicatorDot = (IndicatorDot) chatGroupsTabsFragment;
        } catch (ClassCastException e) {
            throw new RuntimeException(getParentFragment().getContext().toString()
                    + " must implement IndicatorDot");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        indicatorDot = null;
    }

    /**
     * On every visibility change, shown or hidden, the search is re-run with the word saved in
     * settings while the fragment is attached. An empty saved word shows every named group, and
     * before the first response the search returns without doing anything.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        if (getActivity() != null) {
            Settings settings = new Settings(getActivity());
            String word = settings.getString("group_chat_search_word", "");
            searchChatGroups(word);
        }
    }
}
