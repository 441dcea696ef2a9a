package app.proto.status;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class StatusItemMessage extends GeneratedMessageLite<StatusItemMessage, StatusItemMessage.Builder> implements MessageLiteOrBuilder {
    public static final int CODE_FIELD_NUMBER = 2;
    private static final StatusItemMessage DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 3;
    private static volatile Parser<StatusItemMessage> PARSER;
    private String code_ = "";
    private int id_;
    private String name_ = "";

    private StatusItemMessage() {
    }

    private void setId(int i) {
        this.id_ = i;
    }

    private void setCode( String str) {
        str.getClass();
        this.code_ = str;
    }

    private void setName( String str) {
        str.getClass();
        this.name_ = str;
    }

    // Static entry points used by the builder to write into its instance.
    static void setId(StatusItemMessage statusItemMessage, int i) {
        statusItemMessage.setId(i);
    }

    static void setCode(StatusItemMessage statusItemMessage, String str) {
        statusItemMessage.setCode(str);
    }

    static void setName(StatusItemMessage statusItemMessage, String str) {
        statusItemMessage.setName(str);
    }

    @Override
    protected final Object dynamicMethod( GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StatusItemMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"id_", "code_", "name_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<StatusItemMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (StatusItemMessage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<StatusItemMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(StatusItemMessage.DEFAULT_INSTANCE);
        }

        public Builder setId(int i) {
            copyOnWrite();
            StatusItemMessage.setId((StatusItemMessage) this.instance, i);
            return this;
        }

        public Builder setCode(String str) {
            copyOnWrite();
            StatusItemMessage.setCode((StatusItemMessage) this.instance, str);
            return this;
        }

        public Builder setName(String str) {
            copyOnWrite();
            StatusItemMessage.setName((StatusItemMessage) this.instance, str);
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }



    public int getId() {
        return this.id_;
    }

    public  String getCode() {
        return this.code_;
    }

    public  String getName() {
        return this.name_;
    }

    static {
        StatusItemMessage statusItemMessage = new StatusItemMessage();
        DEFAULT_INSTANCE = statusItemMessage;
        GeneratedMessageLite.registerDefaultInstance(StatusItemMessage.class, statusItemMessage);
    }

    static StatusItemMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
