/*
 * Builder for UserProfileMessage that accumulates three message-typed fields and a list, then
 * produces a message. bitField bits 1, 2 and 4 record which singular fields were set. Bit 8
 * records that members is a private mutable copy. mergeFrom, mergeFromMessage and mergeFromStream
 * combine incoming messages into the builder. buildPartial hands out the current state, and
 * newBuilder additionally requires the result to be initialized.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClassProtoBuilder extends MutableMapHolder {
    /**
     * Bit 1 is typeValue, bit 2 is typeTable, bit 4 is versionRequirementTable. Bit 8 means
     * members is an ArrayList owned by this builder and safe to append to.
     */
    public int bitField;
    public TypeProto typeValue;
    public QualifiedNameProto typeTable;
    public PackageProto versionRequirementTable;
    public List members;

    public static ClassProtoBuilder create() {
        ClassProtoBuilder classProtoBuilder = new ClassProtoBuilder();
        classProtoBuilder.typeValue = TypeProto.DEFAULT_INSTANCE;
        classProtoBuilder.typeTable = QualifiedNameProto.DEFAULT_INSTANCE;
        classProtoBuilder.versionRequirementTable = PackageProto.DEFAULT_INSTANCE;
        classProtoBuilder.members = Collections.EMPTY_LIST;
        return classProtoBuilder;
    }

    @Override
    public final Builder newBuilder() {
        UserProfileMessage buildPartial = buildPartial();
        // An uninitialized result throws UninitializedMessageException instead of being returned.
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    @Override
    public final Object clone() {
        ClassProtoBuilder create = create();
        // The copy starts from default fields and merges a snapshot. Because buildPartial freezes
        // members, the two builders never append to the same list.
        create.mergeFrom(buildPartial());
        return create;
    }

    @Override
    public final MessageBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        UserProfileMessage userProfileMessage;
        UserProfileMessage unfinishedMessage = null;
        try {
            try {
                UserProfileMessage.PARSER.getClass();
                userProfileMessage = new UserProfileMessage(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                // The partially parsed message attached to the exception is kept, so the fields
                // read before the error are merged before rethrowing.
                unfinishedMessage = (UserProfileMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (unfinishedMessage != null) {
                mergeFrom(unfinishedMessage);
            }
            throw th;
        }
        mergeFrom(userProfileMessage);
        return this;
    }

    @Override
    public final MessageBuilder mergeFromMessage(Message2 message2) {
        mergeFrom((UserProfileMessage) message2);
        return this;
    }

    public final UserProfileMessage buildPartial() {
        UserProfileMessage userProfileMessage = new UserProfileMessage(this);
        int builderBits = this.bitField;
        // Presence bits 1, 2 and 4 are copied to the message, while the three field values are
        // copied whatever their bits. For example, a bitField of 11 gives resultBits 3.
        int resultBits = (builderBits & 1) != 1 ? 0 : 1;
        userProfileMessage.header = this.typeValue;
        if ((builderBits & 2) == 2) {
            resultBits |= 2;
        }
        userProfileMessage.status = this.typeTable;
        if ((builderBits & 4) == 4) {
            resultBits |= 4;
        }
        userProfileMessage.detail = this.versionRequirementTable;
        // The built message shares this list, so the list is frozen and bit 8 is cleared (-9 is
        // ~8). A later merge must then copy it before appending.
        if ((builderBits & 8) == 8) {
            this.members = Collections.unmodifiableList(this.members);
            this.bitField &= -9;
        }
        userProfileMessage.items = this.members;
        userProfileMessage.bitField0 = resultBits;
        return userProfileMessage;
    }

    public final void mergeFrom(UserProfileMessage userProfileMessage) {
        TypeProto typeProto;
        QualifiedNameProto qualifiedNameProto;
        PackageProto packageProto;
        // Merging the default instance would add nothing, so it returns early.
        if (userProfileMessage == UserProfileMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((userProfileMessage.bitField0 & 1) == 1) {
            TypeProto header = userProfileMessage.header;
            // The incoming value is taken as is when this builder lacks the field or holds only
            // the default. Otherwise the two are merged, existing first and incoming second, so
            // incoming set fields override.
            if ((this.bitField & 1) != 1 || (typeProto = this.typeValue) == TypeProto.DEFAULT_INSTANCE) {
                this.typeValue = header;
            } else {
                TypeBuilder typeBuilder = new TypeBuilder((byte) 3);
                typeBuilder.payload = StringLists.EMPTY;
                typeBuilder.mergeType(typeProto);
                typeBuilder.mergeType(header);
                this.typeValue = typeBuilder.buildType();
            }
            this.bitField |= 1;
        }
        if ((userProfileMessage.bitField0 & 2) == 2) {
            QualifiedNameProto status = userProfileMessage.status;
            // This is the same take-or-merge rule for the second field, merged through a
            // qualified-name builder.
            if ((this.bitField & 2) != 2 || (qualifiedNameProto = this.typeTable) == QualifiedNameProto.DEFAULT_INSTANCE) {
                this.typeTable = status;
            } else {
                TypeBuilder qualifiedNameBuilder = new TypeBuilder((byte) 1);
                qualifiedNameBuilder.payload = Collections.EMPTY_LIST;
                qualifiedNameBuilder.mergeQualifiedName(qualifiedNameProto);
                qualifiedNameBuilder.mergeQualifiedName(status);
                this.typeTable = qualifiedNameBuilder.buildQualifiedName();
            }
            this.bitField |= 2;
        }
        if ((userProfileMessage.bitField0 & 4) == 4) {
            PackageProto detail = userProfileMessage.detail;
            // This is the same take-or-merge rule for the third field, merged through a package
            // builder.
            if ((this.bitField & 4) != 4 || (packageProto = this.versionRequirementTable) == PackageProto.DEFAULT_INSTANCE) {
                this.versionRequirementTable = detail;
            } else {
                TypeTableBuilder packageBuilder = TypeTableBuilder.create();
                packageBuilder.mergeFrom(packageProto);
                packageBuilder.mergeFrom(detail);
                this.versionRequirementTable = packageBuilder.buildPartial();
            }
            this.bitField |= 4;
        }
        if (!userProfileMessage.items.isEmpty()) {
            // An empty builder list simply adopts the incoming list. Bit 8 stays clear because
            // that list is not owned here and must not be appended to.
            if (this.members.isEmpty()) {
                this.members = userProfileMessage.items;
                this.bitField &= -9;
            } else {
                // Before the first append, the list is copied into a private ArrayList, so neither
                // the incoming message nor an earlier built message is changed.
                if ((this.bitField & 8) != 8) {
                    this.members = new ArrayList(this.members);
                    this.bitField |= 8;
                }
                this.members.addAll(userProfileMessage.items);
            }
        }
        mergeExtensionFields(userProfileMessage);
        // Unknown bytes accumulate: existing ones first, then the incoming message's.
        this.unknownFields = this.unknownFields.concat(userProfileMessage.unknownFields);
    }
}
