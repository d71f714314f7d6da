/*
 * Abstract base for message builders: subclasses merge content from a coded input stream with an
 * extension registry or from another message, and create new builders, starting from an empty
 * field set.
 */
package unnamed;


public abstract class MessageBuilder implements Cloneable, MessageLite {
    public FieldSet defaultFields = FieldSet.EMPTY;

    public abstract MessageBuilder mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException;

    public abstract MessageBuilder mergeFromMessage(Message2 message);

    public abstract Builder newBuilder();
}
