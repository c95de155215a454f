/*
 * Checks SessionConfig by building it from an empty, a filled and a copied builder. It also checks
 * that null values are refused, that dispatch reaches only producers of this config, and that the
 * Type enum node is set by name. Here the config is made by passing the builder to the
 * SessionConfig constructor.
 */
package com.yahoo.container.jdisc.config;

import com.yahoo.container.jdisc.ContainerMbusConfig;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class SessionConfigTest {

    @Test
    public void buildsWithDefaultsOrSetValuesAndCopies() {
        SessionConfig defaults = new SessionConfig(new SessionConfig.Builder());
        // An unset name builds as the empty string, and an unset type builds as INTERMEDIATE.
        assertEquals("", defaults.name());
        assertEquals(SessionConfig.Type.INTERMEDIATE, defaults.type());

        SessionConfig config = new SessionConfig(new SessionConfig.Builder().name("feed").type(SessionConfig.Type.SOURCE));
        assertEquals("feed", config.name());
        assertEquals(SessionConfig.Type.SOURCE, config.type());

        // The builder seeded from config keeps the name feed while its type is overridden to
        // INTERNAL.
        SessionConfig copy = new SessionConfig(new SessionConfig.Builder(config).type(SessionConfig.Type.INTERNAL));
        assertEquals("feed", copy.name());
        assertEquals(SessionConfig.Type.INTERNAL, copy.type());
    }

    @Test
    public void nullValuesAreRefused() {
        SessionConfig.Builder builder = new SessionConfig.Builder();
        // Both setters throw IllegalArgumentException on null, for the String field as well as for
        // the enum field.
        assertThrows(IllegalArgumentException.class, () -> builder.name(null));
        assertThrows(IllegalArgumentException.class, () -> builder.type(null));
    }

    @Test
    public void dispatchReachesOnlyThisConfigsProducer() {
        SessionConfig.Builder builder = new SessionConfig.Builder();
        ContainerMbusConfig.Producer other = mbus -> mbus.port(19101);
        // A ContainerMbusConfig producer does not produce this config, so dispatch returns false
        // and the name keeps its default.
        assertFalse(builder.dispatchGetConfig(other));
        assertEquals("", new SessionConfig(builder).name());

        SessionConfig.Producer producer = session -> session.name("feed").type(SessionConfig.Type.SOURCE);
        assertTrue(builder.dispatchGetConfig(producer));
        SessionConfig config = new SessionConfig(builder);
        assertEquals("feed", config.name());
        assertEquals(SessionConfig.Type.SOURCE, config.type());
    }

    @Test
    public void enumNodeIsSetByExactName() {
        SessionConfig.Type node = new SessionConfig.Type();
        assertTrue(node.setValue("INTERNAL"));
        assertEquals(SessionConfig.Type.INTERNAL, node.value());
        assertFalse(node.setValue("REMOTE"));
        // Names are matched case sensitively: REMOTE is not a constant and source differs from
        // SOURCE in case, so both calls fail and INTERNAL remains.
        assertFalse(node.setValue("source"));
        assertEquals(SessionConfig.Type.INTERNAL, node.value());
    }
}
