package app.proto.status;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class WorkSiteSnapshot extends
    GeneratedMessageLite<WorkSiteSnapshot, WorkSiteSnapshot.WorkSiteSnapshotBuilder> implements
    MessageLiteOrBuilder {
  private WorkSiteSnapshot() {
    workSiteProjects_ = emptyProtobufList();
  }
  public static final int TIMESTAMP_FIELD_NUMBER = 1;
  private long timeStamp_;
  /**
   * @return The timeStamp.
   */
  public long getTimeStamp() {
    return timeStamp_;
  }
  private void setTimeStamp(long value) {
    
    timeStamp_ = value;
  }
  

  public static final int ORGID_FIELD_NUMBER = 2;
  private long orgId_;
  /**
   * @return The orgId.
   */
  public long getOrgId() {
    return orgId_;
  }
  private void setOrgId(long value) {
    
    orgId_ = value;
  }
  

  public static final int WORKSITEPROJECTS_FIELD_NUMBER = 3;
  private Internal.ProtobufList<WorkSiteProject> workSiteProjects_;
  /**
   * <code>repeated .WorkSiteProject workSiteProjects = 3;</code>
   */
  public List<WorkSiteProject> getWorkSiteProjectsList() {
    return workSiteProjects_;
  }
  private void ensureWorkSiteProjectsIsMutable() {
    Internal.ProtobufList<WorkSiteProject> tmp = workSiteProjects_;
    if (!tmp.isModifiable()) {
      workSiteProjects_ =
          mutableCopy(tmp);
     }
  }
  private void addWorkSiteProject(
          WorkSiteProject value) {
    Objects.requireNonNull(value);
    ensureWorkSiteProjectsIsMutable();
    workSiteProjects_.add(value);
  }

  public static final int COSTCODES_FIELD_NUMBER = 4;
  private abstract static class CostCodesEntryDefaults {
    static final MapEntryLite<
        String, CostCodeListMessage> COST_CODES_ENTRY =
            MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.MESSAGE,
                CostCodeListMessage.publicDefaultInstance());
  }
  private MapFieldLite<
      String, CostCodeListMessage> costCodes_ =
          MapFieldLite.emptyMapField();
  private MapFieldLite<String, CostCodeListMessage>
  internalGetCostCodes() {
    return costCodes_;
  }
  private MapFieldLite<String, CostCodeListMessage>
  internalGetMutableCostCodes() {
    if (!costCodes_.isMutable()) {
      costCodes_ = costCodes_.mutableCopy();
    }
    return costCodes_;
  }
  private Map<String, CostCodeListMessage> getMutableCostCodesMap() {
    return internalGetMutableCostCodes();
  }
  /**
   * <code>map<string, .CostCodeListMessage> costCodes = 4;</code>
   */
  public java.util.Map<String, CostCodeListMessage> getCostCodesMap() {
    return Collections.unmodifiableMap(
        internalGetCostCodes());
  }
  public static WorkSiteSnapshot parseFrom(InputStream in) throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, in);
  }
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new WorkSiteSnapshot();
      }
      case NEW_BUILDER: {
        return new WorkSiteSnapshotBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[]{
            "timeStamp_",
            "orgId_",
            "workSiteProjects_",
            WorkSiteProject.class,
            "costCodes_",
            CostCodesEntryDefaults.COST_CODES_ENTRY,
          };
          String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0001\u0001\u0000\u0001\u0002\u0002\u0002\u0003\u001b\u00042";
          return GeneratedMessageLite.newMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<WorkSiteSnapshot> parser = PARSER;
        if (parser == null) {
          synchronized (WorkSiteSnapshot.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<WorkSiteSnapshot>(DEFAULT_INSTANCE);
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


  private static final WorkSiteSnapshot DEFAULT_INSTANCE = new WorkSiteSnapshot();
  // Registers the default instance used for parsing and building.
  static {
    registerDefaultInstance(WorkSiteSnapshot.class, DEFAULT_INSTANCE);
  }
  static WorkSiteSnapshot defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static WorkSiteSnapshot getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static WorkSiteSnapshotBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class WorkSiteSnapshotBuilder
      extends GeneratedMessageLite.Builder<WorkSiteSnapshot, WorkSiteSnapshotBuilder>
      implements
      MessageLiteOrBuilder {
    // Construct using WorkSiteSnapshot.newBuilder()
    private WorkSiteSnapshotBuilder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .WorkSiteProject workSiteProjects = 3;</code>
     * @return This builder for chaining.
     */
    public WorkSiteSnapshotBuilder addWorkSiteProject(WorkSiteProject value) {
      copyOnWrite();
      instance.addWorkSiteProject(value);
      return this;
    }

    /**
     * <code>map<string, .CostCodeListMessage> costCodes = 4;</code>
     * @return This builder for chaining.
     */
    public WorkSiteSnapshotBuilder putCostCodes(
        String key, CostCodeListMessage value) {
      Objects.requireNonNull(key);
      Objects.requireNonNull(value);
      copyOnWrite();
      instance.getMutableCostCodesMap().put(key, value);
      return this;
    }

    /**
     * @param value The orgId to set.
     * @return This builder for chaining.
     */
    public WorkSiteSnapshotBuilder setOrgId(long value) {
      copyOnWrite();
      instance.setOrgId(value);
      return this;
    }

    /**
     * @param value The timeStamp to set.
     * @return This builder for chaining.
     */
    public WorkSiteSnapshotBuilder setTimeStamp(long value) {
      copyOnWrite();
      instance.setTimeStamp(value);
      return this;
    }

  }


  private static volatile Parser<WorkSiteSnapshot> PARSER;
}
