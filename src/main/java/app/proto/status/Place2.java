package app.proto.status;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class Place2 extends
    GeneratedMessageLite<Place2, Place2.PlaceBuilder> implements
    MessageLiteOrBuilder {
  private Place2() {
    id_ = "";
    name_ = "";
  }
  private int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  private String id_;
  /**
   * <code>string id = 1;</code>
   * @return The id.
   */
  public String getId() {
    return id_;
  }
  private void setId(
      String value) {
    Objects.requireNonNull(value);
    id_ = value;
  }

  public static final int NAME_FIELD_NUMBER = 2;
  private String name_;
  /**
   * <code>string name = 2;</code>
   * @return The name.
   */
  public String getName() {
    return name_;
  }
  private void setName(
      String value) {
    Objects.requireNonNull(value);
    name_ = value;
  }

  public static final int COORDINATE_FIELD_NUMBER = 3;
  private LocationMessage coordinate_;
  /**
   * <code>.LocationMessage coordinate = 3;</code>
   * @return The coordinate.
   */
  public LocationMessage getCoordinate() {
    return coordinate_ == null ? LocationMessage.publicDefaultInstance() : coordinate_;
  }
  private void setCoordinate(LocationMessage value) {
    Objects.requireNonNull(value);
    coordinate_ = value;
    bitField0_ |= 0x00000001;
    }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Place2();
      }
      case NEW_BUILDER: {
        return new PlaceBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
            "bitField0_",
            "id_",
            "name_",
            "coordinate_",
          };
          String info = "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u1009\u0000";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Place2> parser = PARSER;
        if (parser == null) {
          synchronized (Place2.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<Place2>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final Place2 DEFAULT_INSTANCE = new Place2();
  // Registers the default instance used for parsing and building.
  static {
    registerDefaultInstance(Place2.class, DEFAULT_INSTANCE);
  }
  static Place2 defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Place2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static PlaceBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class PlaceBuilder
      extends GeneratedMessageLite.Builder<Place2, PlaceBuilder>
      implements
      MessageLiteOrBuilder {
    // Construct using Place2.newBuilder()
    private PlaceBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public PlaceBuilder setId(
        String value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }

    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public PlaceBuilder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    /**
     * <code>.LocationMessage coordinate = 3;</code>
     * @return This builder for chaining.
     */
    public PlaceBuilder setCoordinate(LocationMessage value) {
      copyOnWrite();
      instance.setCoordinate(value);
      return this;
    }

  }


  private static volatile Parser<Place2> PARSER;
}
