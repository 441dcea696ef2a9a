package app.proto.status;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LocationMessage extends GeneratedMessageLite<LocationMessage, LocationMessage.Builder> implements MessageLiteOrBuilder {
    private static final LocationMessage DEFAULT_INSTANCE;
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static volatile Parser<LocationMessage> PARSER;
    private float latitude_;
    private float longitude_;

    private LocationMessage() {
    }

    private void setLatitude( float f) {
        this.latitude_ = f;
    }

    private void setLongitude( float f) {
        this.longitude_ = f;
    }

    // Static entry points used by the builder to write into its instance.
    static void setLatitude(LocationMessage locationMessage, float f) {
        locationMessage.setLatitude(f);
    }

    static void setLongitude(LocationMessage locationMessage, float f) {
        locationMessage.setLongitude(f);
    }


    @Override
    protected final Object dynamicMethod( GeneratedMessageLite.MethodToInvoke method, Object obj, Object obj2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"latitude_", "longitude_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0001", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationMessage.class) {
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

    public float getLatitude() {
        return this.latitude_;
    }

    public float getLongitude() {
        return this.longitude_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LocationMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(LocationMessage.DEFAULT_INSTANCE);
        }

        public Builder setLatitude( float f) {
            copyOnWrite();
            LocationMessage.setLatitude((LocationMessage) this.instance, f);
            return this;
        }

        public Builder setLongitude( float f) {
            copyOnWrite();
            LocationMessage.setLongitude((LocationMessage) this.instance, f);
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        LocationMessage locationMessage = new LocationMessage();
        DEFAULT_INSTANCE = locationMessage;
        GeneratedMessageLite.registerDefaultInstance(LocationMessage.class, locationMessage);
    }


    public static LocationMessage publicDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static LocationMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
