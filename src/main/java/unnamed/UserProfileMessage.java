/*
 * Parses and writes an extensible message with three optional sub-messages (header, status and
 * detail) as fields 1 to 3 and a repeated list of ClassProto as field 4. The presence of the
 * optional fields is tracked in bitField0. A field seen twice in the input is merged into the
 * earlier value rather than replacing it. Unknown fields and extensions are kept, checked and
 * written after the regular fields, and validity and size are computed once and cached.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserProfileMessage extends ExtensibleMessage {
  public static final MessageParser PARSER = new MessageParser((byte) 16);
  public static final UserProfileMessage defaultInstance = new UserProfileMessage();
  /**
   * Both caches start at -1; isInitialized stores 0 or 1 here, and getSerializedSize stores the
   * byte count.
   */
  public byte memoizedIsInitialized = -1;
  public int memoizedSerializedSize = -1;
  public final ByteSequence unknownFields;
  public TypeProto header;
  public QualifiedNameProto status;
  public PackageProto detail;
  public List items;
  /**
   * Bit 1 marks the header as present, bit 2 the status and bit 4 the detail; writeTo and
   * getSerializedSize skip any field whose bit is clear.
   */
  public int bitField0;

  static {
    defaultInstance.header = TypeProto.DEFAULT_INSTANCE;
    defaultInstance.status = QualifiedNameProto.DEFAULT_INSTANCE;
    defaultInstance.detail = PackageProto.DEFAULT_INSTANCE;
    defaultInstance.items = Collections.EMPTY_LIST;
  }

  public UserProfileMessage(
      MessageInput input,
      ExtensionLookup extensionRegistry)
      throws InvalidMessageException {
    header = TypeProto.DEFAULT_INSTANCE;
    status = QualifiedNameProto.DEFAULT_INSTANCE;
    detail = PackageProto.DEFAULT_INSTANCE;
    items = Collections.EMPTY_LIST;
    ByteSequenceOutput unknownFieldsOutput = new ByteSequenceOutput();
    MessageOutput unknownFieldsWriter =
        MessageOutput.create(unknownFieldsOutput, 1);
    // Bit 8 is set once items has been swapped from the shared empty list to a private ArrayList.
    int mutableBits = 0;
    try {
      boolean done = false;
      while (!done) {
        try {
          int tag = input.readTag();
          // Each tag is the field number × 8 + 2 (length-delimited), so 10, 18, 26 and 34 are
          // fields 1 to 4.
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Merge into an already present header instead of replacing it
              TypeBuilder subBuilder = null;
              // The old value goes into a builder first and the new one is merged over it, so
              // fields set later win; on the first occurrence the parsed value is used as it is.
              if ((bitField0 & 1) == 1) {
                subBuilder = new TypeBuilder((byte) 3);
                subBuilder.content = StringLists.EMPTY;
                subBuilder.mergeType(header);
              }
              header = (TypeProto) input.readMessage(TypeProto.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeType(header);
                header = subBuilder.buildType();
              }
              bitField0 |= 1;
              break;
            }
            case 18: {
              TypeBuilder subBuilder = null;
              // Same merge as for the header, using a QualifiedName builder and bit 2.
              if ((bitField0 & 2) == 2) {
                subBuilder = new TypeBuilder((byte) 1);
                subBuilder.content = Collections.EMPTY_LIST;
                subBuilder.mergeQualifiedName(status);
              }
              status = (QualifiedNameProto) input.readMessage(QualifiedNameProto.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeQualifiedName(status);
                status = subBuilder.buildQualifiedName();
              }
              bitField0 |= 2;
              break;
            }
            case 26: {
              PackageProtoBuilder subBuilder = null;
              // Same merge for detail, through a PackageProtoBuilder and bit 4.
              if ((bitField0 & 4) == 4) {
                subBuilder = PackageProtoBuilder.create();
                subBuilder.mergeFrom(detail);
              }
              detail = (PackageProto) input.readMessage(PackageProto.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(detail);
                detail = subBuilder.build();
              }
              bitField0 |= 4;
              break;
            }
            case 34: {
              if ((mutableBits & 8) != 8) {
                items = new ArrayList<>();
                mutableBits |= 8;
              }
              items.add(input.readMessage(ClassProto.PARSER, extensionRegistry));
              break;
            }
            default: {
              // Unrecognized tags go to parseUnknownField together with the registry; a false
              // return ends parsing early.
              if (!parseUnknownField(input, unknownFieldsWriter, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        } catch (InvalidMessageException e) {
          e.unfinishedMessage = this;
          throw e;
        } catch (IOException e) {
          InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
          wrapped.unfinishedMessage = this;
          throw wrapped;
        }
      }
    } finally {
      // Runs even after a parse error: items is frozen only if it was replaced, the unknown bytes
      // are always captured with flush errors ignored, and extensions are made immutable.
      if ((mutableBits & 8) == 8) {
        items = Collections.unmodifiableList(items);
      }
      try { unknownFieldsWriter.flush(); } catch (IOException e) {
      } finally { unknownFields = unknownFieldsOutput.toByteSequence(); }
      makeExtensionsImmutable();
    }
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The header is never checked; status and detail are checked only when present, and every item
    // and the extensions must pass. The first failure caches 0.
    if ((bitField0 & 2) == 2 && !status.isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if ((bitField0 & 4) == 4 && !detail.isInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < items.size(); i++) {
      if (!((ClassProto) items.get(i)).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (!extensionsAreInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final ProtoMessage getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((bitField0 & 1) == 1) {
      size += MessageOutput
        .messageSize(1, header);
    }
    if ((bitField0 & 2) == 2) {
      size += MessageOutput
        .messageSize(2, status);
    }
    if ((bitField0 & 4) == 4) {
      size += MessageOutput
        .messageSize(3, detail);
    }
    for (int i = 0; i < items.size(); i++) {
      size += MessageOutput
        .messageSize(4, (ProtoMessage) items.get(i));
    }
    // Example: with only status set and two items, the size is the message size of status as field
    // 2, plus two field-4 item sizes, plus the extension and unknown byte counts.
    size += extensionsSerializedSize();
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final MessageBuilder newBuilderForType() {
    // Both builder methods return a ClassProtoBuilder, and toBuilder copies this message into it
    // with mergeFrom.
    return ClassProtoBuilder.create();
  }

  @Override
  public final MessageBuilder toBuilder() {
    ClassProtoBuilder builder = ClassProtoBuilder.create();
    builder.mergeFrom(this);
    return builder;
  }

  @Override
  public final void writeTo(MessageOutput output) {
    // Called for its caching side effect; the value is discarded.
    getSerializedSize();
    ExtensionWriter extensionWriter =
      new ExtensionWriter(this);
    if ((bitField0 & 1) == 1) {
      output.writeMessage(1, header);
    }
    if ((bitField0 & 2) == 2) {
      output.writeMessage(2, status);
    }
    if ((bitField0 & 4) == 4) {
      output.writeMessage(3, detail);
    }
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(4, (ProtoMessage) items.get(i));
    }
    // Extensions go out through the writer with the limit 200, after field 4 and before the raw
    // unknown bytes.
    extensionWriter.writeUntil(200, output);
    output.writeRaw(unknownFields);
  }

  public UserProfileMessage() {
    unknownFields = ByteSequence.EMPTY;
  }

  /**
   * Passes the builder to the parent constructor and takes its unknown fields.
   */
  public UserProfileMessage(ClassProtoBuilder builder) {
    super(builder);
    unknownFields = builder.unknownFields;
  }
}
