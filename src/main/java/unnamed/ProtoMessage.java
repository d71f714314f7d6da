/*
 * Immutable protocol-buffer message holding one optional int32 field, number 1, plus extension
 * fields and preserved unknown fields. The stream constructor parses the wire format: it records
 * field 1 in presenceBits and routes other tags through the extension parser into an unknown-field
 * buffer. Builders create messages through the other constructor. Initialization and size results
 * are memoized on the instance.
 */
package unnamed;


import java.io.IOException;

public final class ProtoMessage extends ExtendableMessage {
    public static final MessageParser wireTypeDescriptor = new MessageParser((byte) 12);
    public static final ProtoMessage defaultInstance;
    /**
     * Tri-state cache: -1 not yet computed, 0 known uninitialized, 1 known initialized.
     */
    public byte memoizedIsInitialized;
    public int memoizedSize;
    public final FieldSet unknownFields;
    public int intValue;
    /**
     * Bit 1 set means field 1 was present, so an explicit 0 is still written and counted.
     */
    public int presenceBits;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        defaultInstance = protoMessage;
        protoMessage.intValue = 0;
    }

    @Override
    public final Builder getDefaultInstanceForType() {
        return defaultInstance;
    }

    public ProtoMessage(ExtendableProtoMessageBuilder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public ProtoMessage() {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.unknownFields = FieldSet.EMPTY;
    }

    public ProtoMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSize = -1;
        this.intValue = 0;
        UnknownFieldSetBuilder builder = new UnknownFieldSetBuilder();
        // Unrecognized fields are written into this buffer and become unknownFields once parsing
        // stops.
        CodedOutputStream newInstance = CodedOutputStream.newInstance(builder, 1);
        boolean done = false;
        try {
            while (!done) {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Tags other than 0 and 8 go to the extension parser; a false return
                            // stops parsing.
                            if (!parseExtension(input, newInstance, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                continue;
                            }
                        // field 1, varint
                        case 8:
                            this.presenceBits |= 1;
                            this.intValue = input.readInt32();
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels with the exception so a builder can merge
                    // what was read before the error.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // Plain I/O errors are rewrapped the same way, keeping the partial message.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                    invalidProtocolBufferException.unfinishedMessage = this;
                    throw invalidProtocolBufferException;
                }
            }
        } finally {
            try {
                newInstance.flush();
            } catch (IOException e3) {
            } finally {
                // Runs even when parsing throws, so a partial message attached to an exception
                // still has the unknown fields read so far and is made immutable.
                this.unknownFields = builder.toFieldSet();
            }
            makeImmutable();
        }
    }

    @Override
    public final boolean isInitialized3() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        if (!isInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final int getSerializedSize3() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // E.g. intValue 5 costs one tag byte and one varint byte, 2 in all, while a negative value
        // takes 11 because int32 is sign-extended to ten varint bytes. Extension sizes come from
        // the superclass and unknown fields are added last.
        int intValue = (((this.presenceBits & 1) == 1) ? (0 + CodedOutputStream.computeInt32Size(1, this.intValue)) : 0) + getSerializedSize();
        return this.memoizedSize = intValue + this.unknownFields.size();
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return new ExtendableProtoMessageBuilder();
    }

    @Override
    public final MessageBuilder toBuilder() {
        ExtendableProtoMessageBuilder builder = new ExtendableProtoMessageBuilder();
        builder.mergeFromMessage(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // The size pass runs first so memoizedSize is set before any bytes are written.
        getSerializedSize3();
        HttpClientFactory extensionWriter = new HttpClientFactory(this);
        if ((this.presenceBits & 1) == 1) {
            output.writeInt32(1, this.intValue);
        }
        // Extensions go after field 1 and before the preserved unknown fields.
        extensionWriter.writeUntil(200, output);
        output.writeRawBytes(this.unknownFields);
    }
}
