package app.proto.status;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class CostCodeListMessage extends GeneratedMessageLite<CostCodeListMessage, CostCodeListMessage.Builder> implements MessageLiteOrBuilder {
    public static final int COSTCODES_FIELD_NUMBER = 1;
    private static final CostCodeListMessage DEFAULT_INSTANCE;
    private static volatile Parser<CostCodeListMessage> PARSER;
    private Internal.ProtobufList<StatusItemMessage> costCodes_ = emptyProtobufList();

    private CostCodeListMessage() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CostCodeListMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(CostCodeListMessage.DEFAULT_INSTANCE);
        }

        public Builder addCostCode(StatusItemMessage statusItemMessage) {
            copyOnWrite();
            CostCodeListMessage.addCostCodeStatic ((CostCodeListMessage) this.instance, statusItemMessage);
            return this;
        }
    }

    // Static entry point used by the builder to write into its instance.
    static void addCostCodeStatic( CostCodeListMessage costCodeListMessage, StatusItemMessage statusItemMessage) {
        costCodeListMessage.addCostCodeInternal(statusItemMessage);
    }

    private void addCostCodeInternal(StatusItemMessage statusItemMessage) {
        statusItemMessage.getClass();
        ensureCostCodesMutable();
        this.costCodes_.add(statusItemMessage);
    }

    private void ensureCostCodesMutable() {
        Internal.ProtobufList<StatusItemMessage> list = this.costCodes_;
        if (!list.isModifiable()) {
            this.costCodes_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public List<StatusItemMessage> getCostCodesList() {
        return this.costCodes_;
    }

    @Override
    protected final Object dynamicMethod( GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CostCodeListMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"costCodes_", StatusItemMessage.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CostCodeListMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CostCodeListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        CostCodeListMessage costCodeListMessage = new CostCodeListMessage();
        DEFAULT_INSTANCE = costCodeListMessage;
        GeneratedMessageLite.registerDefaultInstance(CostCodeListMessage.class, costCodeListMessage);
    }

    public static CostCodeListMessage publicDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static CostCodeListMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
