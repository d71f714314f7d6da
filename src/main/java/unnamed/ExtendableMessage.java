package unnamed;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Message base that keeps extension fields in a FieldSet next to its own fields.
 */
public abstract class ExtendableMessage extends Message2 {

    public final FieldSet extensions;

    /**
     * Freezes the builder's map and clears the holder's dirty flag before adopting it, so this
     * message and the holder share one immutable map.
     */
    public ExtendableMessage(MutableMapHolder holder) {
        holder.map.makeImmutable();
        holder.dirty = false;
        this.extensions = holder.map;
    }

    /**
     * Both the sorted array part and the overflow part of the map must be checked. One
     * uninitialized entry returns false, and an empty set returns true.
     */
    public final boolean isInitialized() {
        SmallSortedMap map = extensions.fields;
        for (int i = 0; i < map.sortedEntries.size(); i++) {
            if (!FieldSet.isEntryInitialized((Map.Entry) map.sortedEntries.get(i))) {
                return false;
            }
        }
        Iterator it = map.getOverflowEntries().iterator();
        while (it.hasNext()) {
            if (!FieldSet.isEntryInitialized((Map.Entry) it.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the encoded size of every extension entry from both parts of the map. It is 0 when
     * there are none.
     */
    public final int getSerializedSize() {
        int size = 0;
        SmallSortedMap map = extensions.fields;
        for (int i = 0; i < map.sortedEntries.size(); i++) {
            Map.Entry entry = (Map.Entry) map.sortedEntries.get(i);
            size += FieldSet.computeEntrySize((FieldInfo) entry.getKey(), entry.getValue());
        }
        Iterator it = map.getOverflowEntries().iterator();
        while (it.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it.next();
            size += FieldSet.computeEntrySize((FieldInfo) entry2.getKey(), entry2.getValue());
        }
        return size;
    }

    /**
     * An absent extension returns its default value. Repeated enum values are converted one by one
     * into a new list. Other repeated values are returned as stored, and singular values go
     * through convertValue.
     */
    public final Object getExtension(ExtensionInfo extension) {
        verifyExtensionContainingType(extension);
        FieldInfo fieldInfo = extension.descriptor;
        Object value = extensions.fields.get(fieldInfo);
        if (value == null) {
            return extension.defaultValue;
        }
        if (fieldInfo.repeated) {
            if (fieldInfo.type.javaType == JavaType.ENUM) {
                ArrayList result = new ArrayList();
                for (Object o : (List) value) {
                    result.add(extension.convertValue(o));
                }
                return result;
            }
            return value;
        }
        return extension.convertValue(value);
    }

    /**
     * Only valid for singular extensions; a repeated one goes to Logger2.fail.
     */
    public final boolean hasExtension(ExtensionInfo extension) {
        verifyExtensionContainingType(extension);
        FieldInfo descriptor = extension.descriptor;
        FieldSet extensions = this.extensions;
        if (!descriptor.repeated) {
            return extensions.fields.get(descriptor) != null;
        }
        Logger2.fail("hasField() can only be called on non-repeated fields.");
        return false;
    }

    public final void makeImmutable() {
        this.extensions.makeImmutable();
    }

    /**
     * The low 3 bits of the tag are the wire type and the rest is the field number. For example,
     * tag 26 gives field 3 (26 >>> 3) and wire type 2 (26 & 7).
     */
    public final boolean parseExtension(CodedInputStream input, CodedOutputStream unknownFieldOutput, ExtensionRegistryLite extensionRegistry, int tag) {
        try {
            Message messageDefaultInstance = getDefaultInstanceForType();
            int wireType = tag & 7;
            ExtensionInfo extension = (ExtensionInfo) extensionRegistry.extensionsByNumber.get(new ObjectIntPair(messageDefaultInstance, tag >>> 3));
            boolean unknown;
            boolean packed;
            if (extension != null) {
                FieldInfo descriptor = extension.descriptor;
                FieldType type = descriptor.type;
                FieldSet defaultFieldSet = FieldSet.DEFAULT_INSTANCE;
                if (wireType == type.wireType) {
                    unknown = false;
                    packed = false;
                } else if (descriptor.repeated && type.isPackable() && wireType == 2) {
                    packed = true;
                    unknown = false;
                } else {
                    unknown = true;
                    packed = false;
                }
            } else {
                unknown = true;
                packed = false;
            }
            // An unregistered number or a wire type that doesn't match is skipped and copied to
            // unknownFieldOutput.
            if (unknown) {
                return input.skipField(tag, unknownFieldOutput);
            }
            MessageBuilder subBuilder = null;
            FieldSet fieldSet = this.extensions;
            if (packed) {
                // The packed length bounds the element reads, and popLimit restores the outer
                // limit afterwards.
                int oldLimit = input.pushLimit(input.readRawVarint32());
                FieldInfo descriptor = extension.descriptor;
                if (descriptor.type == FieldType.ENUM) {
                    if (input.getBytesUntilLimit() > 0) {
                        input.readRawVarint32();
                        throw null;
                    }
                } else {
                    while (input.getBytesUntilLimit() > 0) {
                        fieldSet.addRepeatedField(descriptor, FieldSet.readPrimitiveField(input, descriptor.type));
                    }
                }
                input.popLimit(oldLimit);
                return true;
            }
            FieldInfo descriptor = extension.descriptor;
            FieldType type = descriptor.type;
            boolean repeated = descriptor.repeated;
            FieldType fieldType = descriptor.type;
            int ordinal = type.javaType.ordinal();
            if (ordinal == 7) {
                input.readRawVarint32();
                throw null;
            }
            Object value;
            if (ordinal != 8) {
                value = FieldSet.readPrimitiveField(input, fieldType);
            } else {
                // A singular message merges into its existing value when there is one. Repeated
                // ones always start from a fresh builder.
                if (!repeated) {
                    Message existing = (Message) fieldSet.fields.get(descriptor);
                    if (existing != null) {
                        subBuilder = existing.toBuilder();
                    }
                }
                if (subBuilder == null) {
                    subBuilder = extension.messageType.newBuilderForType();
                }
                if (fieldType == FieldType.GROUP) {
                    short fieldNumber = descriptor.number;
                    int depth = input.recursionDepth;
                    // Nesting stops at depth 64. The depth goes up before the nested merge and
                    // back down after it.
                    if (depth >= 64) {
                        throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
                    }
                    input.recursionDepth = depth + 1;
                    subBuilder.mergeFromStream(input, extensionRegistry);
                    // A group must end with its end tag, which is the field number shifted left 3
                    // ORed with 4. For example, field 5 needs tag 44.
                    input.checkLastTagWas(fieldNumber << 3 | 4);
                    input.recursionDepth--;
                } else {
                    // The length is read first and a limit is pushed, so the nested merge stops at
                    // the message end. A last tag of 0 shows the limit ended it, not a stray
                    // end-group tag.
                    int length = input.readRawVarint32();
                    if (input.recursionDepth >= 64) {
                        throw new InvalidProtocolBufferException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
                    }
                    int oldLimit = input.pushLimit(length);
                    input.recursionDepth++;
                    subBuilder.mergeFromStream(input, extensionRegistry);
                    input.checkLastTagWas(0);
                    input.recursionDepth--;
                    input.popLimit(oldLimit);
                }
                value = subBuilder.newBuilder();
            }
            if (repeated) {
                fieldSet.addRepeatedField(descriptor, extension.toFieldValue(value));
                return true;
            }
            fieldSet.setField(descriptor, extension.toFieldValue(value));
            return true;
        } catch (Throwable thrown) {
            // Lets checked exceptions pass through without declaring them.
            throw rethrow(thrown);
        }
    }

    /**
     * Identity check: the extension must name this message's default instance as its containing
     * type.
     */
    public final void verifyExtensionContainingType(ExtensionInfo extension) {
        if (extension.containingType == getDefaultInstanceForType()) {
            return;
        }
        Logger2.fail("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
    }

    public ExtendableMessage() {
        this.extensions = new FieldSet();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
