package app.ui.callback;

/**
 * Receives the taps of a two-button dialog: the negative button calls hide(), the positive one
 * show(), and every dismissal reset().
 */
public interface ViewActions {
    void hide();

    void show();

    /**
     * Called on every dismissal, whichever button, if any, was tapped.
     */
    void reset();
}
