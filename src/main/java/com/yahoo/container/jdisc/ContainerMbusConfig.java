/*
 * Holds the typed, immutable settings of the "container-mbus" config definition: eleven numeric,
 * boolean and enum values with defaults. A Builder collects values through chained setters, or
 * from a Producer via dispatchGetConfig, and build() passes it to the constructor. The constructor
 * wraps each value in a config node and falls back to the schema default for every builder field
 * still null. Getters unwrap those nodes, so a built instance always answers every accessor.
 */
package com.yahoo.container.jdisc;

import com.yahoo.config.BooleanNode;
import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.DoubleNode;
import com.yahoo.config.EnumNode;
import com.yahoo.config.IntegerNode;

import java.util.HashSet;
import java.util.Set;

public final class ContainerMbusConfig extends ConfigInstance {

    /**
     * Identifies this definition's content and is returned by both the static getDefMd5 and the
     * Builder's instance getDefMd5.
     */
    public final static String CONFIG_DEF_MD5 = "fb5356b8d0f0186759be0ee5856daaf9";

    public final static String CONFIG_DEF_NAME = "container-mbus";
    public final static String CONFIG_DEF_NAMESPACE = "container.jdisc";
    public final static String CONFIG_DEF_VERSION = "";

    /**
     * Each line gives a field's name, type and default in the definition format. The literal
     * defaults in the private constructor repeat these values, so a changed default must be edited
     * in both places.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=container.jdisc",
        "port int default=0",
        "numconnectionspertarget int default=1",
        "numthreads int default=2",
        "optimize_for enum {LATENCY, THROUGHPUT} default=LATENCY",
        "transport_events_before_wakeup int default=1",
        "maxpendingcount int default=2048",
        "enabled bool default=false",
        "maxpendingsize int default=100",
        "maxConcurrentFactor double default=0.2 range=[0.0-1.0]",
        "documentExpansionFactor double default=80.0",
        "containerCoreMemory int default=150"
    };

    public static String getDefMd5() { return CONFIG_DEF_MD5; }

    public static String getDefName() { return CONFIG_DEF_NAME; }

    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    /**
     * One node per schema field, assigned once in the constructor and never null afterwards.
     */
    private final IntegerNode port;
    private final IntegerNode numconnectionspertarget;
    private final IntegerNode numthreads;
    private final Optimize_for optimize_for;
    private final IntegerNode transport_events_before_wakeup;
    private final IntegerNode maxpendingcount;
    private final BooleanNode enabled;
    private final IntegerNode maxpendingsize;
    private final DoubleNode maxConcurrentFactor;
    private final DoubleNode documentExpansionFactor;
    private final IntegerNode containerCoreMemory;

    /**
     * Accumulates values before an instance exists; setters return this so calls can be chained,
     * and nothing is validated until build().
     */
    public static class Builder implements ConfigInstance.Builder {

        /**
         * The private constructor refuses to build while this set holds any names, and lists them
         * in its exception message.
         */
        private Set<String> __uninitialized = new HashSet<String>();
        /**
         * Boxed types let null mean "not set", which the constructor turns into the schema default
         * and override() skips.
         */
        private Integer port = null;
        private Integer numconnectionspertarget = null;
        private Integer numthreads = null;
        private Optimize_for.Enum optimize_for = null;
        private Integer transport_events_before_wakeup = null;
        private Integer maxpendingcount = null;
        private Boolean enabled = null;
        private Integer maxpendingsize = null;
        private Double maxConcurrentFactor = null;
        private Double documentExpansionFactor = null;
        private Integer containerCoreMemory = null;
     
        public Builder() { }

        /**
         * Seeds every field from an existing instance through its getters, so none stays null and
         * build() reproduces the same values until a setter changes one.
         */
        public Builder(ContainerMbusConfig config) {
            port(config.port());
            numconnectionspertarget(config.numconnectionspertarget());
            numthreads(config.numthreads());
            optimize_for(config.optimize_for());
            transport_events_before_wakeup(config.transport_events_before_wakeup());
            maxpendingcount(config.maxpendingcount());
            enabled(config.enabled());
            maxpendingsize(config.maxpendingsize());
            maxConcurrentFactor(config.maxConcurrentFactor());
            documentExpansionFactor(config.documentExpansionFactor());
            containerCoreMemory(config.containerCoreMemory());
        }

