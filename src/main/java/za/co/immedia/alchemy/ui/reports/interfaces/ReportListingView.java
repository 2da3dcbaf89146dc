package za.co.immedia.alchemy.ui.reports.interfaces;

/**
 * Marker for a report listing screen. AlchemyGloballabsModule keeps a field of this type that no
 * constructor sets and no provider reads; the listing screen in use is a ReportsView.
 */
public interface ReportListingView {
}
