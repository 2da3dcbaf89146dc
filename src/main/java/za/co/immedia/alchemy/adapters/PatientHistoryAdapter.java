/*
 * Lists a patient's reports, each with its date and reference, and routes row taps and share taps
 * to one listener. Pages of reports build up through setReports, and setSelectedReportId marks the
 * row whose id equals the stored one. Click handlers are attached once per holder in
 * onCreateViewHolder and look up the report from the holder's current position when tapped.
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
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;

/**
 * One patient's reports (layout list_item_patient_history): date and reference, with a share
 * button. The report the user came from is shown selected.
 */
public class PatientHistoryAdapter extends RecyclerView.Adapter<PatientHistoryAdapter.HistoryViewHolder> {

    private final List<GlobalLabsReport> mReports = new ArrayList<>();
    private PatientHistoryAdapterListener mListener;
    /**
     * Compared with equals, so case matters; an empty or null report id never matches.
     */
    private String mSelectedReportId;

    public PatientHistoryAdapter() {
    }

    public void setPatientHistoryAdapterListener(PatientHistoryAdapterListener listener) {
        mListener = listener;
    }

    public void setSelectedReportId(String reportId) {
        mSelectedReportId = reportId;
        notifyDataSetChanged();
    }

    /**
     * Appends a page; reset replaces the list.
     */
    public void setReports(List<GlobalLabsReport> reports, boolean reset) {
        if (reset) {
            // Cleared before the add, so a reset with null reports leaves the list empty.
            mReports.clear();
        }
        if (reports != null) {
            mReports.addAll(reports);
        }
        // A full refresh even when appending, since the reset case may remove rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mReports.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistoryViewHolder holder = new HistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_patient_history, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // Reading the position at tap time keeps the right report after inserts or removals;
            // NO_POSITION, for a holder being removed or not yet laid out, is ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mListener != null) {
                mListener.onReportSelected(mReports.get(position));
            }
        });
        holder.mShare.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mListener != null) {
                // Only the report id is passed for sharing; nothing here checks it for null or
                // empty.
                mListener.onShareReport(mReports.get(position).id);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        GlobalLabsReport report = mReports.get(position);
        holder.mDate.setText(report.reportDate);
        holder.mReference.setText(report.id);
        // Set on every bind so that a recycled holder drops a stale selection.
        holder.itemView.setSelected(!TextUtils.isEmpty(report.id) && report.id.equals(mSelectedReportId));
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView mDate;
        final TextView mReference;
        final View mShare;

        HistoryViewHolder(View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.list_item_patient_history_date);
            mReference = itemView.findViewById(R.id.list_item_patient_history_reference);
            mShare = itemView.findViewById(R.id.list_item_patient_history_share);
        }
    }

    public interface PatientHistoryAdapterListener {
        void onReportSelected(GlobalLabsReport report);

        void onShareReport(String reportId);
    }
}
