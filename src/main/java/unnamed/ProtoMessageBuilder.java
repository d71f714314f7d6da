/*
 * Mutable builder for ProtoListMessage, which carries two ints, a boolean, an enum and two lists.
 * bitField0 bits 1, 2, 4 and 8 record which scalar fields were set and become the message's
 * presenceBits. Bits 16 and 32 mark firstList or secondList as a private ArrayList this builder
 * may append to. Lists are shared with merged messages until an append is needed and frozen when a
 * message is built, so later merges do not change a built message's lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoMessageBuilder extends MutableMapHolder {
    public int bitField0;
    public int intField1;
    public int intField2;
    public boolean boolField;
    public FieldKind enumField;
    public List firstList;
    public List secondList;

    @Override
    public final MessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        ProtoListMessage parsedMessage = null;
        try {
            try {
                ProtoListMessage.parser.getClass();
                ProtoListMessage parsedMessage2 = new ProtoListMessage(input, extensionRegistry);
                mergeFromMessage(parsedMessage2);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partial message is taken from the exception and merged
                // below before rethrowing, so fields read before the error are kept; other
                // throwables merge nothing.
                parsedMessage = (ProtoListMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (parsedMessage != null) {
                mergeFromMessage(parsedMessage);
            }
            throw th;
        }
        return this;
    }

    @Override
    public final Builder build() {
        ProtoListMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized3()) {
            return buildPartial;
        }
        // build rejects messages that fail the initialization check; buildPartial does not.
        throw new UninitializedMessageException();
    }

    public final ProtoListMessage buildPartial() {
        ProtoListMessage message = new ProtoListMessage(this);
        int i = this.bitField0;
        // Scalar values are always copied, and only their presence bits depend on bitField0, e.g.
        // bitField0 5 gives presenceBits 5.
        int i2 = (i & 1) == 1 ? 1 : 0;
        message.intField1 = this.intField1;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        message.intField2 = this.intField2;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        message.boolField = this.boolField;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        message.enumField = this.enumField;
        if ((this.bitField0 & 16) == 16) {
            // The list is frozen and ownership dropped, so a later merge copies it instead of
            // appending into the built message's list.
            this.firstList = Collections.unmodifiableList(this.firstList);
            this.bitField0 &= -17;
        }
        message.firstList = this.firstList;
        if ((this.bitField0 & 32) == 32) {
            this.secondList = Collections.unmodifiableList(this.secondList);
            this.bitField0 &= -33;
        }
        message.secondList = this.secondList;
        message.presenceBits = i2;
        return message;
    }

    @Override
    public final Object clone() {
        // The copy starts from defaults and merges a built snapshot; buildPartial also freezes
        // this builder's own lists as a side effect.
        ProtoMessageBuilder protoMessage = new ProtoMessageBuilder();
        protoMessage.enumField = FieldKind.INV;
        protoMessage.firstList = Collections.emptyList();
        protoMessage.secondList = Collections.emptyList();
        protoMessage.mergeFromMessage(buildPartial());
        return protoMessage;
    }

    @Override
    public final MessageBuilder mergeFrom(Message2 message) {
        mergeFromMessage((ProtoListMessage) message);
        return this;
    }

    public final void mergeFromMessage(ProtoListMessage protoMessage) {
        // Merging the shared default instance changes nothing.
        if (protoMessage == ProtoListMessage.defaultInstance) {
            return;
        }
        // Scalars set in the source overwrite the builder's values; unset ones leave them
        // untouched.
        if ((protoMessage.presenceBits & 1) == 1) {
            int i = protoMessage.intField1;
            this.bitField0 |= 1;
            this.intField1 = i;
        }
        if ((protoMessage.presenceBits & 2) == 2) {
            int i2 = protoMessage.intField2;
            this.bitField0 |= 2;
            this.intField2 = i2;
        }
        if ((protoMessage.presenceBits & 4) == 4) {
            boolean boolValue = protoMessage.boolField;
            this.bitField0 |= 4;
            this.boolField = boolValue;
        }
        if ((protoMessage.presenceBits & 8) == 8) {
            FieldKind type = protoMessage.enumField;
            type.getClass();
            this.bitField0 |= 8;
            this.enumField = type;
        }
        if (!protoMessage.firstList.isEmpty()) {
            // An empty builder list is replaced by the source's list itself, without copying, and
            // marked not owned.
            if (this.firstList.isEmpty()) {
                this.firstList = protoMessage.firstList;
                this.bitField0 &= -17;
            } else {
                // Copy-on-write: e.g. with [a] shared and not owned, merging [b] copies [a] into a
                // new ArrayList, sets bit 16, then appends to give [a, b].
                if ((this.bitField0 & 16) != 16) {
                    this.firstList = new ArrayList(this.firstList);
                    this.bitField0 |= 16;
                }
                this.firstList.addAll(protoMessage.firstList);
            }
        }
        if (!protoMessage.secondList.isEmpty()) {
            if (this.secondList.isEmpty()) {
                this.secondList = protoMessage.secondList;
                this.bitField0 &= -33;
            } else {
                if ((this.bitField0 & 32) != 32) {
                    this.secondList = new ArrayList(this.secondList);
                    this.bitField0 |= 32;
                }
                this.secondList.addAll(protoMessage.secondList);
            }
        }
        mergeExtensionFields(protoMessage);
        // Unknown fields accumulate with the source's placed after the builder's.
        this.unknownFields = this.unknownFields.concat(protoMessage.unknownFields);
    }
}
