/*
 * Lists the patients of a directory, appending pages or replacing the whole list through
 * setPatients. A tapped patient is reported to one listener after a screen event goes to the
 * analytics tracker. The details line reuses ReportsAdapter.joinDetails, so patient rows and
 * report rows format gender, age and date of birth the same way.
 */
package za.co.immedia.alchemy.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatient;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Patients of the patient directory (layout list_item_patient): name, ID number and details.
 */
public class PatientListAdapter extends RecyclerView.Adapter<PatientListAdapter.PatientViewHolder> {

    /**
     * Sent when a patient is opened; no patient data goes to analytics.
     */
    static final String SCREEN_PATIENT_SELECTED = "screen_patient_selected";

    /**
     * May be null; the tap handler then skips analytics but still notifies the listener.
     */
    private final AnalyticsTracker mAnalyticsTracker;
    private final List<GlobalLabsPatient> mPatients = new ArrayList<>();
    private PatientListAdapterListener mListener;

    public PatientListAdapter(AnalyticsTracker analyticsTracker) {
        mAnalyticsTracker = analyticsTracker;
    }

    public void setPatientListAdapterListener(PatientListAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Appends a page; reset replaces the list.
     */
    public void setPatients(List<GlobalLabsPatient> patients, boolean reset) {
        if (reset) {
            // With reset set and a null page, the list ends up empty.
            mPatients.clear();
        }
        if (patients != null) {
            mPatients.addAll(patients);
        }
        // A whole-list refresh covers both appending and replacing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mPatients.size();
    }

    @NonNull
    @Override
    public PatientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatientViewHolder holder = new PatientViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_patient, parent, false));
        // Attached once per holder rather than on each bind; the patient is looked up from the
        // holder's adapter position when tapped.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mListener != null) {
                if (mAnalyticsTracker != null) {
                    // Sent only when a listener exists, so a tap with no listener records nothing.
                    mAnalyticsTracker.sendScreen(SCREEN_PATIENT_SELECTED);
                }
                mListener.onPatientSelected(mPatients.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PatientViewHolder holder, int position) {
        GlobalLabsPatient patient = mPatients.get(position);
        holder.mName.setText(patient.name);
        holder.mIdNumber.setText(patient.idNumber);
        // An age of zero or less is treated as unknown and dropped; for example, gender "M", age 0
        // and birth date "1990-02-01" give "M · 1990-02-01".
        holder.mDetails.setText(ReportsAdapter.joinDetails(patient.gender,
                patient.age > 0 ? String.valueOf(patient.age) : null, patient.dateOfBirth));
    }

    static class PatientViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final TextView mIdNumber;
        final TextView mDetails;

        PatientViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.list_item_patient_name);
            mIdNumber = itemView.findViewById(R.id.list_item_patient_id_number);
            mDetails = itemView.findViewById(R.id.list_item_patient_details);
        }
    }

    public interface PatientListAdapterListener {
        void onPatientSelected(GlobalLabsPatient patient);
    }
}
