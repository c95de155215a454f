/*
 * Checks ContainerMbusConfig through its Builder: the defaults an empty builder builds, values set
 * on the builder that override only their own fields, a builder seeded from a built config,
 * dispatch that reaches only producers of this config, and setting the Optimize_for enum node by
 * name. Each test makes its own builder or node, so no state is shared between tests.
 */
package com.yahoo.container.jdisc;

import com.yahoo.container.jdisc.config.SessionConfig;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ContainerMbusConfigTest {

    @Test
    public void emptyBuilderGivesSchemaDefaults() {
        ContainerMbusConfig.Builder builder = new ContainerMbusConfig.Builder();
        // applyOnRestart starts false; the next test shows it turning true once set.
        assertFalse(builder.getApplyOnRestart());
        ContainerMbusConfig config = builder.build();
        assertEquals(0, config.port());
        assertEquals(1, config.numconnectionspertarget());
        assertEquals(2, config.numthreads());
        assertEquals(ContainerMbusConfig.Optimize_for.LATENCY, config.optimize_for());
        assertEquals(1, config.transport_events_before_wakeup());
        assertEquals(2048, config.maxpendingcount());
        assertFalse(config.enabled());
        assertEquals(100, config.maxpendingsize());
        // A delta of 0.0 requires the built doubles to equal the defaults exactly.
        assertEquals(0.2, config.maxConcurrentFactor(), 0.0);
        assertEquals(80.0, config.documentExpansionFactor(), 0.0);
        assertEquals(150, config.containerCoreMemory());
    }

    @Test
    public void setValuesComeBackAndUnsetKeepDefaults() {
        ContainerMbusConfig.Builder builder = new ContainerMbusConfig.Builder()
                .port(19101).optimize_for(ContainerMbusConfig.Optimize_for.THROUGHPUT).enabled(true).maxConcurrentFactor(0.5);
        builder.setApplyOnRestart(true);
        assertTrue(builder.getApplyOnRestart());
        // A null enum is refused with IllegalArgumentException, and the assertions below show that
        // the failed call left THROUGHPUT in place.
        assertThrows(IllegalArgumentException.class, () -> builder.optimize_for(null));
        ContainerMbusConfig config = builder.build();
        assertEquals(19101, config.port());
        assertEquals(ContainerMbusConfig.Optimize_for.THROUGHPUT, config.optimize_for());
        assertTrue(config.enabled());
        assertEquals(0.5, config.maxConcurrentFactor(), 0.0);
        // numthreads and maxpendingcount were never set, so they still hold their defaults of 2
        // and 2048.
        assertEquals(2, config.numthreads());
        assertEquals(2048, config.maxpendingcount());
    }

    @Test
    public void copiedBuilderCarriesOverUnchangedFields() {
        ContainerMbusConfig original = new ContainerMbusConfig.Builder()
                .port(19101).numthreads(8).optimize_for(ContainerMbusConfig.Optimize_for.THROUGHPUT)
                .documentExpansionFactor(40.0).build();
        // The copying constructor seeds each field from original, then numthreads(4) replaces only
        // that field. containerCoreMemory was never set on original, so its default of 150 carries
        // through.
        ContainerMbusConfig copy = new ContainerMbusConfig.Builder(original).numthreads(4).build();
        assertEquals(4, copy.numthreads());
        assertEquals(19101, copy.port());
        assertEquals(ContainerMbusConfig.Optimize_for.THROUGHPUT, copy.optimize_for());
        assertEquals(40.0, copy.documentExpansionFactor(), 0.0);
        assertEquals(150, copy.containerCoreMemory());
    }

    @Test
    public void dispatchReachesOnlyThisConfigsProducer() {
        ContainerMbusConfig.Builder builder = new ContainerMbusConfig.Builder();
        // A SessionConfig producer belongs to another config, so dispatch returns false and the
        // builder stays empty, with port still 0.
        SessionConfig.Producer other = session -> session.name("other");
        assertFalse(builder.dispatchGetConfig(other));
        assertEquals(0, builder.build().port());

        ContainerMbusConfig.Producer producer = mbus -> mbus.port(19101).numthreads(8);
        // The same builder, untouched by the refused dispatch, now takes the values of the
        // matching producer.
        assertTrue(builder.dispatchGetConfig(producer));
        ContainerMbusConfig config = builder.build();
        assertEquals(19101, config.port());
        assertEquals(8, config.numthreads());
    }

    @Test
    public void enumNodeIsSetByExactName() {
        ContainerMbusConfig.Optimize_for node = new ContainerMbusConfig.Optimize_for();
        // A fresh node holds no value until setValue succeeds.
        assertNull(node.value());
        assertTrue(node.setValue("THROUGHPUT"));
        assertEquals(ContainerMbusConfig.Optimize_for.THROUGHPUT, node.value());
        // BANDWIDTH is not a constant, and latency differs in case from LATENCY, so both calls
        // fail and THROUGHPUT stays.
        assertFalse(node.setValue("BANDWIDTH"));
        assertFalse(node.setValue("latency"));
        assertEquals(ContainerMbusConfig.Optimize_for.THROUGHPUT, node.value());
    }
}
