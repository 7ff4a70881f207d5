package app.ui.callback;

/**
 * A dialog fragment that reads its data from its arguments under its own key and keeps a cache
 * of looked-up views.
 */
public interface DialogHost {
    /**
     * The key under which the fragment's data sits in its arguments bundle.
     */
    String getExtrasKey();

    void clearViewCache();
}
