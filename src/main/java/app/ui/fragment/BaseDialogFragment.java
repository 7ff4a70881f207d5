package app.ui.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Subclasses drop their cached view lookups. This may do nothing.
     */
    public abstract void clearViewCache();

    public abstract String getExtrasKey();
}
