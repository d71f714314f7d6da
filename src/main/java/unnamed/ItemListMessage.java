/*
 * Parses a message whose one known field is a repeated list of VersionRequirement entries. All
 * other fields are kept as raw unknown bytes and are written back after the items. The size is
 * cached after the first getSerializedSize call.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends
    Message2 {
  public static final MessageParser PARSER = new MessageParser((byte) 28);
  public static final ItemListMessage defaultInstance = new ItemListMessage();
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  public final ByteSequence unknownFields;
  public List items;

  static {
    defaultInstance.items = Collections.EMPTY_LIST;
  }

  public ItemListMessage(
      MessageInput input,
      ExtensionLookup extensionRegistry)
      throws InvalidMessageException {
    items = Collections.EMPTY_LIST;
    ByteSequenceOutput unknownFieldsOutput = new ByteSequenceOutput();
    MessageOutput unknownFieldsWriter =
      MessageOutput.create(
          unknownFieldsOutput, 1);
    // Set to 1 once the shared empty list has been replaced by a private ArrayList, so only the
    // first item allocates it and the finally block knows to freeze it.
    int mutableBits = 0;
    try {
      boolean done = false;
      while (!done) {
        try {
          int tag = input.readTag();
          // Tag 0 marks the end of input and 10 is field 1 with the length-delimited wire type (1
          // × 8 + 2). Other tags go to skipField, and a false result from it also ends the loop.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag, unknownFieldsWriter)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (mutableBits != 1) {
                items = new ArrayList<>();
                mutableBits = 1;
              }
              items.add(input.readMessage(VersionRequirement.PARSER, extensionRegistry));
              break;
            }
          }
        } catch (InvalidMessageException e) {
          // Both failure paths attach the partly built message to the exception before rethrowing,
          // and plain I/O errors are wrapped in InvalidMessageException.
          e.unfinishedMessage = this;
          throw e;
        } catch (IOException e) {
          InvalidMessageException wrapped = new InvalidMessageException(e.getMessage());
          wrapped.unfinishedMessage = this;
          throw wrapped;
        }
      }
    } finally {
      // Runs on success and on failure alike, so unknownFields is always assigned and a replaced
      // list is made unmodifiable; a flush error is ignored.
      if (mutableBits == 1) {
        items = Collections.unmodifiableList(items);
      }
      try { unknownFieldsWriter.flush(); } catch (IOException e) {
      } finally { unknownFields = unknownFieldsOutput.toByteSequence(); }
    }
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      size += MessageOutput
        .messageSize(1, (ProtoMessage) items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final MessageBuilder newBuilderForType() {
    TypeBuilder builder = new TypeBuilder((byte) 2);
    builder.content = Collections.EMPTY_LIST;
    return builder;
  }

  @Override
  public final MessageBuilder toBuilder() {
    // The builder starts from an empty list, and mergeItemList then copies this message's contents
    // into it.
    TypeBuilder builder = new TypeBuilder((byte) 2);
    builder.content = Collections.EMPTY_LIST;
    builder.mergeItemList(this);
    return builder;
  }

  @Override
  public final void writeTo(MessageOutput output) {
    // Computes and caches the size before writing; the returned value is not used here.
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(1, (ProtoMessage) items.get(i));
    }
    output.writeRaw(unknownFields);
  }

  public ItemListMessage() {
    this.unknownFields = ByteSequence.EMPTY;
  }

  public ItemListMessage(TypeBuilder builder) {
    this.unknownFields = builder.unknownFields;
  }
}
