package com.yahoo.config;

/** A config field holding one boolean. */
public class BooleanNode {

    /**
     * Final, so the node never changes after construction.
     */
    private final boolean value;

    public BooleanNode(boolean value) {
        this.value = value;
    }

    public boolean value() {
        return value;
    }

}
