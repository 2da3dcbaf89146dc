package za.co.immedia.alchemy.ui.patients.interfaces;

/**
 * Marker for the patient directory screen (AlchemyGloballabsModule's (PatientDirectoryView,
 * AnalyticsTracker) constructor). The module stores it but no provider reads it: patient results
 * go to the ReportsView.
 */
public interface PatientDirectoryView {
}
