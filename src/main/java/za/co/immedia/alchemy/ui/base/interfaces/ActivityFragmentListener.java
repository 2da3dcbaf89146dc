package za.co.immedia.alchemy.ui.base.interfaces;

/**
 * Lets the hosting activity pass Back on to its current fragment.
 */
public interface ActivityFragmentListener {

    void onBackPressed();
}
