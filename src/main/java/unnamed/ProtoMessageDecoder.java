/*
 * Parses one length-delimited protobuf message from a byte stream. parseMessage reads a varint
 * size prefix and wraps the stream in a SizeLimitedStream of that size. createParser then builds
 * the message type picked by the wireType set at construction. The reader must end on tag 0, and
 * the message must be initialized. An empty stream yields null rather than an error. Failures
 * surface as InvalidProtoException, carrying the partial message when one exists, and every
 * throwable leaves through sneakyThrow.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ProtoMessageDecoder {
    static {
        int marker = ExtensionLookup.initMarker;
    }


    /**
     * Selects the class createParser builds; 0 to 27 each have their own class, and any other
     * value gets the last one.
     */
    public final int wireType;

    public ProtoMessageDecoder(int type) {
        wireType = type;
    }

    public final ProtoMessage parseMessage(ByteArrayInputStream input, ExtensionLookup extensionRegistry) {
        ProtoMessage messageClass;
        InvalidProtoException parseError;
        try {
            CodedReader codedInput;
            SizeLimitedStream limitedInput;
            parseError = null;
            select:
            {
                int firstByte;
                try {
                    // Read the varint length prefix
                    firstByte = input.read();
                    // End of stream before any byte means there is no message, so null is returned
                    // instead of an exception.
                    if (firstByte == -1) {
                        messageClass = null;
                        break select;
                    }
                    // A set high bit means the size continues in later bytes, each adding its low
                    // 7 bits at the next 7-bit shift. Example: bytes 0xAC 0x02 give 0x2C | (0x02
                    // << 7) = 44 + 256 = 300.
                    if ((firstByte & 0x80) != 0) {
                        int byteValue = firstByte & 0x7f;
                        int shift = 7;
                        varint:
                        while (true) {
                            // After five bytes, shift reaches 35. Up to five more bytes are read
                            // only to find the end of the varint. If the tenth byte still has its
                            // high bit set, the varint is malformed.
                            if (shift >= 32) {
                                // Discard the upper bytes of an over-long varint
                                for (; shift < 64; shift += 7) {
                                    int nextByte = input.read();
                                    if (nextByte == -1) {
                                        throw InvalidProtoException.truncated();
                                    }
                                    if ((nextByte & 0x80) == 0) {
                                        break varint;
                                    }
                                }
                                throw new InvalidProtoException("CodedInputStream encountered a malformed varint.");
                            }
                            int nextByte = input.read();
                            // A stream that ends in the middle of the varint is reported as
                            // truncated.
                            if (nextByte == -1) {
                                throw InvalidProtoException.truncated();
                            }
                            byteValue |= (nextByte & 0x7f) << shift;
                            if ((nextByte & 0x80) == 0) {
                                break;
                            }
                            shift += 7;
                        }
                        firstByte = byteValue;
                    }
                } catch (IOException io) {
                    throw new InvalidProtoException(io.getMessage());
                }
                limitedInput = new SizeLimitedStream(input, firstByte);
                codedInput = new CodedReader(limitedInput);
                messageClass = (ProtoMessage) createParser(codedInput, extensionRegistry);
                try {
                    if (false) {
                        throw (InvalidProtoException) null;
                    }
                    // checkLastTag(0) may throw InvalidProtoException; it is rethrown with the
                    // message parsed so far attached as unfinishedMessage.
                    codedInput.checkLastTag(0);
                } catch (InvalidProtoException invalid) {
                    invalid.unfinishedMessage = messageClass;
                    throw invalid;
                }
            }
            // A message that reports itself not initialized is rejected, and the exception still
            // carries the partial message.
            if (messageClass != null && !messageClass.isInitialized()) {
                UninitializedMessageError partialException = new UninitializedMessageError();
                parseError = new InvalidProtoException(partialException.getMessage());
                parseError.unfinishedMessage = messageClass;
                throw parseError;
            }
            return messageClass;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the message for the current wireType from the coded reader; some types also receive
     * the extension registry and others are built without it.
     */
    public final Object createParser(CodedReader codedInput, ExtensionLookup extensionRegistry) {
        switch (this.wireType) {
            case 0:
                FirstProtoMessage firstMessage = new FirstProtoMessage(codedInput);
                return firstMessage;
            case 1:
                SecondProtoMessage secondMessage = new SecondProtoMessage(codedInput);
                return secondMessage;
            case 2:
                ThirdProtoMessage thirdMessage = new ThirdProtoMessage(codedInput, extensionRegistry);
                return thirdMessage;
            case 3:
                FourthProtoMessage fourthMessage = new FourthProtoMessage(codedInput, extensionRegistry);
                return fourthMessage;
            case 4:
                FifthProtoMessage fifthMessage = new FifthProtoMessage(codedInput);
                return fifthMessage;
            case 5:
                SixthProtoMessage sixthMessage = new SixthProtoMessage(codedInput, extensionRegistry);
                return sixthMessage;
            case 6:
                SeventhProtoMessage seventhMessage = new SeventhProtoMessage(codedInput, extensionRegistry);
                return seventhMessage;
            case 7:
                EighthProtoMessage eighthMessage = new EighthProtoMessage(codedInput, extensionRegistry);
                return eighthMessage;
            case 8:
                NinthProtoMessage ninthMessage = new NinthProtoMessage(codedInput, extensionRegistry);
                return ninthMessage;
            case 9:
                TenthProtoMessage tenthMessage = new TenthProtoMessage(codedInput, extensionRegistry);
                return tenthMessage;
            case 10:
                EleventhProtoMessage eleventhMessage = new EleventhProtoMessage(codedInput, extensionRegistry);
                return eleventhMessage;
            case 11:
                TwelfthProtoMessage twelfthMessage = new TwelfthProtoMessage(codedInput, extensionRegistry);
                return twelfthMessage;
            case 12:
                ThirteenthProtoMessage thirteenthMessage = new ThirteenthProtoMessage(codedInput, extensionRegistry);
                return thirteenthMessage;
            case 13:
                FourteenthProtoMessage fourteenthMessage = new FourteenthProtoMessage(codedInput, extensionRegistry);
                return fourteenthMessage;
            case 14:
                FifteenthProtoMessage fifteenthMessage = new FifteenthProtoMessage(codedInput, extensionRegistry);
                return fifteenthMessage;
            case 15:
                SixteenthProtoMessage sixteenthMessage = new SixteenthProtoMessage(codedInput, extensionRegistry);
                return sixteenthMessage;
            case 16:
                SeventeenthProtoMessage seventeenthMessage = new SeventeenthProtoMessage(codedInput, extensionRegistry);
                return seventeenthMessage;
            case 17:
                EighteenthProtoMessage eighteenthMessage = new EighteenthProtoMessage(codedInput, extensionRegistry);
                return eighteenthMessage;
            case 18:
                NineteenthProtoMessage nineteenthMessage = new NineteenthProtoMessage(codedInput, extensionRegistry);
                return nineteenthMessage;
            case 19:
                TwentiethProtoMessage twentiethMessage = new TwentiethProtoMessage(codedInput);
                return twentiethMessage;
            case 20:
                TwentyFirstProtoMessage twentyFirstMessage = new TwentyFirstProtoMessage(codedInput);
                return twentyFirstMessage;
            case 21:
                TwentySecondProtoMessage twentySecondMessage = new TwentySecondProtoMessage(codedInput, extensionRegistry);
                return twentySecondMessage;
            case 22:
                TwentyThirdProtoMessage twentyThirdMessage = new TwentyThirdProtoMessage(codedInput, extensionRegistry);
                return twentyThirdMessage;
            case 23:
                TwentyFourthProtoMessage twentyFourthMessage = new TwentyFourthProtoMessage(codedInput, extensionRegistry);
                return twentyFourthMessage;
            case 24:
                TwentyFifthProtoMessage twentyFifthMessage = new TwentyFifthProtoMessage(codedInput, extensionRegistry);
                return twentyFifthMessage;
            case 25:
                TwentySixthProtoMessage twentySixthMessage = new TwentySixthProtoMessage(codedInput, extensionRegistry);
                return twentySixthMessage;
            case 26:
                TwentySeventhProtoMessage twentySeventhMessage = new TwentySeventhProtoMessage(codedInput, extensionRegistry);
                return twentySeventhMessage;
            case 27:
                TwentyEighthProtoMessage twentyEighthMessage = new TwentyEighthProtoMessage(codedInput);
                return twentyEighthMessage;
            // Any wireType outside 0 to 27 builds this last type rather than failing.
            default:
                TwentyNinthProtoMessage twentyNinthMessage = new TwentyNinthProtoMessage(codedInput, extensionRegistry);
                return twentyNinthMessage;
        }
    }

    /**
     * An unchecked generic cast lets a checked throwable be thrown without a throws clause. The
     * RuntimeException return type lets callers write throw sneakyThrow(...), and the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
