/*
 * Holds a session configuration with a name string and a three-valued type, both immutable once
 * built. Values are collected in a mutable Builder, either through its setters (which reject null)
 * or by a Producer reached through dispatchGetConfig. The Builder is then passed to the public
 * constructor, which fails if any name remains in the builder's uninitialized set. Fields left
 * unset fall back to an empty name and the INTERMEDIATE type.
 */
package com.yahoo.container.jdisc.config;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.EnumNode;
import com.yahoo.config.StringNode;

import edu.umd.cs.findbugs.annotations.NonNull;

import java.util.HashSet;
import java.util.Set;

public final class SessionConfig extends ConfigInstance {

    public final static String CONFIG_DEF_MD5 = "c4a43fa080185fadaac4024d698a139c";
    public final static String CONFIG_DEF_NAMESPACE = "container.jdisc.config";
    public final static String CONFIG_DEF_NAME = "session";
    public final static String CONFIG_DEF_VERSION = "";
    /**
     * The defaults declared in these schema lines are the same ones the constructor applies when a
     * builder field is null.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=container.jdisc.config",
        "name string default=\"\"",
        "type enum {INTERMEDIATE, SOURCE, INTERNAL} default=INTERMEDIATE"
    };

    public static String getDefMd5() { return CONFIG_DEF_MD5; }

    public static String getDefName() { return CONFIG_DEF_NAME; }

    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    public interface Producer extends ConfigInstance.Producer {
        public void getConfig(Builder builder);
    }

    private final StringNode name;
    private final Type type;

    public SessionConfig(Builder builder) {
        this(builder, true);
    }

    private SessionConfig(Builder builder, boolean throwIfUninitialized) {
        // When the flag is false this check is skipped; otherwise the message lists every pending
        // parameter name.
        if (throwIfUninitialized && !builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for session must be initialized: " + builder.__uninitialized);
        }
        // A null builder field means "not set", so a fresh Builder yields name "" and type
        // INTERMEDIATE.
        name = (builder.name == null) ? new StringNode("") : new StringNode(builder.name);
        type = (builder.type == null) ? new Type(Type.INTERMEDIATE) : new Type(builder.type);
    }

    public String name() {
        return name.value();
    }

    public Type.Enum type() {
        return type.value();
    }

    /**
     * Builds a report named after the definition without comparing newConfig, since no field is
     * flagged as needing a restart.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(SessionConfig newConfig) {
        return new ChangesRequiringRestart(CONFIG_DEF_NAME);
    }

    private final static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }

    public static class Builder implements ConfigInstance.Builder {

        private Set<String> __uninitialized = new HashSet<>();
        private String name = null;
        private Type.Enum type = null;

        public Builder() {

        }

        /**
         * Copies both values through the null-checking setters; the accessors of a built config
         * return non-null values because the constructor substitutes defaults.
         */
        public Builder(SessionConfig config) {
            name(config.name());
            type(config.type());
        }

        /**
         * Values set in the superior builder win and unset ones keep this builder's values: with
         * this name "a" and type SOURCE, and a superior with only name "b", the result is "b" and
         * SOURCE.
         */
        private Builder override(Builder __superior) {
            if (__superior.name != null) {
                name(__superior.name);
            }
            if (__superior.type != null) {
                type(__superior.type);
            }
            return this;
        }

        public Builder name(String __value) {
            if (__value == null) {
                throw new IllegalArgumentException("Null value is not allowed.");
            }
            name = __value;
            return this;
        }

        public Builder type(Type.Enum __value) {
            if (__value == null) {
                throw new IllegalArgumentException("Null value is not allowed.");
            }
            type = __value;
            return this;
        }

        /**
         * Parses by constant name, so "SOURCE" selects SOURCE, and an unknown name throws
         * IllegalArgumentException from valueOf.
         */
        private Builder type(String __value) {
            return type(Type.Enum.valueOf(__value));
        }

        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            // Any other producer type is ignored and false is returned, so callers can try other
            // builders.
            if (producer instanceof Producer) {
                ((Producer)producer).getConfig(this);
                return true;
            }
            return false;
        }

        public final String getDefMd5() {
            return CONFIG_DEF_MD5;
        }

        public final String getDefName() {
            return CONFIG_DEF_NAME;
        }

        public final String getDefNamespace() {
            return CONFIG_DEF_NAMESPACE;
        }

    }
    public static final class Type extends EnumNode<Type.Enum> {
    
        public Type() {
            this.value = null;
        }
    
        /**
         * The flag passed to the superclass records whether a value was supplied.
         */
        public Type(Enum value) {
            super(value!=null);
            this.value=value;
        }
    
        public enum Enum {
            INTERMEDIATE,
            SOURCE,
            INTERNAL,
        }
    
        public final static Enum INTERMEDIATE=Enum.INTERMEDIATE;
        public final static Enum SOURCE=Enum.SOURCE;
        public final static Enum INTERNAL=Enum.INTERNAL;
    
        @Override
        protected boolean doSetValue(@NonNull String value) {
            // An unknown name returns false instead of throwing and leaves the current value
            // unchanged.
            try { this.value = Enum.valueOf(value);return true; } catch (IllegalArgumentException e) {return false; }
        }
    
    }
}
