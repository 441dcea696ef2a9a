package app.proto.status;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class WorkSite extends
    GeneratedMessageLite<WorkSite, WorkSite.WorkSiteBuilder> implements
    MessageLiteOrBuilder {
  private WorkSite() {
    type_ = "";
    name_ = "";
  }
  private int bitField0_;
  public static final int ID_FIELD_NUMBER = 1;
  private int id_;
  /**
   * @return The id.
   */
  public int getId() {
    return id_;
  }
  private void setId(int value) {
    
    id_ = value;
  }
  

  public static final int ORG_ID_FIELD_NUMBER = 2;
  private int orgId_;
  /**
   * @return The orgId.
   */
  public int getOrgId() {
    return orgId_;
  }
  private void setOrgId(int value) {
    
    orgId_ = value;
  }
  

  public static final int TYPE_FIELD_NUMBER = 3;
  private String type_;
  /**
   * <code>string type = 3;</code>
   * @return The type.
   */
  public String getType() {
    return type_;
  }
  private void setType(
      String value) {
    Objects.requireNonNull(value);
    type_ = value;
  }
  

  public static final int NAME_FIELD_NUMBER = 4;
  private String name_;
  /**
   * <code>string name = 4;</code>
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
  

  public static final int PLACE_FIELD_NUMBER = 5;
  private Place2 place_;
  /**
   * @return The place.
   */
  public Place2 getPlace() {
    return place_ == null ? Place2.getDefaultInstance() : place_;
  }
  private void setPlace(Place2 value) {
    Objects.requireNonNull(value);
    place_ = value;
    bitField0_ |= 0x00000001;
    }

  public static final int GEOFENCE_RADIUS_METERS_FIELD_NUMBER = 6;
  private float geofenceRadiusMeters_;

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new WorkSite();
      }
      case NEW_BUILDER: {
        return new WorkSiteBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
            "bitField0_",
            "id_",
            "orgId_",
            "type_",
            "name_",
            "place_",
            "geofenceRadiusMeters_",
          };
          String info = "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0208\u0004\u0208\u0005\u1009\u0000\u0006\u0001";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<WorkSite> parser = PARSER;
        if (parser == null) {
          synchronized (WorkSite.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<WorkSite>(DEFAULT_INSTANCE);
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


  private static final WorkSite DEFAULT_INSTANCE = new WorkSite();
  // Registers the default instance used for parsing and building.
  static {
    registerDefaultInstance(WorkSite.class, DEFAULT_INSTANCE);
  }
  static WorkSite defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static WorkSite getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static WorkSiteBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class WorkSiteBuilder
      extends GeneratedMessageLite.Builder<WorkSite, WorkSiteBuilder>
      implements
      MessageLiteOrBuilder {
    // Construct using WorkSite.newBuilder()
    private WorkSiteBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public WorkSiteBuilder setId(int value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }

    /**
     * @param value The orgId to set.
     * @return This builder for chaining.
     */
    public WorkSiteBuilder setOrgId(int value) {
      copyOnWrite();
      instance.setOrgId(value);
      return this;
    }

    /**
     * <code>string type = 3;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public WorkSiteBuilder setType(
        String value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }

    /**
     * <code>string name = 4;</code>
     * @return This builder for chaining.
     */
    public WorkSiteBuilder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    /**
     * @return This builder for chaining.
     */
    public WorkSiteBuilder setPlace(Place2 value) {
      copyOnWrite();
      instance.setPlace(value);
      return this;
    }

  }


  private static volatile Parser<WorkSite> PARSER;
}
