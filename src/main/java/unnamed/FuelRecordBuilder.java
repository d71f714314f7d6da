/*
 * Collects the fields of a FuelRecord message and produces it, in the style of a protobuf builder.
 * In bitField0, bits 1, 2, 4 and 8 mark level, index, label and kind as set. Bits 16 and 32 mark
 * items and extras as mutable copies owned by this builder. absorb merges another record in, and
 * buildPartial copies the fields out and freezes owned lists so record and builder share them.
 * create supplies the defaults each instance starts from.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FuelRecordBuilder extends MessageBuilder implements FuelRecordOrBuilder {
    public int bitField0;
    public int level;
    public int index;
    public Object label;
    public FuelKind kind;
    public List items;
    public List extras;

    @Override
    public final ProtoMessage build() {
        FuelRecord record = this.buildPartial();
        if (record.isInitialized()) {
            return record;
        }
        throw new MessageNotInitializedException();
    }

    @Override
    public final Object clone() {
        // buildPartial freezes this builder's owned lists, so the clone shares them and copies
        // before its first append.
        FuelRecordBuilder response = create();
        response.absorb(buildPartial());
        return response;
    }

    public final FuelRecord buildPartial() {
        FuelRecord result = new FuelRecord(this);
        // Only the four presence bits reach the record: bitField0 21 (level, label, items owned)
        // gives record bits 5, freezes items and leaves bitField0 at 5.
        int fromBits = this.bitField0;
        int toBits = 1;
        if ((1 & fromBits) != 1) {
            toBits = 0;
        }
        result.level = this.level;
        if ((2 & fromBits) == 2) {
            toBits |= 2;
        }
        result.index = this.index;
        if ((4 & fromBits) == 4) {
            toBits |= 4;
        }
        result.label = this.label;
        if ((8 & fromBits) == 8) {
            toBits |= 8;
        }
        result.kind = this.kind;
        if ((16 & fromBits) == 16) {
            // With bit 16 cleared, a later absorb copies this unmodifiable list before appending
            // instead of changing the record's list.
            this.items = Collections.unmodifiableList(this.items);
            fromBits = this.bitField0 & -17;
            this.bitField0 = fromBits;
        }
        result.items = this.items;
        if ((32 & fromBits) == 32) {
            this.extras = Collections.unmodifiableList(this.extras);
            this.bitField0 &= -33;
        }
        result.extras = this.extras;
        result.bitField0 = toBits;
        return result;
    }

    /**
     * Scalars are overwritten only when set in other, so absorbing a record without a level keeps
     * this builder's level.
     */
    public final void absorb(FuelRecord other) {
        if (other == FuelRecord.defaultInstance) {
            return;
        }
        int otherBits = other.bitField0;
        if ((otherBits & 1) == 1) {
            int otherLevel = other.level;
            this.bitField0 |= 1;
            this.level = otherLevel;
        }
        if ((2 & otherBits) == 2) {
            int otherIndex = other.index;
            this.bitField0 |= 2;
            this.index = otherIndex;
        }
        if ((4 & otherBits) == 4) {
            this.bitField0 |= 4;
            this.label = other.label;
        }
        if ((8 & otherBits) == 8) {
            FuelKind otherKind = other.kind;
            otherKind.getClass(); // rejects a null kind
            this.bitField0 |= 8;
            this.kind = otherKind;
        }
        // An empty list here adopts other's list by reference and is marked not owned; otherwise
        // an owned copy is made once and appended to, so [a] absorbing [b, c] gives [a, b, c].
        if (!other.items.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = other.items;
                this.bitField0 &= -17;
            } else {
                if ((16 & this.bitField0) != 16) {
                    this.items = new ArrayList(this.items);
                    this.bitField0 |= 16;
                }
                this.items.addAll(other.items);
            }
        }
        if (!other.extras.isEmpty()) {
            if (this.extras.isEmpty()) {
                this.extras = other.extras;
                this.bitField0 &= -33;
            } else {
                if ((32 & this.bitField0) != 32) {
                    this.extras = new ArrayList(this.extras);
                    this.bitField0 |= 32;
                }
                this.extras.addAll(other.extras);
            }
        }
        this.defaultFields = this.defaultFields.merge(other.defaultFields);
    }

    @Override
    public final MessageBuilder mergeFromMessage(GeneratedProtoMessage message) {
        // A message of another class fails with ClassCastException.
        this.absorb((FuelRecord) message);
        return this;
    }

    @Override
    public final MessageBuilder mergeFromStream(
            ProtoInputStream abstractTagLanguage,
            ProtoExtensionRegistry extensionRegistry) throws ProtoParseException {
        FuelRecord partial = null;
        FuelRecord parsed;
        try {
            try {
                // Only a ProtoParseException supplies an unfinished record; other failures leave
                // partial null and absorb nothing.
                parsed = new FuelRecord(abstractTagLanguage);
            } catch (ProtoParseException e) {
                partial = (FuelRecord) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable e) {
            // keeps the fields read before the failure
            if (partial != null) {
                this.absorb(partial);
            }
            throw e;
        }
        this.absorb(parsed);
        return this;
    }

    public static FuelRecordBuilder create() {
        FuelRecordBuilder builder = new FuelRecordBuilder();
        builder.level = 1;
        builder.label = "";
        builder.kind = FuelKind.NONE;
        // Both lists start as the shared immutable empty list with owned bits clear, so absorb
        // adopts or copies rather than writing into it.
        builder.extras = builder.items = Collections.emptyList();
        return builder;
    }


}
