/*
 * A protocol-buffer-style message with eleven numbered fields: an enum, a zigzag-encoded long, a
 * float, a double, five ints, one nested message and a repeated list of child messages. The
 * parsing constructor reads tagged fields from an input stream, records which optional fields were
 * seen in bitField0 and keeps unrecognized data in unknownFields. f writes the present fields back
 * in field-number order after c has computed the memoized size, and a checks that the nested
 * message and every child are initialized. Builders come from an1.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NodeMessage extends RepeatedBase {
    public NodeMessage(an1 builder) {
        // Only the unknown fields are taken from the builder here.
        this.unknownFields = builder.a;
    }

    public NodeMessage() {
        this.unknownFields = ji.a;
    }

    public NodeMessage(mp input, s90 registry) {
        try {
            this.resetFields();
            UnknownFieldSetBuilder unknownOutput = new UnknownFieldSetBuilder();
            np output = np.j(unknownOutput, 1);
            boolean done = false;
            int mutableBits = 0;

            try {
                while (!done) {
                    // Each tag is the field number shifted left by three plus the wire type: 8 is
                    // field 1 varint, 29 is field 3 fixed32 (3*8+5), and 66 is field 8
                    // length-delimited (8*8+2); tag 0 marks the end of input.
                    int tag = input.m();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            int rawValue = input.j();
                            bn1 value = bn1.b(rawValue);
                            // An enum number that bn1 does not know is not dropped: its tag and
                            // raw value go to the unknown-field output, so they survive
                            // re-serialization.
                            if (value == null) {
                                output.v(tag);
                                output.v(rawValue);
                            } else {
                                this.bitField0 |= 1;
                                this.type = value;
                            }
                            break;
                        }
                        case 16: {
                            this.bitField0 |= 2;
                            // Worked example: raw 3 gives -(1) ^ 1 = -2, and raw 4 gives 0 ^ 2 =
                            // 2.
                            long raw = input.k();
                            // zigzag decoding
                            this.timestamp = -(raw & 1L) ^ raw >>> 1;
                            break;
                        }
                        case 29:
                            this.bitField0 |= 4;
                            this.scale = Float.intBitsToFloat(input.h());
                            break;
                        case 33:
                            this.bitField0 |= 8;
                            this.weight = Double.longBitsToDouble(input.i());
                            break;
                        case 40:
                            this.bitField0 |= 16;
                            this.width = input.j();
                            break;
                        case 48:
                            this.bitField0 |= 32;
                            this.height = input.j();
                            break;
                        case 56:
                            this.bitField0 |= 64;
                            this.mode = input.j();
                            break;
                        case 66: {
                            // merge into an already present nested message
                            zm1 merger;
                            // A repeated field 8 merges into the value already read instead of
                            // replacing it, as protobuf requires for singular message fields.
                            if ((this.bitField0 & 128) == 128) {
                                en1 current = this.nestedMessage;
                                merger = new zm1((byte) 1);
                                merger.e = Collections.EMPTY_LIST;
                                merger.j(current);
                            } else {
                                merger = null;
                            }
                            en1 parsed = this.nestedMessage = (en1) input.f(en1.h, registry);
                            if (merger != null) {
                                merger.j(parsed);
                                this.nestedMessage = merger.h();
                            }
                            this.bitField0 |= 128;
                            break;
                        }
                        case 74:
                            // mutableBits records whether the list was replaced with a fresh
                            // mutable one during this parse, because the shared empty list from
                            // resetFields cannot be added to.
                            if ((mutableBits & 256) != 256) {
                                this.items = new ArrayList<>();
                                mutableBits = 256;
                            }
                            this.items.add(input.f(childTypeTag, registry));
                            break;
                        case 80:
                            // Field 10 uses presence bit 512 and field 11 uses bit 256, the
                            // reverse of their numeric order; f and c follow the same mapping.
                            this.bitField0 |= 512;
                            this.minimumLength = input.j();
                            break;
                        case 88:
                            this.bitField0 |= 256;
                            this.windowSize = input.j();
                            break;
                        default:
                            // Unrecognized fields are copied to the unknown-field output; a false
                            // return stops parsing.
                            if (!input.p(tag, output)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (wp0 e) {
                // The partially parsed message is attached to the exception before rethrowing, and
                // IOExceptions are wrapped in wp0 the same way.
                e.a = this;
                throw e;
            } catch (IOException e) {
                wp0 wrapped = new wp0(e.getMessage());
                wrapped.a = this;
                throw wrapped;
            } finally {
                // The finally block runs on success and failure alike, so the list is frozen and
                // the unknown fields are captured even when parsing throws.
                if ((mutableBits & 256) == 256) {
                    this.items = Collections.unmodifiableList(this.items);
                }

                try {
                    output.k();
                } catch (IOException ignored) {
                } finally {
                    this.unknownFields = unknownOutput.e();
                }
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public bn1 getType() {
        return this.type;
    }

    /**
     * Sets every field to its default but leaves the presence bits untouched; the parsing
     * constructor and the static initializer call it on fresh instances.
     */
    public final void resetFields() {
        this.type = bn1.BYTE;
        this.timestamp = 0L;
        this.scale = 0.0F;
        this.weight = 0.0D;
        this.width = 0;
        this.height = 0;
        this.mode = 0;
        this.nestedMessage = en1.g;
        this.items = Collections.emptyList();
        this.windowSize = 0;
        this.minimumLength = 0;
    }

    @Override
    public final boolean a() {
        // memoizedIsInitialized caches the answer (-1 not yet computed, 0 false, 1 true), and a
        // false result from the nested message or any child is cached too.
        byte state = this.memoizedIsInitialized;
        if (state == 1) {
            return true;
        } else if (state == 0) {
            return false;
        } else {
            if ((this.bitField0 & 128) == 128 && !this.nestedMessage.a()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                for (int index = 0; index < this.items.size(); ++index) {
                    if (!((NodeMessage) this.items.get(index)).a()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }

                this.memoizedIsInitialized = 1;
                return true;
            }
        }
    }

    @Override
    public final void f(np output) {
        // Computing the size first fills the memoized sizes before any bytes are written.
        this.c();
        if ((this.bitField0 & 1) == 1) {
            output.l(1, this.type.a);
        }

        if ((this.bitField0 & 2) == 2) {
            long zigzagSigned = this.timestamp;
            output.x(2, 0);
            // Zigzag encoding: -2 becomes (-1) ^ (-4) = 3, matching the decoding in the parser.
            output.w((zigzagSigned >> 63) ^ (zigzagSigned << 1));

        }

        if ((this.bitField0 & 4) == 4) {
            // Raw bit copies keep NaN payloads unchanged and pair with the intBitsToFloat and
            // longBitsToDouble reads.
            int fixed32FloatValue = Float.floatToRawIntBits(this.scale);
            output.x(3, 5);
            output.t(fixed32FloatValue);

        }

        if ((this.bitField0 & 8) == 8) {
            long fixed64DoubleValue = Double.doubleToRawLongBits(this.weight);
            output.x(4, 1);
            output.u(fixed64DoubleValue);

        }

        if ((this.bitField0 & 16) == 16) {
            output.m(5, this.width);
        }

        if ((this.bitField0 & 32) == 32) {
            output.m(6, this.height);
        }

        if ((this.bitField0 & 64) == 64) {
            output.m(7, this.mode);
        }

        if ((this.bitField0 & 128) == 128) {
            output.o(8, this.nestedMessage);
        }

        // Child items have no presence bit; each is written as its own field 9 entry, so an empty
        // list writes nothing.
        for (int index = 0; index < this.items.size(); ++index) {
            output.o(9, (d0) this.items.get(index));
        }

        if ((this.bitField0 & 512) == 512) {
            output.m(10, this.minimumLength);
        }

        if ((this.bitField0 & 256) == 256) {
            output.m(11, this.windowSize);
        }

        // Unknown fields, including unrecognized enum values, are appended last.
        output.r(this.unknownFields);

    }

    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        // A value other than -1 is a size already computed, so later calls return the cached total
        // without walking the fields.
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size = 0 + np.a(1, this.type.a);
            }

            if ((this.bitField0 & 2) == 2) {
                long zigzagSigned = this.timestamp;
                size += np.g((zigzagSigned >> 63) ^ (zigzagSigned << 1)) + np.h(2);
            }

            if ((this.bitField0 & 4) == 4) {
                // Fixed-width fields cost their tag size plus 4 bytes for the float or 8 for the
                // double, whatever the value.
                size += np.h(3) + 4;
            }

            if ((this.bitField0 & 8) == 8) {
                size += np.h(4) + 8;
            }

            if ((this.bitField0 & 16) == 16) {
                size += np.b(5, this.width);
            }

            if ((this.bitField0 & 32) == 32) {
                size += np.b(6, this.height);
            }

            if ((this.bitField0 & 64) == 64) {
                size += np.b(7, this.mode);
            }

            if ((this.bitField0 & 128) == 128) {
                size += np.d(8, this.nestedMessage);
            }

            for (int index = 0; index < this.items.size(); ++index) {
                size += np.d(9, (d0) this.items.get(index));
            }

            if ((this.bitField0 & 512) == 512) {
                size += np.b(10, this.minimumLength);
            }

            if ((this.bitField0 & 256) == 256) {
                size += np.b(11, this.windowSize);
            }

            size += this.unknownFields.size();
            return this.memoizedSerializedSize = size;
        }
    }

    @Override
    public final MessageBuilder d() {
        return an1.h();
    }

    @Override
    public final MessageBuilder e() {
        // Unlike d, this builder is passed this message through i before it is returned.
        an1 builder = an1.h();
        builder.i(this);
        return builder;
    }

    // lets the parsing constructor throw the checked wp0 without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final ut0 childTypeTag = new ut0((byte) 7);
    public static final NodeMessage DEFAULT_INSTANCE;

    static {
        // The shared default instance is given field defaults; its bitField0 stays 0, so no
        // optional field counts as present.
        NodeMessage instance = new NodeMessage();
        DEFAULT_INSTANCE = instance;
        instance.resetFields();
    }

    public final ji unknownFields;
    /**
     * Presence bits: 1 type, 2 timestamp, 4 scale, 8 weight, 16 width, 32 height, 64 mode, 128
     * nested message, 256 windowSize, 512 minimumLength.
     */
    public int bitField0;
    public bn1 type;
    public long timestamp;
    public float scale;
    public double weight;
    public int width;
    public int height;
    public int mode;
    public en1 nestedMessage;
    public List items;
    public int windowSize;
    public int minimumLength;
    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;
}
