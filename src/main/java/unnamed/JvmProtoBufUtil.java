/*
 * Decodes JVM-specific protobuf metadata and derives JVM member signatures from it. A shared
 * extension registry, filled in the static initializer, is passed to every parse. readItemInfo and
 * readDetailInfo decode a string array into bytes, read a delimited string table and then the main
 * message from the same stream, and return the name resolver paired with the message. The
 * signature builders prefer a name and descriptor stored in a JVM extension. Otherwise they build
 * the descriptor from parameter and return types, and return null when any type has no class name.
 */
package unnamed;

import kotlinx.coroutines.BuildersKt;

import kotlin.Pair;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class JvmProtoBufUtil {
    /**
     * Only extensions added in the static block below are passed to the parsers, so the block must
     * finish before any read runs, which class initialization ensures.
     */
    public static final ExtensionRegistry extensionRegistry = new ExtensionRegistry();

    static {
        extensionRegistry.add(JvmProtoExtensions.constructorSignature);
        extensionRegistry.add(JvmProtoExtensions.methodSignature);
        extensionRegistry.add(JvmProtoExtensions.lambdaClassOriginName);
        extensionRegistry.add(JvmProtoExtensions.propertySignature);
        extensionRegistry.add(JvmProtoExtensions.flags);
        extensionRegistry.add(JvmProtoExtensions.typeAnnotation);
        extensionRegistry.add(JvmProtoExtensions.isRaw);
        extensionRegistry.add(JvmProtoExtensions.typeParameterAnnotation);
        extensionRegistry.add(JvmProtoExtensions.classModuleName);
        extensionRegistry.add(JvmProtoExtensions.classLocalVariable);
        extensionRegistry.add(JvmProtoExtensions.anonymousObjectOriginName);
        extensionRegistry.add(JvmProtoExtensions.jvmClassFlags);
        extensionRegistry.add(JvmProtoExtensions.packageModuleName);
        extensionRegistry.add(JvmProtoExtensions.packageLocalVariable);
    }

    /**
     * Builds a constructor's name and descriptor. Bit 1 of the signature's bitField marks a stored
     * name index and bit 2 a stored descriptor index. Without them the name is "<init>" and the
     * descriptor is built from the parameters with V as return type. For example, parameter
     * descriptors A and B join with no separator into (AB)V.
     */
    public static CompositeKey getConstructorSignature(ProtoMethod function, NameTable nameResolver, LogUtil typeTable) {
        // getClass() acts as a null check: a null argument throws NullPointerException here,
        // before any work is done.
        nameResolver.getClass();
        typeTable.getClass();
        ExtensionType signature = JvmProtoExtensions.constructorSignature;
        signature.getClass();
        MethodSignature jvmMethodSignature = (MethodSignature) AppContext2.getExtensionOrNull(function, signature);
        String theName = jvmMethodSignature != null && (jvmMethodSignature.bitField & 1) == 1 ? nameResolver.getString(jvmMethodSignature.name) : "<init>";
        String desc;
        if (jvmMethodSignature != null && (jvmMethodSignature.bitField & 2) == 2) {
            desc = nameResolver.getString(jvmMethodSignature.desc);
        } else {
            List valueParameterList = function.valueParameters;
            valueParameterList.getClass();
            Iterable<ProtoValueParameter> parameters = (Iterable) valueParameterList;
            ArrayList<String> list = new ArrayList(CollectionSizes.collectionSizeOrDefault(parameters, 10));
            for (Object item : parameters) {
                ProtoValueParameter parameter = (ProtoValueParameter) item;
                parameter.getClass();
                String wType = typeDescriptor(BuildersKt.getValueParameterType(parameter, typeTable), nameResolver);
                // A single parameter without a class name makes the descriptor unknowable, so null
                // is returned instead of a partial descriptor.
                if (wType == null) {
                    return null;
                }
                list.add(wType);
            }
            desc = CollectionOps.joinToString(list, "", "(", ")V", null, 56);
        }
        return new CompositeKey(theName, desc);
    }

    /**
     * Returns the field's name and type descriptor, or null. Without a propertySignature extension
     * the result is always null. When the extension has no field entry (bit 1 clear), flag true
     * yields null, while flag false falls back to the property's own name and return type. Inside
     * a field entry, bit 1 supplies a name index and bit 2 a descriptor index.
     */
    public static JvmFieldSignature getFieldSignature(ProtoProperty proto, NameTable nameResolver, LogUtil typeTable, boolean flag) {
        nameResolver.getClass();
        PropertySignature signature = (PropertySignature) AppContext2.getExtensionOrNull(proto, JvmProtoExtensions.propertySignature);
        if (signature != null) {
            PropertyName propertySignature = (signature.bitField & 1) == 1 ? signature.field : null;
            if (propertySignature != null || !flag) {
                int nameIndex = (propertySignature != null && (propertySignature.bitField & 1) == 1) ? propertySignature.name : proto.name;
                String wtype;
                if (propertySignature != null && (propertySignature.bitField & 2) == 2) {
                    wtype = nameResolver.getString(propertySignature.desc);
                } else {
                    wtype = typeDescriptor(BuildersKt.getPropertyReturnType(proto, typeTable), nameResolver);
                    if (wtype == null) {
                        return null;
                    }
                }
                return new JvmFieldSignature(nameResolver.getString(nameIndex), wtype);
            }
        }
        return null;
    }

    /**
     * Follows the constructor scheme, but the name falls back to the proto's own name. A built
     * descriptor also includes any receiver type and the real return type.
     */
    public static CompositeKey getMethodSignature(ProtoFunction proto, NameTable nameResolver, LogUtil typeTable) {
        nameResolver.getClass();
        typeTable.getClass();
        MethodSignature signature = (MethodSignature) AppContext2.getExtensionOrNull(proto, JvmProtoExtensions.methodSignature);
        int nameIndex = signature != null && (signature.bitField & 1) == 1 ? signature.name : proto.name;
        String desc;
        if (signature != null && (signature.bitField & 2) == 2) {
            desc = nameResolver.getString(signature.desc);
        } else {
            int flag = proto.flags;
            // Flag 0x20 means the receiver type is stored inline, and 0x40 means it is an index
            // into the type table. With neither flag, null is handed to listOfNotNull. For flags
            // 0x60 the inline type wins, because 0x20 is tested first.
            ProtoType reciverType = (flag & 0x20) == 32 ? proto.receiverType : ((flag & 0x40) == 64) ? typeTable.typeAt(proto.receiverTypeId) : null;
            Collection<ProtoType> firstTypeList = (Collection) Collections2.listOfNotNull(reciverType);
            List parameterList = proto.valueParameters;
            parameterList.getClass();
            Iterable<ProtoValueParameter> parameters = (Iterable) parameterList;
            ArrayList<ProtoType> parameterList2 = new ArrayList(CollectionSizes.collectionSizeOrDefault(parameters, 10));
            for (Object item : parameters) {
                ProtoValueParameter parameter = (ProtoValueParameter) item;
                parameter.getClass();
                parameterList2.add(BuildersKt.getValueParameterType(parameter, typeTable));
            }
            // The receiver goes first. For example, receiver R, parameters A and B and return type
            // T give (RAB)T.
            ArrayList<ProtoType> jointTypeList = CollectionOps.plus(firstTypeList, parameterList2);
            ArrayList<String> parameterTypes = new ArrayList(CollectionSizes.collectionSizeOrDefault(jointTypeList, 10));
            for (Object item : jointTypeList) {
                ProtoType type = (ProtoType) item;
                String paraType = typeDescriptor(type, nameResolver);
                if (paraType == null) {
                    return null;
                }
                parameterTypes.add(paraType);
            }

            String typeDesc;
            ProtoType wType = BuildersKt.getReturnType(proto, typeTable);
            typeDesc = typeDescriptor(wType, nameResolver);
            if (typeDesc == null) {
                return null;
            }

            desc = CollectionOps.joinToString(parameterTypes, "", "(", ")", null, 56).concat(typeDesc);
        }
        return new CompositeKey(nameResolver.getString(nameIndex), desc);
    }

    /**
     * Reads the flags extension as a number and tests it with PropertyFlags.FLAG. A null extension
     * value throws NullPointerException at the getClass() check.
     */
    public static final boolean hasPropertyFlag(ProtoProperty property) {
        BitFlag field = PropertyFlags.FLAG;
        Object flag = property.getExtension(JvmProtoExtensions.flags);
        flag.getClass();
        return field.isFlagSet(((Number) flag).intValue());

    }

    /**
     * Only types that name a class get a descriptor; every other type yields null. The signature
     * builders pass that null upward as an unknown signature.
     */
    public static String typeDescriptor(ProtoType proto, NameTable nameResolver) {
        if (proto.hasClassName()) {
            return ClassDescriptors.descriptorOf(nameResolver.getQualifiedClassName(proto.className));
        }
        return null;

    }

    /**
     * Expects the decoded bytes to hold a length-delimited string table followed by the ItemInfo
     * message. readNameResolver must run before parseFrom because both read the same stream, one
     * after the other.
     */
    public static final Pair readItemInfo(String[] data, String[] strings) {
        // Parse errors propagate unchecked, as in the Kotlin caller.
        try {
            strings.getClass();
            byte[] theBytes = BitDecoding.decodeBytes(data);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(theBytes);
            NameResolver nameResolver = readNameResolver(inputStream, strings);
            MessageParser parser = ItemInfo.PARSER;
            parser.getClass();
            CodedInput input = new CodedInput(inputStream);
            MessageLite message = (MessageLite) parser.parseFrom(input, extensionRegistry);

            try {
                // Confirms that parsing stopped at end of input rather than on an end-group tag.
                // On failure the partly parsed message is attached to the exception before it is
                // rethrown.
                input.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = message;
                throw e;
            }

            // A message missing required fields is rejected with the same exception type, which
            // again carries the partial message.
            if (!message.isInitialized()) {
                String errorMessage = new UninitializedMessageException().getMessage();
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(errorMessage);
                exception.unfinishedMessage = message;
                throw exception;
            } else {
                ItemInfo classProto = (ItemInfo) message;
                return new Pair(nameResolver, classProto);

            }
        } catch (Throwable thrown) {
            // The throw keyword only satisfies the compiler; sneakyThrow throws itself and never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads one length-delimited StringTable from the stream's current position and leaves the
     * stream just after it for the next message. The table is then combined with the caller's
     * strings array. A null parse result throws at requireNonNull.
     */
    public static NameResolver readNameResolver(ByteArrayInputStream inputStream, String[] strings) {
        Object companion = NameResolver.Companion;
        ExtensionRegistry registry = extensionRegistry;
        StringTable stringTable;
        stringTable = (StringTable) StringTable.PARSER.parseDelimitedFrom(inputStream, registry);
        stringTable = Objects.requireNonNull(stringTable);
        NameResolver nameResolver = new NameResolver(stringTable, strings);
        return nameResolver;
    }

    /**
     * Runs the same steps as readItemInfo, but parses the message after the string table as
     * DetailInfo.
     */
    public static final Pair readDetailInfo(String[] data, String[] strings) {
        // Parse errors propagate unchecked, as in the Kotlin caller.
        try {
            data.getClass();
            strings.getClass();
            byte[] aes = BitDecoding.decodeBytes(data);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(aes);
            NameResolver nameResolver = readNameResolver(inputStream, strings);
            MessageParser packageProto = DetailInfo.PARSER;
            packageProto.getClass();
            CodedInput code = new CodedInput(inputStream);
            MessageLite cs = (MessageLite) packageProto.parseFrom(code, extensionRegistry);

            try {
                code.checkLastTagWas(0);
            } catch (InvalidProtocolBufferException e) {
                e.unfinishedMessage = cs;
                throw e;
            }

            if (!cs.isInitialized()) {
                String errorMessage = new UninitializedMessageException().getMessage();
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(errorMessage);
                exception.unfinishedMessage = cs;
                throw exception;
            } else {
                DetailInfo detailInfo = (DetailInfo) cs;
                return new Pair(nameResolver, detailInfo);

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any throwable, checked or not, passes
     * through unchanged. The declared RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
