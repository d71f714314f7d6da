/*
 * Protocol-buffer-style builder that serves two message types, picked by kind: CompositeMessage
 * with an id and a nested child, or ListMessage with an id and a list. Fields build up in id,
 * value and bitField through merges or parsing. build snapshots them into a message and rejects it
 * unless it is initialized. mergeFrom parses from ProtoInput and, on a parse error, still merges
 * the partly read message before rethrowing. Callers must keep kind and message type matched,
 * because the merge methods cast without checking.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoBuilder extends MessageBuilder implements ProtoBuilderContract {
    /**
     * Bit 1 marks id as set. For kind 0, bit 2 marks the child as set; for other kinds it marks
     * value as this builder's own mutable list.
     */
    public int bitField;
    public int id;
    /**
     * Holds a NestedMessage for kind 0 and a List otherwise.
     */
    public Object value;
    // 0 builds a CompositeMessage, any other value a ListMessage
    public final byte kind;

    public ProtoBuilder(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final ProtoMessage build() {
        switch (this.kind) {
            case 0:
                CompositeMessage composite = buildComposite();
                if (composite.isInitialized()) {
                    return composite;
                }
                throw new MessageNotInitializedException();
            default:
                ListMessage listMessage = buildList();
                if (listMessage.isInitialized()) {
                    return listMessage;
                }
                throw new MessageNotInitializedException();
        }
    }

    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0:
                ProtoBuilder protoBuilder = new ProtoBuilder((byte) 0);
                // The fresh builder's bitField is 0, so merging the snapshot copies its id and
                // child as they are.
                protoBuilder.value = NestedMessage.DEFAULT_INSTANCE;
                protoBuilder.mergeComposite(buildComposite());
                return protoBuilder;
            default:
                ProtoBuilder protoBuilder2 = new ProtoBuilder((byte) 1);
                // Starting empty lets mergeList adopt the snapshot's list directly instead of
                // copying it.
                protoBuilder2.value = Collections.emptyList();
                protoBuilder2.mergeList(buildList());
                return protoBuilder2;
        }
    }

    @Override
    public final MessageBuilder mergeFrom(ProtoInput input, ProtoExtensions extensions) throws InvalidProtoException {
        switch (this.kind) {
            case 0:
                // Stays null on success, so the finally block merges nothing extra.
                CompositeMessage partialComposite = null;
                try {
                    CompositeMessage parsedComposite = new CompositeMessage(input, extensions);
                    mergeComposite(parsedComposite);
                    return this;
                } catch (InvalidProtoException th) {
                    partialComposite = (CompositeMessage) th.unfinishedMessage;
                    throw th;
                } finally {
                    // keep whatever was parsed before the failure
                    if (partialComposite != null) {
                        mergeComposite(partialComposite);
                    }
                }
            default:
                ListMessage partialList = null;
                try {
                    ListMessage parsedList = new ListMessage(input, extensions);
                    mergeList(parsedList);
                    return this;
                } catch (InvalidProtoException th2) {
                    partialList = (ListMessage) th2.unfinishedMessage;
                    throw th2;
                } finally {
                    if (partialList != null) {
                        mergeList(partialList);
                    }
                }
        }
    }

    @Override
    public final MessageBuilder mergeFromMessage(Message2 message) {
        switch (this.kind) {
            case 0:
                // A message of the other type throws ClassCastException here.
                mergeComposite((CompositeMessage) message);
                return this;
            default:
                mergeList((ListMessage) message);
                return this;
        }
    }

    public CompositeMessage buildComposite() {
        CompositeMessage composite = new CompositeMessage(this);
        int i = this.bitField;
        // Message bits mirror builder bits, so bitField 3 gives 3 and bitField 2 gives 2; id and
        // child are copied even when their bits are clear.
        int i2 = 1;
        if ((i & 1) != 1) {
            i2 = 0;
        }
        composite.id = this.id;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        composite.child = (NestedMessage) this.value;
        composite.bitField = i2;
        return composite;
    }

    public ListMessage buildList() {
        ListMessage listMessage = new ListMessage(this);
        int i = this.bitField;
        int i2 = 1;
        if ((i & 1) != 1) {
            i2 = 0;
        }
        listMessage.id = this.id;
        // A list this builder owns is frozen and bit 2 is cleared. The message and the builder
        // then share it read-only, and a later merge copies it before adding.
        if ((i & 2) == 2) {
            this.value = Collections.unmodifiableList((List) this.value);
            this.bitField &= -3;
        }
        listMessage.items = (List) this.value;
        // Only the id bit is carried over, because the list has no presence bit.
        listMessage.bitField = i2;
        return listMessage;
    }

    public void mergeComposite(CompositeMessage composite) {
        // The shared default instance is skipped by identity, since it carries nothing to merge.
        if (composite != CompositeMessage.DEFAULT_INSTANCE) {
            if ((composite.bitField & 1) == 1) {
                int i = composite.id;
                this.bitField |= 1;
                this.id = i;
            }
            if ((composite.bitField & 2) == 2) {
                NestedMessage child = composite.child;
                // When both sides have a child and the current one is not the default, the two are
                // combined through a NestedMessageBuilder, current first and incoming second;
                // otherwise the incoming child replaces the current one.
                if ((this.bitField & 2) == 2) {
                    NestedMessage current = (NestedMessage) this.value;
                    if (current != NestedMessage.DEFAULT_INSTANCE) {
                        NestedMessageBuilder nestedBuilder = NestedMessageBuilder.newBuilder();
                        nestedBuilder.mergeFrom(current);
                        nestedBuilder.mergeFrom(child);
                        child = nestedBuilder.buildPartial();
                    }
                }
                this.value = child;
                this.bitField |= 2;
            }
            // Unknown fields build up in merge order.
            this.unknownFields = this.unknownFields.concat(composite.unknownFields);
        }
    }

    public void mergeList(ListMessage listMessage) {
        if (listMessage != ListMessage.DEFAULT_INSTANCE) {
            if ((listMessage.bitField & 1) == 1) {
                int i = listMessage.id;
                this.bitField |= 1;
                this.id = i;
            }
            if (!listMessage.items.isEmpty()) {
                // An empty builder list adopts the incoming list itself and clears bit 2, so that
                // shared list is never added to.
                if (((List) this.value).isEmpty()) {
                    this.value = listMessage.items;
                    this.bitField &= -3;
                } else {
                    // Copy-on-write: a builder holding [a] without bit 2 that merges [b, c] copies
                    // into a new ArrayList, sets bit 2 and ends with [a, b, c].
                    if ((this.bitField & 2) != 2) {
                        this.value = new ArrayList((List) this.value);
                        this.bitField |= 2;
                    }
                    ((List) this.value).addAll(listMessage.items);
                }
            }
            this.unknownFields = this.unknownFields.concat(listMessage.unknownFields);
        }
    }
}
