/*
 * Holds a message with a name and several integer fields, and tracks which fields were set as
 * presence bits in bitField. Static setters write a field and set its bit, and hasPageFaults reads
 * one of those bits back. The static initializer creates the single default instance and registers
 * it with GeneratedProto before any builder or parser can use it. dynamicMethod dispatches
 * generated-message operations by method ordinal and returns instances, builders, schema info or
 * the lazily created shared parser.
 */
package app.ui.binding;

import java.util.Objects;

public final class ClientMetric extends GeneratedProto<ClientMetric, ClientMetric.Builder> implements ProtoMessageOrBuilder {
    /**
     * Presence bits: 1 for name, 8 for memoryUsage, 16 for pageFaults, 32 for swapCount. For
     * example, calling setName and then setPageFaults leaves the value 17.
     */
    private int bitField;
    private int count;
    private int memoryUsage;
    private String name;
    private int pageFaults;
    private int swapCount;
    private int mode;


    public ClientMetric() {
        // The name starts as an empty string, so it is never null even before setName runs.
        this.name = "";
    }

    public static final class Builder extends GeneratedProto.Builder<ClientMetric, Builder> implements ProtoMessageOrBuilder {
        public Builder() {
            super(ClientMetric.defaultInstance());
        }

        public Builder(BuilderTag tag) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedProto.Method method, Object arg, Object arg2) {
        // Ordinal 3 gives a new instance, 4 a new builder, 2 schema info, 5 the default instance,
        // 6 the shared parser, 0 the byte 1 and 1 null; any other ordinal throws
        // UnsupportedOperationException.
        switch (method.ordinal()) {
            case 3:
                return new ClientMetric();
            case 4:
                return new Builder(null);
            case 2:
                Object[] fields = {"", "", "", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fields);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read once without the lock and
                // checked again under the class lock, so concurrent callers end up sharing a
                // single parser.
                ProtoParser<ClientMetric> result = parser;
                if (result == null) {
                    synchronized (ClientMetric.class) {
                        result = parser;
                        if (result == null) {
                            result = new GeneratedProto.DefaultParser<>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case 0:
                return (byte) 1;
            case 1:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        return (Builder) ((GeneratedProto.Builder) DEFAULT_INSTANCE.createBuilder());
    }

    public static ClientMetric getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final ClientMetric DEFAULT_INSTANCE;

    /**
     * Volatile, so the parser that case 6 publishes is seen fully built by threads that skip the
     * lock.
     */
    private static volatile ProtoParser<ClientMetric> parser;

    public final boolean hasPageFaults() {
        return (this.bitField & 16) != 0;
    }

    static {
        ClientMetric clientMetric = new ClientMetric();
        DEFAULT_INSTANCE = clientMetric;
        GeneratedProto.registerDefaultInstance(ClientMetric.class, clientMetric);
    }

    public static void setName(ClientMetric clientMetric, String str) {
        Objects.requireNonNull(clientMetric);
        // A null name is rejected before the presence bit is set, so a failed call leaves the
        // message unchanged.
        Objects.requireNonNull(str);
        clientMetric.bitField |= 1;
        clientMetric.name = str;
    }

    public static void setMemoryUsage(ClientMetric clientMetric, int i) {
        clientMetric.bitField |= 8;
        clientMetric.memoryUsage = i;
    }

    public static void setSwapCount(ClientMetric clientMetric, int i) {
        clientMetric.bitField |= 32;
        clientMetric.swapCount = i;
    }

    public static void setPageFaults(ClientMetric clientMetric, int i) {
        clientMetric.bitField |= 16;
        clientMetric.pageFaults = i;
    }


    public static ClientMetric defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
