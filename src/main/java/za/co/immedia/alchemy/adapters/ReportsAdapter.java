/*
 * Shows either recent reports or patients found by a search in one list, as chosen by
 * setIsFromSearch, and passes row and share taps to a ReportsAdapterInteractor. Pages are appended
 * through setReports and emptied through clearReports. The flags mIsExpanded and mIsFromSearch are
 * read on every bind, so changing either one rebinds all rows. The search flag is also handed to
 * the interactor on selection, so it has to match the rows shown.
 */
package za.co.immedia.alchemy.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Rows of the reports listing (layout list_item_report): recent reports, or patients found by a
 * search. A search row has no report, so it shows no date and no share button.
 */
public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportViewHolder> {

    private final AnalyticsTracker mAnalyticsTracker;
    /**
     * Shared by both modes; switching mode does not clear it, so clearReports is what drops rows
     * of the other kind.
     */
    private final ArrayList<GlobalLabsReport> mReports = new ArrayList<>();
    private ReportsAdapterInteractor mReportsAdapterInteractor;
    private boolean mIsExpanded;
    private boolean mIsFromSearch;

    public ReportsAdapter(AnalyticsTracker analyticsTracker) {
        mAnalyticsTracker = analyticsTracker;
    }

    /**
     * expanded shows the patient details line (gender, age, date of birth) on report rows too;
     * search rows always show it.
     */
    public void setReportsAdapterInteractor(ReportsAdapterInteractor reportsAdapterInteractor, Boolean expanded) {
        mReportsAdapterInteractor = reportsAdapterInteractor;
        // A null Boolean counts as collapsed.
        mIsExpanded = expanded != null && expanded;
        notifyDataSetChanged();
    }

    /**
     * Appends, so pages add up; clearReports starts over.
     */
    public void setReports(ArrayList<GlobalLabsReport> reports) {
        // A null or empty page is a no-op, so no empty range is ever announced.
        if (reports == null || reports.isEmpty()) {
            return;
        }
        int start = mReports.size();
        mReports.addAll(reports);
        // For example, 20 rows plus a page of 10 announces positions 20 to 29 as inserted.
        notifyItemRangeInserted(start, reports.size());
    }

    public void clearReports() {
        mReports.clear();
        notifyDataSetChanged();
    }

    public void setIsFromSearch(boolean isFromSearch) {
        mIsFromSearch = isFromSearch;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mReports.size();
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReportViewHolder holder = new ReportViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_report, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mReportsAdapterInteractor != null) {
                GlobalLabsReport report = mReports.get(position);
                // The id and date are passed as stored, together with the current search flag, so
                // the interactor can tell a patient row from a report row.
                mReportsAdapterInteractor.onItemSelected(report.id, report.idNumber, report.reportDate, mIsFromSearch);
            }
        });
        holder.mShare.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mReportsAdapterInteractor != null) {
                String reportId = mReports.get(position).id;
                if (mAnalyticsTracker != null) {
                    // The share event carries only the report id and is skipped when there is no
                    // tracker; the interactor is still told.
                    mAnalyticsTracker.sendEventShare(reportId);
                }
                mReportsAdapterInteractor.onShareReport(reportId);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        GlobalLabsReport report = mReports.get(position);
        holder.mName.setText(report.name);
        holder.mIdNumber.setText(report.idNumber);
        // The age is passed as stored text, so any non-empty value is shown, unlike
        // PatientListAdapter, which drops a numeric age of zero or less.
        holder.mDetails.setText(joinDetails(report.gender, report.age, report.dateOfBirth));
        // The details line is always built but is shown only when the list is expanded or in
        // search mode.
        holder.mDetails.setVisibility(mIsExpanded || mIsFromSearch ? View.VISIBLE : View.GONE);
        // A row counts as a report only outside search mode and with a non-empty id; otherwise the
        // date and share button are hidden.
        boolean hasReport = !mIsFromSearch && !TextUtils.isEmpty(report.id);
        holder.mDate.setText(report.reportDate);
        // The date also needs a non-empty value, so a report without a date still shows its share
        // button.
        holder.mDate.setVisibility(hasReport && !TextUtils.isEmpty(report.reportDate) ? View.VISIBLE : View.GONE);
        holder.mShare.setVisibility(hasReport ? View.VISIBLE : View.GONE);
    }

    /**
     * E.g. "F · 34 · 1990-02-01"; empty parts are left out.
     */
    public static String joinDetails(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                // The builder stays empty until the first kept part, so a separator goes only
                // before the second and later parts.
                if (builder.length() > 0) {
                    builder.append(" · ");
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    static class ReportViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final TextView mIdNumber;
        final TextView mDetails;
        final TextView mDate;
        final View mShare;

        ReportViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.list_item_report_name);
            mIdNumber = itemView.findViewById(R.id.list_item_report_id_number);
            mDetails = itemView.findViewById(R.id.list_item_report_details);
            mDate = itemView.findViewById(R.id.list_item_report_date);
            mShare = itemView.findViewById(R.id.list_item_report_share);
        }
    }

    public interface ReportsAdapterInteractor {
        /**
         * reportId and reportedDate are null for a patient found by a search.
         */
        void onItemSelected(String reportId, String patientIdNumber, String reportedDate, boolean isSearch);

        void onShareReport(String reportId);
    }
}
