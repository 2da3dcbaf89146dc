package za.co.immedia.alchemy.ui.contentmoderation.interfaces;

public interface CMPresenter {

    void fetchReportCategories();
}
