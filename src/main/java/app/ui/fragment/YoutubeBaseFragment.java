/*
 * Base for the plan tab fragments: it checks whether the YouTube app can be launched, and calls
 * clearViewCache() whenever a view is destroyed.
 */
package app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class YoutubeBaseFragment extends Fragment {

    // Subclasses provide the implementation
    public void clearViewCache() {
        // onDestroyView calls this, so a subclass without an override throws when its view is
        // destroyed.
        throw new NullPointerException();
    }

    // True when the YouTube app can be launched on this device
    public boolean isYoutubeInstalled(){

        Activity activity = getActivity();
        if (activity != null) {
            return activity.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube") != null;
        } else {
            throw new NullPointerException();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override public void onStart() {
        super.onStart();

    }

    @Override public void onStop() {
        super.onStop();

    }
}
