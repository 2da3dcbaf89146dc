package za.co.immedia.alchemy.interactors.interfaces;

/**
 * The detail screen's like and unlike, plus loading a category's businesses.
 */
public interface SDListingsInteractor extends SDBusinessDetailInteractor {

    void fetchBusinesses(String categoryId);
}
