/*
 * Protocol-buffer message with six optional fields: two version ints, a level enum, an error code,
 * a message int and a version-kind enum. bitField0_ records which fields are present. The stream
 * constructor reads wire tags into fields and keeps enum numbers it does not know as raw unknown
 * bytes. getSerializedSize memoizes the byte count, and writeTo emits the present fields in
 * field-number order followed by the unknown bytes. DEFAULT_INSTANCE holds the defaults with no
 * presence bits set.
 */
package unnamed;


import java.io.IOException;

public final class VersionRequirement extends Message2 {
    public static final Parser PARSER;
    public static final VersionRequirement DEFAULT_INSTANCE;
    /**
     * The value -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * The value -1 means the size has not been computed yet. Once computed, it is reused, so
     * fields must not change afterwards.
     */
    public int memoizedSerializedSize;
    public final FieldSet unknownFields;
    public int version_;
    public int versionFull_;
    public VersionRequirementLevel level_;
    public int errorCode_;
    public int message_;
    public VersionRequirementVersionKind versionKind_;
    /**
     * Presence bits: 1 is version_, 2 is versionFull_, 4 is level_, 8 is errorCode_, 16 is
     * message_ and 32 is versionKind_.
     */
    public int bitField0_;

    static {
        // The default instance is built through the no-argument constructor, so its unknown fields
        // are empty and bitField0_ stays 0.
        Parser parser = new Parser((byte) 27);
        PARSER = parser;
        VersionRequirement versionRequirement = new VersionRequirement();
        DEFAULT_INSTANCE = versionRequirement;
        versionRequirement.version_ = 0;
        versionRequirement.versionFull_ = 0;
        versionRequirement.level_ = VersionRequirementLevel.ERROR;
        versionRequirement.errorCode_ = 0;
        versionRequirement.message_ = 0;
        versionRequirement.versionKind_ = VersionRequirementVersionKind.LANGUAGE_VERSION;
    }