        /**
         * Merges another builder into this one: only values the superior has set replace ours, and
         * unset ones leave ours untouched. For example, if the superior set only numthreads to 4,
         * this builder keeps its own port and every other field.
         */
        private Builder override(Builder __superior) {
            if (__superior.port != null)
                port(__superior.port);
            if (__superior.numconnectionspertarget != null)
                numconnectionspertarget(__superior.numconnectionspertarget);
            if (__superior.numthreads != null)
                numthreads(__superior.numthreads);
            if (__superior.optimize_for != null)
                optimize_for(__superior.optimize_for);
            if (__superior.transport_events_before_wakeup != null)
                transport_events_before_wakeup(__superior.transport_events_before_wakeup);
            if (__superior.maxpendingcount != null)
                maxpendingcount(__superior.maxpendingcount);
            if (__superior.enabled != null)
                enabled(__superior.enabled);
            if (__superior.maxpendingsize != null)
                maxpendingsize(__superior.maxpendingsize);
            if (__superior.maxConcurrentFactor != null)
                maxConcurrentFactor(__superior.maxConcurrentFactor);
            if (__superior.documentExpansionFactor != null)
                documentExpansionFactor(__superior.documentExpansionFactor);
            if (__superior.containerCoreMemory != null)
                containerCoreMemory(__superior.containerCoreMemory);
            return this;
        }

        public Builder port(int __value) {
            port = __value;
            return this;
        }
        /**
         * String overloads parse text and delegate to the typed setter; Integer.valueOf throws
         * NumberFormatException for text such as "abc" or a number outside int range.
         */
        private Builder port(String __value) {
            return port(Integer.valueOf(__value).intValue());
        }

        public Builder numconnectionspertarget(int __value) {
            numconnectionspertarget = __value;
            return this;
        }
        private Builder numconnectionspertarget(String __value) {
            return numconnectionspertarget(Integer.valueOf(__value).intValue());
        }

        public Builder numthreads(int __value) {
            numthreads = __value;
            return this;
        }
        private Builder numthreads(String __value) {
            return numthreads(Integer.valueOf(__value).intValue());
        }

        /**
         * Unlike the primitive setters, this one can receive null, so it rejects null explicitly
         * rather than letting it read as "not set".
         */
        public Builder optimize_for(Optimize_for.Enum __value) {
            if (__value == null)
                throw new IllegalArgumentException("Null value is not allowed.");
            optimize_for = __value;
            return this;
        }
        /**
         * Enum.valueOf matches the exact constant name, so "latency" fails with
         * IllegalArgumentException while "LATENCY" is accepted.
         */
        private Builder optimize_for(String __value) {
            return optimize_for(Optimize_for.Enum.valueOf(__value));
        }

        public Builder transport_events_before_wakeup(int __value) {
            transport_events_before_wakeup = __value;
            return this;
        }
        private Builder transport_events_before_wakeup(String __value) {
            return transport_events_before_wakeup(Integer.valueOf(__value).intValue());
        }

        public Builder maxpendingcount(int __value) {
            maxpendingcount = __value;
            return this;
        }
        private Builder maxpendingcount(String __value) {
            return maxpendingcount(Integer.valueOf(__value).intValue());
        }

        public Builder enabled(boolean __value) {
            enabled = __value;
            return this;
        }
        /**
         * Boolean.valueOf never throws: "true" in any letter case gives true, and any other text,
         * including null, gives false.
         */
        private Builder enabled(String __value) {
            return enabled(Boolean.valueOf(__value).booleanValue());
        }

        public Builder maxpendingsize(int __value) {
            maxpendingsize = __value;
            return this;
        }
        private Builder maxpendingsize(String __value) {
            return maxpendingsize(Integer.valueOf(__value).intValue());
        }

        public Builder maxConcurrentFactor(double __value) {
            maxConcurrentFactor = __value;
            return this;
        }
        /**
         * Double.valueOf throws NumberFormatException for text that does not parse as a double.
         */
        private Builder maxConcurrentFactor(String __value) {
            return maxConcurrentFactor(Double.valueOf(__value).doubleValue());
        }

        public Builder documentExpansionFactor(double __value) {
            documentExpansionFactor = __value;
            return this;
        }
        private Builder documentExpansionFactor(String __value) {
            return documentExpansionFactor(Double.valueOf(__value).doubleValue());
        }

        public Builder containerCoreMemory(int __value) {
            containerCoreMemory = __value;
            return this;
        }
        private Builder containerCoreMemory(String __value) {
            return containerCoreMemory(Integer.valueOf(__value).intValue());
        }


        /**
         * Exposed through getApplyOnRestart and setApplyOnRestart; false until the setter is
         * called.
         */
        private boolean _applyOnRestart = false;

