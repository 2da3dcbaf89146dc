/*
 * Shows one chat message in a bubble, loads the report categories, draws one checkbox per
 * category, and on submit packs the ticked categories, a trimmed comment and the message into a
 * result Intent, then finishes. onCreate calls mCMPresenter at once, so injection through
 * setupComponent must already have happened. The CMView callbacks (showCategories, showLoading,
 * showError) fill and update the screen, and getCompositeSubscription hands the presenter the one
 * subscription that onDestroy ends. mCategories and mCheckBoxes are parallel lists that
 * showCategories writes and submit reads by index.
 */
package za.co.immedia.alchemy.ui.contentmoderation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ContentModerationModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerContentModerationComponent;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;
import za.co.immedia.alchemy.models.contentmoderation.ReportContentBody;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.contentmoderation.customviews.CmMessageBubble;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;

/**
 * Report a chat message: shows it, lets the user tick the server's categories and add a comment,
 * and returns the ReportContentBody, the chosen category names and the message. The caller sends
 * the report.
 */
public class ReportContentActivity extends BaseActivity implements CMView {

    /**
     * The extra keys, reached from Java as ReportContentActivity.Companion.getX().
     */
    public static final Companion Companion = new Companion();

    /**
     * Each getter returns a fixed key. CM_SELECTED_MESSAGE does two jobs: it reads the incoming
     * message in onCreate and carries the same message back in the result.
     */
    public static final class Companion {
        public String getCM_SELECTED_MESSAGE() {
            return "cm_selected_message";
        }

        public String getREPORT_CONTENT_BODY() {
            return "report_content_body";
        }

        public String getREPORT_CONTENT_CATEGORIES() {
            return "report_content_categories";
        }
    }

    /**
     * Package-private so that ReportContentActivity_MembersInjector, in the same package, can
     * assign it directly.
     */
    @Inject
    CMPresenter mCMPresenter;

    /**
     * Final and created once. After onDestroy unsubscribes it, RxJava unsubscribes any
     * subscription added to it later straight away.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Index-aligned with mCheckBoxes: checkbox i stands for category i. Both lists are only
     * changed together, in showCategories.
     */
    private final List<ReportCategories> mCategories = new ArrayList<>();
    private final List<CheckBox> mCheckBoxes = new ArrayList<>();
    /**
     * Set once in onCreate from the intent. It is non-null for the rest of the screen's life,
     * because onCreate finishes when it is null.
     */
    private ChatItemResponse mChatItem;
    private LinearLayout mCategoriesContainer;

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // The module gets this activity, so the presenter it supplies can reach the CMView methods
        // here.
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
        setContentView(R.layout.activity_report_content);
        setTitle(R.string.report);
        // A missing extra gives null. The screen then closes without calling setResult, so the
        // caller gets RESULT_CANCELED and no data.
        mChatItem = (ChatItemResponse) getIntent().getSerializableExtra(Companion.getCM_SELECTED_MESSAGE());
        if (mChatItem == null) {
            finish();
            return;
        }
        CmMessageBubble bubble = findViewById(R.id.report_message_bubble);
        bubble.setMessage(mChatItem.message, mChatItem.attachments, mChatItem.urlData);
        // With no sender, the bubble keeps its default trust status and name. A sender without a
        // profile image passes a null thumbnail.
        if (mChatItem.sender != null) {
            bubble.setTrustedStatus(mChatItem.sender.trustedSender);
            bubble.setUsername(mChatItem.sender.username, mChatItem.sender.profileImage != null ? mChatItem.sender.profileImage.thumbnail : null);
        }
        mCategoriesContainer = findViewById(R.id.report_categories_container);
        // The button works before any categories arrive; submit then finds no boxes and only shows
        // the pick-a-category toast.
        findViewById(R.id.report_submit_button).setOnClickListener(v -> submit());
        // The list comes back through showCategories, not as a return value.
        mCMPresenter.fetchReportCategories();
    }

    /**
     * Walks the checkboxes by index and takes the matching category. Example: categories A, B and
     * C with B and C ticked give ids [B.id, C.id] and the names string "B, C". No ticks means a
     * toast and no result.
     */
    private void submit() {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mCheckBoxes.size(); i++) {
            if (mCheckBoxes.get(i).isChecked()) {
                ids.add(mCategories.get(i).id);
                names.add(mCategories.get(i).name);
            }
        }
        if (ids.isEmpty()) {
            Toast.makeText(this, R.string.report_pick_category, Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed, so a comment of only spaces is sent as an empty string rather than being
        // rejected.
        String comment = ((EditText) findViewById(R.id.report_comment)).getText().toString().trim();
        Intent data = new Intent();
        data.putExtra(Companion.getREPORT_CONTENT_BODY(), new ReportContentBody(mChatItem.id, ids, comment));
        data.putExtra(Companion.getREPORT_CONTENT_CATEGORIES(), TextUtils.join(", ", names));
        // The message goes back with the report, so the caller knows what was reported without
        // holding its own copy.
        data.putExtra(Companion.getCM_SELECTED_MESSAGE(), mChatItem);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void showCategories(List<ReportCategories> categories) {
        // Clearing all three first lets a repeat call replace the list instead of appending to it.
        // Any earlier ticks are lost.
        mCategories.clear();
        mCheckBoxes.clear();
        mCategoriesContainer.removeAllViews();
        for (ReportCategories category : categories) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(category.name);
            mCategoriesContainer.addView(checkBox);
            mCategories.add(category);
            mCheckBoxes.add(checkBox);
        }
    }

    @Override
    public void showError(String message) {
        // A null or empty message falls back to the general error text.
        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.error_general) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading(boolean loading) {
        findViewById(R.id.report_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which ends any presenter work still tied to this screen.
        mCompositeSubscription.unsubscribe();
    }
}
