/*
 * Shows one lab result row under a test header in the expandable list. onBind writes the name and
 * range as they are, joins the value with its unit and the flag with its direction, and shows the
 * flag and comment views only when they have text.
 */
package za.co.immedia.alchemy.viewholder.reports;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.reports.Results;

/**
 * One result row of a test (layout list_item_test_layout). The flag and comment are hidden when
 * empty.
 */
public class TestResultsViewHolder extends ChildViewHolder {

    private final TextView mName;
    private final TextView mResult;
    private final TextView mRange;
    private final TextView mFlag;
    private final TextView mComment;

    public TestResultsViewHolder(View itemView) {
        super(itemView);
        mName = itemView.findViewById(R.id.list_item_test_name);
        mResult = itemView.findViewById(R.id.list_item_test_result);
        mRange = itemView.findViewById(R.id.list_item_test_range);
        mFlag = itemView.findViewById(R.id.list_item_test_flag);
        mComment = itemView.findViewById(R.id.list_item_test_comment);
    }

    /**
     * E.g. result "5.4", unit "mmol/L" shows "5.4 mmol/L"; flag "H" with direction "up" shows
     * "H up".
     */
    public void onBind(Results results) {
        mName.setText(results.name);
        // Empty parts are dropped, so a result with no unit shows just "5.4", with no trailing
        // space.
        mResult.setText(join(" ", results.result, results.unit));
        mRange.setText(results.range);
        setOptional(mFlag, join(" ", results.flag, results.direction));
        setOptional(mComment, results.comment);
    }

    private static void setOptional(TextView view, String text) {
        view.setText(text);
        // Visibility is set on every bind, so a recycled row hides a view that an earlier result
        // left visible.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Skips null or empty parts and puts the separator only between kept parts: ("H", null) gives
     * "H", and (null, null) gives "".
     */
    private static String join(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
