package com.yahoo.config;

/**
 * Base of every generated config class. A config is built from its Builder, which a Producer fills
 * through dispatchGetConfig.
 */
public abstract class ConfigInstance {

    /** Implemented by each config's Builder. */
    public interface Builder {

        /**
         * Hands this builder to the producer when it produces this builder's config and returns true;
         * returns false, leaving the builder as it is, for a producer of another config.
         */
        boolean dispatchGetConfig(Producer producer);

        /**
         * Part of every builder's contract alongside the name and namespace.
         */
        String getDefMd5();

        /**
         * Together with getDefNamespace this names the config, printed in the example as
         * namespace.name.
         */
        String getDefName();

        String getDefNamespace();
    }

    /** Extended by each config's own Producer, which components implement to fill its Builder. */
    public interface Producer {
    }

}
