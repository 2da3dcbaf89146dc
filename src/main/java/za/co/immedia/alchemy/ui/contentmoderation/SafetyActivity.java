/*
 * Lists either the user's blocked users or the user's reports in one RecyclerView, chosen once in
 * onCreate through mBlocked. fetch records the page and asks the presenter. showSafetyItems
 * appends what arrives and asks for the next page after a full one, and onUserUnblocked drops a
 * row. mItems is shared by the activity and the inner adapter, and mBlocked decides both which
 * presenter call fetch makes and which row widgets the adapter shows.
 */
package za.co.immedia.alchemy.ui.contentmoderation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ContentModerationModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerContentModerationComponent;
import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;

/**
 * The user's blocked users, each with Unblock, or the user's reports (date and status), as
 * EXTRA_LIST says (LIST_BLOCKED, else the reports). Pages are fetched one after another until a
 * page comes back short.
 */
public class SafetyActivity extends BaseActivity implements CMView {

    /**
     * onCreate compares only against LIST_BLOCKED, so a missing or unknown value shows the
     * reports.
     */
    public static final String EXTRA_LIST = "za.co.immedia.alchemy.extra.safety.list";
    public static final String LIST_BLOCKED = "blocked";
    public static final String LIST_REPORTS = "reports";
    // NetworkManager pages blocked users by 20; reports are asked for in pages of the same size.
    private static final int PAGE_SIZE = 20;

    @Inject
    CMPresenter mCMPresenter;

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Holds BlockedUsers or ReportedContent objects, depending on mBlocked; the adapter tells them
     * apart with instanceof.
     */
    private final List<Object> mItems = new ArrayList<>();
    /**
     * An inner, non-static class, so it reads mItems, mBlocked and mCMPresenter from this
     * activity.
     */
    private final SafetyAdapter mAdapter = new SafetyAdapter();
    private boolean mBlocked;
    /**
     * The page last asked for; showSafetyItems adds one to it to request the next page.
     */
    private int mPage;
    private TextView mEmptyText;

    public static Intent newIntent(Context context, String list) {
        return new Intent(context, SafetyActivity.class).putExtra(EXTRA_LIST, list);
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        DaggerContentModerationComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .contentModerationModule(new ContentModerationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety);
        mBlocked = LIST_BLOCKED.equals(getIntent().getStringExtra(EXTRA_LIST));
        setTitle(mBlocked ? R.string.title_blocked_users : R.string.title_my_reports);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mEmptyText = findViewById(R.id.safety_empty_text);
        mEmptyText.setText(mBlocked ? R.string.safety_blocked_empty : R.string.safety_reports_empty);
        RecyclerView list = findViewById(R.id.safety_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        // Paging starts at page 0, and each full page leads on to the next.
        fetch(0);
    }

    /**
     * Blocked users are asked for by page number only; PAGE_SIZE goes out only with the reports
     * request.
     */
    private void fetch(int page) {
        mPage = page;
        if (mBlocked) {
            mCMPresenter.fetchBlockedUsers(page);
        } else {
            mCMPresenter.fetchReports(page, PAGE_SIZE);
        }
    }

    /**
     * Appends rather than replaces. Example: 45 reports arrive as pages 0 and 1 with 20 each, then
     * page 2 with 5, and paging stops. With exactly 40, page 2 comes back empty, so paging stops
     * and the empty text stays hidden because the total is not zero.
     */
    @Override
    public void showSafetyItems(List<?> items) {
        mItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        mEmptyText.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        if (items.size() == PAGE_SIZE) {
            fetch(mPage + 1);
        }
    }

    /**
     * Removes by equals on BlockedUsers. If no item matches, the list stays the same but is still
     * redrawn.
     */
    @Override
    public void onUserUnblocked(BlockedUsers user) {
        mItems.remove(user);
        mAdapter.notifyDataSetChanged();
        mEmptyText.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    /**
     * Left empty because this screen never asks for categories.
     */
    @Override
    public void showCategories(List<ReportCategories> categories) {
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.error_general) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading(boolean loading) {
        findViewById(R.id.safety_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen instead of relying on a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Uses one view type. The ViewHolder is an anonymous subclass because RecyclerView.ViewHolder
     * is abstract.
     */
    private class SafetyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_safety, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows are reused between blocked users and reports, so both visibilities are set
            // again on every bind below.
            TextView title = holder.itemView.findViewById(R.id.safety_item_title);
            TextView status = holder.itemView.findViewById(R.id.safety_item_status);
            View unblock = holder.itemView.findViewById(R.id.safety_item_unblock);
            Object item = mItems.get(position);
            if (item instanceof BlockedUsers) {
                BlockedUsers user = (BlockedUsers) item;
                title.setText(user.username);
                // The click only asks the presenter; the row leaves the list when onUserUnblocked
                // is called.
                unblock.setOnClickListener(v -> mCMPresenter.unblockUser(user));
            } else {
                // Any item that is not a BlockedUsers is cast as a report. A createdAt of ten
                // characters or fewer, or null, is shown as it is.
                ReportedContent report = (ReportedContent) item;
                // createdAt is an ISO timestamp; its first ten characters are the date.
                title.setText(report.createdAt != null && report.createdAt.length() > 10 ? report.createdAt.substring(0, 10) : report.createdAt);
                status.setText(report.status);
            }
            // Reports show their status and hide Unblock; blocked users do the reverse.
            status.setVisibility(mBlocked ? View.GONE : View.VISIBLE);
            unblock.setVisibility(mBlocked ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
