package app.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the effect pages; pages that build their view in createView get it through
 * onCreateView.
 */
public class BaseFlashFragment extends Fragment {

    /**
     * ColorEffect12 overrides this method directly, so its createView is never used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * The default gives null, so a page overriding neither method has no view.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
