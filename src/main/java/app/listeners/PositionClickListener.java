package app.listeners;

import android.view.View;

/**
 * A click listener that tells its callback which of several bound views was clicked (by the source id given
 * at creation), so one callback serves them all.
 */
public class PositionClickListener implements View.OnClickListener {
    private final Callback callback;
    private final int sourceId;

    public PositionClickListener(Callback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Passes the sourceId fixed at creation, not the view's own id, so one callback can tell
        // the bound views apart.
        callback._internalCallbackOnItemClick(sourceId, view);
    }

    public interface Callback {
        void _internalCallbackOnItemClick(int sourceId, View view);
    }
}
