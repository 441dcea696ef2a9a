package app.proto.status;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class WorkSiteProject extends
    GeneratedMessageLite<WorkSiteProject, WorkSiteProject.WorkSiteProjectBuilder> implements
    MessageLiteOrBuilder {
  private WorkSiteProject() {
  }
  private int bitField0_;
  public static final int WORKSITE_FIELD_NUMBER = 1;
  private WorkSite workSite_;
  /**
   * <code>.WorkSite workSite = 1;</code>
   * @return The workSite.
   */
  public WorkSite getWorkSite() {
    return workSite_ == null ? WorkSite.getDefaultInstance() : workSite_;
  }
  private void setWorkSite(WorkSite value) {
    Objects.requireNonNull(value);
    workSite_ = value;
    bitField0_ |= 0x00000001;
    }

  public static final int PROJECT_FIELD_NUMBER = 2;
  private Project project_;
  /**
   * <code>.Project project = 2;</code>
   * @return The project.
   */
  public Project getProject() {
    return project_ == null ? Project.getDefaultInstance() : project_;
  }
  private void setProject(Project value) {
    Objects.requireNonNull(value);
    project_ = value;
    bitField0_ |= 0x00000002;
    }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new WorkSiteProject();
      }
      case NEW_BUILDER: {
        return new WorkSiteProjectBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
            "bitField0_",
            "workSite_",
            "project_",
          };
          String info = "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<WorkSiteProject> parser = PARSER;
        if (parser == null) {
          synchronized (WorkSiteProject.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<WorkSiteProject>(DEFAULT_INSTANCE);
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


  private static final WorkSiteProject DEFAULT_INSTANCE = new WorkSiteProject();
  // Registers the default instance used for parsing and building.
  static {
    registerDefaultInstance(WorkSiteProject.class, DEFAULT_INSTANCE);
  }
  static WorkSiteProject defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static WorkSiteProjectBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class WorkSiteProjectBuilder
      extends GeneratedMessageLite.Builder<WorkSiteProject, WorkSiteProjectBuilder>
      implements
      MessageLiteOrBuilder {
    // Construct using WorkSiteProject.newBuilder()
    private WorkSiteProjectBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.WorkSite workSite = 1;</code>
     * @return This builder for chaining.
     */
    public WorkSiteProjectBuilder setWorkSite(WorkSite value) {
      copyOnWrite();
      instance.setWorkSite(value);
      return this;
    }

    /**
     * <code>.Project project = 2;</code>
     * @return This builder for chaining.
     */
    public WorkSiteProjectBuilder setProject(Project value) {
      copyOnWrite();
      instance.setProject(value);
      return this;
    }

  }


  private static volatile Parser<WorkSiteProject> PARSER;
}