        /**
         * Lets a generic producer fill this builder only when it implements this definition's
         * Producer. The return value reports whether getConfig ran, so a caller can try other
         * builder types on false.
         */
        public final  boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            if (producer instanceof Producer) {
                ((Producer)producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        public final String getDefMd5() { return CONFIG_DEF_MD5; }

        public final String getDefName() { return CONFIG_DEF_NAME; }

        public final String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

        public final boolean getApplyOnRestart() { return _applyOnRestart; }

        public final void setApplyOnRestart(boolean applyOnRestart) { _applyOnRestart = applyOnRestart; }

        public ContainerMbusConfig build() {
            return new ContainerMbusConfig(this);
        }

    }

    /**
     * Implemented by components that supply these settings; getConfig receives a builder to fill
     * in place.
     */
    public interface Producer extends ConfigInstance.Producer {
        public void getConfig(Builder builder);
    }


    /**
     * Public path from build(); always demands that no builder parameter remain uninitialized.
     */
    public ContainerMbusConfig(Builder __builder) {
        this(__builder, true);
    }

    /**
     * Each field takes the builder's value when set, otherwise the schema default. For example, a
     * builder where only numthreads(4) was called yields port 0, numthreads 4, optimize_for
     * LATENCY, maxpendingcount 2048 and maxConcurrentFactor 0.2.
     */
    private ContainerMbusConfig(Builder __builder, boolean throwIfUninitialized) {
        // The check runs before any field is assigned, so a failing builder leaves no partly built
        // instance.
        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty())
            throw new IllegalArgumentException("The following builder parameters for " + getDefName() + " must be initialized: " + __builder.__uninitialized);
        port = __builder.port == null ? new IntegerNode(0) : new IntegerNode(__builder.port);
        numconnectionspertarget = __builder.numconnectionspertarget == null ? new IntegerNode(1) : new IntegerNode(__builder.numconnectionspertarget);
        numthreads = __builder.numthreads == null ? new IntegerNode(2) : new IntegerNode(__builder.numthreads);
        optimize_for = __builder.optimize_for == null ? new Optimize_for(Optimize_for.LATENCY) : new Optimize_for(__builder.optimize_for);
        transport_events_before_wakeup = __builder.transport_events_before_wakeup == null ? new IntegerNode(1) : new IntegerNode(__builder.transport_events_before_wakeup);
        maxpendingcount = __builder.maxpendingcount == null ? new IntegerNode(2048) : new IntegerNode(__builder.maxpendingcount);
        enabled = __builder.enabled == null ? new BooleanNode(false) : new BooleanNode(__builder.enabled);
        maxpendingsize = __builder.maxpendingsize == null ? new IntegerNode(100) : new IntegerNode(__builder.maxpendingsize);
        maxConcurrentFactor = __builder.maxConcurrentFactor == null ? new DoubleNode(0.2) : new DoubleNode(__builder.maxConcurrentFactor);
        documentExpansionFactor = __builder.documentExpansionFactor == null ? new DoubleNode(80.0) : new DoubleNode(__builder.documentExpansionFactor);
        containerCoreMemory = __builder.containerCoreMemory == null ? new IntegerNode(150) : new IntegerNode(__builder.containerCoreMemory);
    }

    /**
     * Getters unwrap the node assigned in the constructor, which is never null, so they need no
     * null checks.
     */
    public int port() {
        return port.value();
    }

    public int numconnectionspertarget() {
        return numconnectionspertarget.value();
    }

    public int numthreads() {
        return numthreads.value();
    }

    public Optimize_for.Enum optimize_for() {
        return optimize_for.value();
    }

    public int transport_events_before_wakeup() {
        return transport_events_before_wakeup.value();
    }

    public int maxpendingcount() {
        return maxpendingcount.value();
    }

    public boolean enabled() {
        return enabled.value();
    }

    public int maxpendingsize() {
        return maxpendingsize.value();
    }

    public double maxConcurrentFactor() {
        return maxConcurrentFactor.value();
    }

    public double documentExpansionFactor() {
        return documentExpansionFactor.value();
    }

    public int containerCoreMemory() {
        return containerCoreMemory.value();
    }

    /**
     * Always returns an object carrying only the definition name, whatever newConfig holds; this
     * matches the schema, where no field is marked as requiring a restart.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(ContainerMbusConfig newConfig) {
        return new ChangesRequiringRestart(CONFIG_DEF_NAME);
    }

    /**
     * Returns false because no schema field carries a restart flag.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }

    /**
     * Wraps the optimize_for enum in a config node so it can be set from a name string and read
     * back typed.
     */
    public static final class Optimize_for extends EnumNode<Optimize_for.Enum> {
        /**
         * Leaves the value null; it stays null until doSetValue accepts a name.
         */
        public Optimize_for() {
            value = null;
        }

        /**
         * Passes to the superclass whether a non-null value was supplied, then stores it.
         */
        public Optimize_for(Optimize_for.Enum enumValue) {
            super(enumValue != null);
            value = enumValue;
        }

        public static enum Enum {
            LATENCY,
            THROUGHPUT 
        }
        /**
         * Aliases for the enum constants, used by the constructor for the LATENCY default.
         */
        public static final Enum LATENCY = Enum.LATENCY;
        public static final Enum THROUGHPUT = Enum.THROUGHPUT;

        /**
         * Reports an unknown name by returning false instead of throwing, and leaves the current
         * value unchanged in that case.
         */
        protected boolean doSetValue(String value) {
            try {
                this.value = Enum.valueOf(value);
                return true;
            }
            catch(IllegalArgumentException e) {
                return false;
            }
        }
    }

}
