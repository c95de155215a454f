/*
 * Runs one component through the config system from start to finish. MessagingComponent implements
 * the Producer interfaces of both configs, so main hands it to each builder through
 * dispatchGetConfig. It then builds both configs, prints their fields and sets an enum node by
 * name. Each config takes the state its builder has at build time, so every builder must be filled
 * before build is called or before it is passed to the SessionConfig constructor.
 */
import com.yahoo.config.ConfigInstance;
import com.yahoo.container.jdisc.ContainerMbusConfig;
import com.yahoo.container.jdisc.config.SessionConfig;

import java.util.List;

/** The config system's part: producers fill the builders, the configs are built, an enum is set by name. */
public class ConfigExample {

    /** A component producing both configs. */
    static class MessagingComponent implements ContainerMbusConfig.Producer, SessionConfig.Producer {
        /**
         * Called back by ContainerMbusConfig.Builder.dispatchGetConfig. Fields not set here keep
         * their defaults when the config is built.
         */
        public void getConfig(ContainerMbusConfig.Builder builder) {
            builder.port(19101).numthreads(8).optimize_for(ContainerMbusConfig.Optimize_for.THROUGHPUT).enabled(true);
        }

        public void getConfig(SessionConfig.Builder builder) {
            builder.name("feed").type(SessionConfig.Type.SOURCE);
        }
    }

    public static void main(String[] args) {
        ContainerMbusConfig.Builder mbusBuilder = new ContainerMbusConfig.Builder();
        SessionConfig.Builder sessionBuilder = new SessionConfig.Builder();
        // The variable is typed as the bare marker interface, so the loop cannot call either
        // getConfig itself. Each builder picks the overload for its own config, and both
        // dispatches print true because this component produces both configs.
        ConfigInstance.Producer producer = new MessagingComponent();
        for (ConfigInstance.Builder builder : List.of(mbusBuilder, sessionBuilder))
            System.out.println(builder.getDefNamespace() + "." + builder.getDefName() + " produced: " + builder.dispatchGetConfig(producer));

        ContainerMbusConfig mbus = mbusBuilder.build();
        // Fields left unset print their defaults, such as numconnectionspertarget=1 and
        // maxpendingcount=2048.
        System.out.println("port=" + mbus.port() + " numconnectionspertarget=" + mbus.numconnectionspertarget()
                + " numthreads=" + mbus.numthreads() + " optimize_for=" + mbus.optimize_for()
                + " transport_events_before_wakeup=" + mbus.transport_events_before_wakeup()
                + " maxpendingcount=" + mbus.maxpendingcount() + " enabled=" + mbus.enabled()
                + " maxpendingsize=" + mbus.maxpendingsize() + " maxConcurrentFactor=" + mbus.maxConcurrentFactor()
                + " documentExpansionFactor=" + mbus.documentExpansionFactor()
                + " containerCoreMemory=" + mbus.containerCoreMemory());

        SessionConfig session = new SessionConfig(sessionBuilder);
        System.out.println("name=" + session.name() + " type=" + session.type());

        SessionConfig.Type type = new SessionConfig.Type();
        // The first call matches a constant, so it prints true and then INTERNAL. The lowercase
        // name matches no constant, so the second call prints false and leaves INTERNAL in place.
        System.out.println("setValue(\"INTERNAL\")=" + type.setValue("INTERNAL") + " -> " + type.value()
                + ", setValue(\"internal\")=" + type.setValue("internal"));
    }
}
