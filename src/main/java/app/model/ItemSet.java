/*
 * Groups three lists (fragments, nested ItemSet children and ViewModelStore instances) into one
 * object, so a whole tree of fragment sets and their stores can be passed around at once.
 */
package app.model;

import androidx.lifecycle.ViewModelStore;

import java.util.List;

/**
 * Holds a list of fragments together with nested sets and their models.
 */
public class ItemSet {

    private final List<BaseFlashFragment> fragments;
    private final List<ItemSet> children;
    private final List<ViewModelStore> models;

    /**
     * Stores the given lists directly without copying, so later changes through the caller's
     * references show up in the getters.
     */
    ItemSet(List<BaseFlashFragment> fragments, List<ItemSet> children,
            List<ViewModelStore> models) {
        this.fragments = fragments;
        this.children = children;
        this.models = models;
    }

    List<ItemSet> getChildren() {
        return children;
    }

    List<BaseFlashFragment> getFragments() {
        return fragments;
    }

    List<ViewModelStore> getModels() {
        return models;
    }
}
