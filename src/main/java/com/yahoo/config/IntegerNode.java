package com.yahoo.config;

/** A config field holding one int. */
public class IntegerNode {

    private final int value;

    public IntegerNode(int value) {
        // Final; the node keeps this value for its whole life.
        this.value = value;
    }

    public int value() {
        return value;
    }

}
