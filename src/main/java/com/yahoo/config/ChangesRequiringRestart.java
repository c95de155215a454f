package com.yahoo.config;

/** The changes between two versions of a config that need a restart to take effect. */
public class ChangesRequiringRestart {

    /**
     * Final; set once from the constructor argument as given.
     */
    private final String componentName;

    /** An empty set of changes for the config of the given name. */
    public ChangesRequiringRestart(String componentName) {
        this.componentName = componentName;
    }

}
