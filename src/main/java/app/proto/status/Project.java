package app.proto.status;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class Project extends
    GeneratedMessageLite<Project, Project.ProjectBuilder> implements
    MessageLiteOrBuilder {
  private Project() {
    name_ = "";
    customerName_ = "";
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
  

  public static final int CUSTOMERNAME_FIELD_NUMBER = 3;
  private String customerName_;
  /**
   * <code>string customerName = 3;</code>
   * @return The customerName.
   */
  public String getCustomerName() {
    return customerName_;
  }
  private void setCustomerName(
      String value) {
    Objects.requireNonNull(value);
    bitField0_ |= 0x00000001;
    customerName_ = value;
  }
  
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Project();
      }
      case NEW_BUILDER: {
        return new ProjectBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
            "bitField0_",
            "id_",
            "name_",
            "customerName_",
          };
          String info = "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u1208\u0000";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Project> parser = PARSER;
        if (parser == null) {
          synchronized (Project.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<Project>(DEFAULT_INSTANCE);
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


  private static final Project DEFAULT_INSTANCE = new Project();
  // Registers the default instance used for parsing and building.
  static {
    registerDefaultInstance(Project.class, DEFAULT_INSTANCE);
  }
  static Project defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Project getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ProjectBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class ProjectBuilder
      extends GeneratedMessageLite.Builder<Project, ProjectBuilder>
      implements
      MessageLiteOrBuilder {
    // Construct using Project.newBuilder()
    private ProjectBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public ProjectBuilder setId(int value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }

    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public ProjectBuilder setName(
        String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    /**
     * <code>string customerName = 3;</code>
     * @param value The customerName to set.
     * @return This builder for chaining.
     */
    public ProjectBuilder setCustomerName(
        String value) {
      copyOnWrite();
      instance.setCustomerName(value);
      return this;
    }

  }


  private static volatile Parser<Project> PARSER;
}
