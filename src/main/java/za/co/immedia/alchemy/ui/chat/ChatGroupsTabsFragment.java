/*
 * Injection in onCreate uses a DaggerChatGroupTabsComponent built on the app component, with a
 * ChatGroupTabsModule given this fragment. onViewCreated then either shows the terms fragment and
 * stops, or sets up the pager, tabs and search box and asks the count presenter for the group
 * sizes. Counts arrive through setGroupChatsCount or hasUnreadGroup, land in mUnreadCounts, and
 * updateTabTitles renders them. The search word reaches the pages both by direct calls and through
 * default shared preferences.
 */
package za.co.immedia.alchemy.ui.chat;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ChatGroupTabsModule;
import za.co.immedia.alchemy.di.interfaces.DaggerChatGroupTabsComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountView;
import za.co.immedia.alchemy.ui.chat.interfaces.IndicatorDot;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCFragment;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCInteractorImpl;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCPresenterImpl;

/**
 * The Messages tab: a search box over two ChatGroupsFragment pages, conversations (OneOnOne) and
 * groups, whose tab titles carry their unread totals. Until the user has accepted the chat terms
 * it shows TandCFragment instead; the host activity is told of the acceptance.
 */
public class ChatGroupsTabsFragment extends BaseFragment implements ChatGroupsCountView, IndicatorDot {

    /**
     * Shared-preferences key that search() writes the current filter word under.
     */
    private static final String SEARCH_WORD = "group_chat_search_word";
    /**
     * Their order fixes the index used throughout: 0 is conversations, 1 is groups.
     */
    private static final int[] TITLES = {R.string.chat_groups_tab_conversations, R.string.chat_groups_tab_groups};
    /**
     * Indexed like TITLES; getItem copies the inner list into an ArrayList before passing it to
     * the page.
     */
    private static final List<List<String>> TYPES = Arrays.asList(Arrays.asList("OneOnOne"),
            Arrays.asList("ChatGroup", "ReadOnlyChatGroup"));

    @Inject
    ChatGroupsCountPresenter mChatGroupsPresenter;

    @Inject
    UserAccountInteractor userAccountInteractor;

    /**
     * Handed out by getCompositeSubscription; once onDestroy unsubscribes it, anything added to it
     * is unsubscribed as well.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Unread total per tab, indexed like TITLES; it lives on the fragment, so it survives a view
     * rebuild.
     */
    private final int[] mUnreadCounts = new int[TITLES.length];
    /**
     * Null until the tabs are set up, and it stays null while the terms screen is shown, which
     * makes updateTabTitles do nothing.
     */
    private TabLayout mTabLayout;
    /**
     * False until the first count answer; after that, every count answer makes the pages reload.
     */
    private boolean mCountsLoaded;

