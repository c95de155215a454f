package com.yahoo.config;

/** A config field holding one String. */
public class StringNode {

    private final String value;

    public StringNode(String value) {
        // Final; a null argument is kept as null, not replaced.
        this.value = value;
    }

    public String value() {
        return value;
    }

}