    public VersionRequirement(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.version_ = 0;
        this.versionFull_ = 0;
        this.level_ = VersionRequirementLevel.ERROR;
        this.errorCode_ = 0;
        this.message_ = 0;
        this.versionKind_ = VersionRequirementVersionKind.LANGUAGE_VERSION;
        UnknownFieldSetBuilder unknownFieldSetBuilder = new UnknownFieldSetBuilder();
        // Bytes for unknown tags and unrecognized enum numbers are written here and become
        // unknownFields at the end.
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFieldSetBuilder, 1);
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Each tag is the field number shifted left by 3, combined with the wire type.
                    // Tag 8 is field 1 as a varint, and 16, 24, 32, 40 and 48 are fields 2 to 6. A
                    // tag of 0 means the input has ended.
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField0_ |= 1;
                        this.version_ = codedInputStream.readInt32();
                    } else if (tag == 16) {
                        this.bitField0_ |= 2;
                        this.versionFull_ = codedInputStream.readInt32();
                    } else if (tag == 24) {
                        int levelValue = codedInputStream.readInt32();
                        VersionRequirementLevel versionRequirementLevel;
                        if (levelValue == 0) {
                            versionRequirementLevel = VersionRequirementLevel.WARNING;
                        } else if (levelValue == 1) {
                            versionRequirementLevel = VersionRequirementLevel.ERROR;
                        } else {
                            // Only numbers 0, 1 and 2 map to a level. Any other number gives null.
                            versionRequirementLevel = levelValue != 2 ? null : VersionRequirementLevel.HIDDEN;
                        }
                        // An unrecognized level keeps its tag and number in the unknown bytes and
                        // leaves bit 4 clear, so level_ stays at its ERROR default. For example,
                        // level number 7 is written out as 24 then 7.
                        if (versionRequirementLevel == null) {
                            output.writeRawVarint32(tag);
                            output.writeRawVarint32(levelValue);
                        } else {
                            this.bitField0_ |= 4;
                            this.level_ = versionRequirementLevel;
                        }
                    } else if (tag == 32) {
                        this.bitField0_ |= 8;
                        this.errorCode_ = codedInputStream.readInt32();
                    } else if (tag == 40) {
                        this.bitField0_ |= 16;
                        this.message_ = codedInputStream.readInt32();
                    } else if (tag != 48) {
                        // Any other tag is copied into the unknown bytes. A false result stops the
                        // loop.
                        if (!codedInputStream.skipField(tag, output)) {
                            done = true;
                        }
                    } else {
                        int kindValue = codedInputStream.readInt32();
                        VersionRequirementVersionKind versionRequirementVersionKind = null;
                        if (kindValue == 0) {
                            versionRequirementVersionKind = VersionRequirementVersionKind.LANGUAGE_VERSION;
                        } else if (kindValue == 1) {
                            versionRequirementVersionKind = VersionRequirementVersionKind.COMPILER_VERSION;
                        } else if (kindValue == 2) {
                            versionRequirementVersionKind = VersionRequirementVersionKind.API_VERSION;
                        }
                        if (versionRequirementVersionKind == null) {
                            output.writeRawVarint32(tag);
                            output.writeRawVarint32(kindValue);
                        } else {
                            this.bitField0_ |= 32;
                            this.versionKind_ = versionRequirementVersionKind;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message is attached so a caller can merge what was read
                    // before the failure.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    // Plain I/O errors are wrapped into the protocol exception type, and the
                    // partial message is attached as well.
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                    invalidProtocolBufferException.unfinishedMessage = this;
                    throw invalidProtocolBufferException;
                }
            } catch (Throwable th) {
                try {
                    // Even on failure, the unknown bytes are flushed and stored before rethrowing,
                    // so the attached partial message carries them.
                    output.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = unknownFieldSetBuilder.toFieldSet();
                }
                throw th;
            }
        }
        try {
            // On normal completion, the buffered unknown bytes are flushed and frozen into
            // unknownFields.
            output.flush();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = unknownFieldSetBuilder.toFieldSet();
        }
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        // No field here is required, so the first call records 1 and returns true. Only a stored 0
        // would return false.
        if (isInitialized != 1) {
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        return true;
    }

    @Override
    public final int getSerializedSize() {
        int size;
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        // Only present fields count. For example, with only version_ = 1 set, the size is 1 tag
        // byte plus 1 value byte, 2 in all, plus the unknown bytes.
        if ((this.bitField0_ & 1) == 1) {
            size = CodedOutputStream.computeInt32Size(1, this.version_) + 0;
        } else {
            size = 0;
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.versionFull_);
        }
        if ((this.bitField0_ & 4) == 4) {
            // The enums are sized by their wire number, not by their Java ordinal.
            size += CodedOutputStream.computeEnumSize(3, this.level_.number);
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.errorCode_);
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(5, this.message_);
        }
        if ((this.bitField0_ & 32) == 32) {
            int kindSize = CodedOutputStream.computeEnumSize(6, this.versionKind_.number);
            size += kindSize;
        }
        // Unknown bytes are written back verbatim, so their raw length is added as is.
        int totalSize = this.unknownFields.size() + size;
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        VersionRequirementBuilder versionRequirementBuilder = new VersionRequirementBuilder();
        // The builder starts with the same enum defaults as DEFAULT_INSTANCE.
        versionRequirementBuilder.level = VersionRequirementLevel.ERROR;
        versionRequirementBuilder.versionKind = VersionRequirementVersionKind.LANGUAGE_VERSION;
        return versionRequirementBuilder;
    }

    @Override
    public final MessageBuilder toBuilder() {
        VersionRequirementBuilder versionRequirementBuilder = new VersionRequirementBuilder();
        versionRequirementBuilder.level = VersionRequirementLevel.ERROR;
        versionRequirementBuilder.versionKind = VersionRequirementVersionKind.LANGUAGE_VERSION;
        // Starting from the defaults, merging this message copies only the fields whose presence
        // bits are set.
        versionRequirementBuilder.mergeFrom(this);
        return versionRequirementBuilder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
        // Filling the size memo first means any later size query matches exactly what is written
        // here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            codedOutputStream.writeInt32(1, this.version_);
        }
        if ((this.bitField0_ & 2) == 2) {
            codedOutputStream.writeInt32(2, this.versionFull_);
        }
        if ((this.bitField0_ & 4) == 4) {
            codedOutputStream.writeEnum(3, this.level_.number);
        }
        if ((this.bitField0_ & 8) == 8) {
            codedOutputStream.writeInt32(4, this.errorCode_);
        }
        if ((this.bitField0_ & 16) == 16) {
            codedOutputStream.writeInt32(5, this.message_);
        }
        if ((this.bitField0_ & 32) == 32) {
            codedOutputStream.writeEnum(6, this.versionKind_.number);
        }
        // Unknown and unrecognized-enum bytes go out last, so a round trip keeps them.
        codedOutputStream.writeRawBytes(this.unknownFields);
    }

    /**
     * Used only for DEFAULT_INSTANCE. The unknown bytes are empty and the field values are set by
     * the static block.
     */
    public VersionRequirement() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = FieldSet.EMPTY;
    }

    public VersionRequirement(VersionRequirementBuilder versionRequirementBuilder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Only the memo markers and the unknown bytes are set here. The field values and
        // bitField0_ keep Java defaults, 0 or null, until they are assigned.
        this.unknownFields = versionRequirementBuilder.unknownFields;
    }
}
