package com.yahoo.config;

/** A config field holding one double. */
public class DoubleNode {

    private final double value;

    public DoubleNode(double value) {
        // Final; the node keeps this value for its whole life.
        this.value = value;
    }

    public double value() {
        return value;
    }

}