    public static ChatGroupsTabsFragment newInstance() {
        return new ChatGroupsTabsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads both injected fields.
        DaggerChatGroupTabsComponent.builder()
                .alchemyComponent(App.get(getContext()).getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .chatGroupTabsModule(new ChatGroupTabsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_groups_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The terms presenter is only asked whether the signed-in user has accepted; that needs no view.
        if (!new TandCPresenterImpl(null, new TandCInteractorImpl(getContext()), userAccountInteractor)
                .hasAcceptedTermsAndConditions()) {
            // Hides the tab content and puts the terms fragment in its own container; the early
            // return means no pager is built and the presenter is not asked for counts.
            view.findViewById(R.id.chat_groups_tabs_content).setVisibility(View.GONE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.chat_groups_terms_container, TandCFragment.newInstance()).commit();
            return;
        }

        ViewPager viewPager = view.findViewById(R.id.chat_groups_view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Passes true only for position 0, the conversations page, together with a copy of
                // that page's type list.
                return ChatGroupsFragment.newInstance(position == 0, new ArrayList<>(TYPES.get(position)));
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        mTabLayout = view.findViewById(R.id.chat_groups_tab_layout);
        // Creates one tab per page title, so updateTabTitles has to run after this to find tabs at
        // indexes 0 and 1.
        mTabLayout.setupWithViewPager(viewPager);
        // Shows counts already held, such as after the view is rebuilt, before any new answer
        // arrives.
        updateTabTitles();

        // Stores an empty word, so pages that read preferences later start unfiltered instead of
        // using a word left from earlier.
        search("");
        SearchView searchView = view.findViewById(R.id.chat_groups_search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView; filtering already happens on
                // each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String word) {
                // Runs for every change, including clearing the box to an empty word.
                search(word);
                return true;
            }
        });

        // Asked after the tabs exist, so an answer can update the titles.
        mChatGroupsPresenter.getChatGroupSizes();
    }

    @Override
    public void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Saves the word, which each page applies again when it becomes visible, and filters the
     * pages that have a view.
     */
    private void search(String word) {
        // apply() writes to disk in the background, but later reads see the new value at once.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(SEARCH_WORD, word).apply();
        for (ChatGroupsFragment page : pages()) {
            // A page without a view has nothing to filter; it picks up the stored word when it
            // becomes visible.
            if (page.getView() != null) {
                page.searchChatGroups(word);
            }
        }
    }

    private List<ChatGroupsFragment> pages() {
        List<ChatGroupsFragment> pages = new ArrayList<>();
        // Holds only the pages the pager has added, so the list can have fewer than two entries;
        // the terms fragment is filtered out by the type check.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ChatGroupsFragment) {
                pages.add((ChatGroupsFragment) fragment);
            }
        }
        return pages;
    }

    private void updateTabTitles() {
        // Skips calls that arrive before the tabs exist or after the fragment is detached, when
        // getString would throw.
        if (mTabLayout == null || !isAdded()) {
            return;
        }
        for (int i = 0; i < TITLES.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            String title = getString(TITLES[i]);
            if (tab != null) {
                // With an unread count of 3, the title is chat_groups_tab_unread filled with the
                // plain title and 3; a count of zero or less shows the plain title.
                tab.setText(mUnreadCounts[i] > 0 ? getString(R.string.chat_groups_tab_unread, title, mUnreadCounts[i]) : title);
            }
        }
    }

    @Override
    public void hasUnreadGroup(boolean isConversation, int unreadCount) {
        // Changes one tab's count only; the other tab keeps its last value.
        mUnreadCounts[isConversation ? 0 : 1] = unreadCount;
        updateTabTitles();
    }

    /**
     * The counts are the unread totals per group type. The first answer only sets the titles; a
     * later one comes from pulling a page to refresh, so the pages load their groups again.
     */
    @Override
    public void setGroupChatsCount(List<ChatGroupsCount> chatGroupsCounts) {
        // Totals restart at zero, so a type missing from the answer counts as none.
        Arrays.fill(mUnreadCounts, 0);
        for (ChatGroupsCount chatGroupsCount : chatGroupsCounts) {
            // Anything other than OneOnOne, compared ignoring case and including a null type, adds
            // to the groups tab: 2 OneOnOne, 3 ChatGroup and 1 ReadOnlyChatGroup give 2 and 4.
            mUnreadCounts["OneOnOne".equalsIgnoreCase(chatGroupsCount.chatGroupType) ? 0 : 1] += chatGroupsCount.count;
        }
        updateTabTitles();
        if (mCountsLoaded) {
            for (ChatGroupsFragment page : pages()) {
                // Each page reloads through its own presenter, using the types stored in its
                // arguments.
                page.mChatGroupsPresenter.fetchChatGroupsByTypes(page.getArguments().getStringArrayList(ChatGroupsFragment.GROUP_TYPES));
            }
        }
        mCountsLoaded = true;
    }

    /**
     * Does nothing here; only stopping is passed on to the pages.
     */
    @Override
    public void startRefreshLoader() {
    }

    @Override
    public void stopRefreshLoader() {
        // Stops the indicator on every page currently added, whichever page started it.
        for (ChatGroupsFragment page : pages()) {
            page.stopRefreshLoader();
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void showError(Throwable throwable) {
        // An error only ends the pages' refresh indicators; the tab titles keep their last counts
        // and no message is shown.
        stopRefreshLoader();
    }
}
