package com.yahoo.config;

/**
 * A config field holding a constant of the enum T. The subclass assigns value itself, in its
 * constructors and in doSetValue; null means no value is present.
 */
public abstract class EnumNode<T> {

    /**
     * Null until a subclass constructor or doSetValue assigns it; a freshly created node returns
     * null.
     */
    protected T value;

    public EnumNode() {
    }

    /**
     * For a subclass constructor given a value, which assigns it next; the flag tells whether that
     * value is present, which value != null tells just as well, so it needs no field of its own.
     */
    protected EnumNode(boolean valuePresent) {
    }

    public T value() {
        return value;
    }

    /**
     * Sets the constant of the given name, matched case sensitively. Returns false, leaving the value
     * as it was, when T has no constant of that name.
     */
    public boolean setValue(String name) {
        // The result is passed straight through, so on false the subclass must leave value
        // unchanged.
        return doSetValue(name);
    }

    /**
     * Returns true only when a constant named exactly value was assigned.
     */
    protected abstract boolean doSetValue(String value);

}
