/*
 * Looks up serialized members by name in a ProtoMemberIndex and deserializes them, with kind
 * picking the branch: 0 loads functions, 1 loads properties, and any other kind loads a single
 * type alias. Functions and properties come from byte arrays holding a run of delimited protos
 * that are read into a list and turned into descriptors by the scope's MemberDeserializer. They
 * are passed to the scope's addExtra hooks before a compacted list is returned. The type-alias
 * branch parses one delimited proto and builds a DeserializedTypeAlias. A name with no stored
 * bytes gives an empty collection or null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TypeAliasLoader extends LambdaBase implements Function1 {
    public final int kind;
    public final ProtoMemberIndex members;

    public TypeAliasLoader(ProtoMemberIndex memberIndex, int kind) {
        super(1);
        this.kind = kind;
        this.members = memberIndex;
    }

    // kind 0 and 1 read serialized member lists for a name, any other kind reads a type alias
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // Default result for a name with no stored bytes, so both list branches then return an
        // empty list.
        Collection protos = EmptyItemList.INSTANCE;
        ProtoMemberIndex memberIndex = this.members;
        DeserializedTypeAlias typeAlias = null;
        switch (kind) {
            case 0: {
                SymbolName name = (SymbolName) obj;
                name.getClass();
                LinkedHashMap map = memberIndex.functionBytes;
                ProtoParser parser = FunctionProto.PARSER;
                parser.getClass();
                MemberScope scope = memberIndex.scope;
                // Names absent from the map have no serialized functions in this scope.
                byte[] bytes = (byte[]) map.get(name);
                if (bytes != null) {
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                    // The reader walks the delimited stream; the sequence built on it is drained
                    // once by toList into a list of protos.
                    ProtoStreamReader reader = new ProtoStreamReader(0, parser, byteArrayInputStream, scope);
                    GeneratorSequence sequence = new GeneratorSequence(reader, new IndexedCallback(reader, 27));
                    protos = (Collection) SequenceHelper.toList(new OnceSequence(sequence));
                }
                // Sized to the proto count, though functions dropped below can leave it shorter.
                ArrayList arrayList = new ArrayList(protos.size());
                for (FunctionProto proto : (Iterable<FunctionProto>) protos) {
                    MemberDeserializer deserializer = (MemberDeserializer) scope.context.memberDeserializer;
                    proto.getClass();
                    DeserializedFunction function = deserializer.loadFunction(proto);
                    // Functions that the scope rejects are left out of the result.
                    if (!scope.isFunctionAvailable(function)) {
                        function = null;
                    }
                    if (function != null) {
                        arrayList.add(function);
                    }
                }
                // The scope's hook receives the mutable list before compaction, so any change it
                // makes becomes part of the result.
                scope.addExtraFunctions(name, arrayList);
                return (Collection) ListHelper.compact(arrayList);
            }
            case 1: {
                SymbolName name = (SymbolName) obj;
                name.getClass();
                LinkedHashMap map = memberIndex.propertyBytes;
                ProtoParser parser = PropertyProto.PARSER;
                parser.getClass();
                MemberScope scope = memberIndex.scope;
                byte[] bytes = (byte[]) map.get(name);
                if (bytes != null) {
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                    ProtoStreamReader reader = new ProtoStreamReader(0, parser, byteArrayInputStream, scope);
                    GeneratorSequence sequence = new GeneratorSequence(reader, new IndexedCallback(reader, 27));
                    protos = (Collection) SequenceHelper.toList(new OnceSequence(sequence));
                }
                ArrayList arrayList = new ArrayList(protos.size());
                // Unlike functions, every loaded property is kept; there is no availability
                // filter.
                for (PropertyProto proto : (Iterable<PropertyProto>) protos) {
                    MemberDeserializer deserializer = (MemberDeserializer) scope.context.memberDeserializer;
                    proto.getClass();
                    arrayList.add(deserializer.loadProperty(proto));
                }
                scope.addExtraProperties(name, arrayList);
                return (Collection) ListHelper.compact(arrayList);
            }
            default: {
                SymbolName className = (SymbolName) obj;
                className.getClass();
                DeserializationContext context = memberIndex.scope.context;
                // A type alias is stored as a single delimited proto, not as a list.
                byte[] bytes = (byte[]) memberIndex.typeAliasBytes.get(className);
                if (bytes != null) {
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                    ExtensionRegistry registry = ((DeserializationComponents) context.components).extensionRegistry;
                    // The extension registry lets the parser keep extension fields; the null check
                    // covers a stream that yields no message.
                    TypeAliasProto proto = (TypeAliasProto) TypeAliasProto.PARSER.parseDelimitedFrom(byteArrayInputStream, registry);
                    if (proto != null) {
                        MemberDeserializer deserializer = (MemberDeserializer) context.memberDeserializer;
                        // Names, types and the container come from the member deserializer's own
                        // context, which is the one the alias is created in.
                        DeserializationContext outerContext = deserializer.context;
                        NameTable nameTable = (NameTable) outerContext.nameTable;
                        TypeTable typeTable = (TypeTable) outerContext.typeTable;
                        List list = proto.annotations;
                        list.getClass();
                        Iterable annotationProtos = (Iterable) list;
                        // Annotations are resolved against the name table; an alias with no
                        // annotations shares the EMPTY set instead of wrapping an empty list.
                        ArrayList arrayList = new ArrayList(CollectionSizeHelper.collectionSizeOrDefault(annotationProtos, 10));
                        for (AnnotationProto annotationProto : (Iterable<AnnotationProto>) annotationProtos) {
                            AnnotationDeserializer annotationDeserializer = deserializer.annotationDeserializer;
                            annotationProto.getClass();
                            arrayList.add(annotationDeserializer.deserialize(annotationProto, nameTable));
                        }
                        AnnotationSet annotations = arrayList.isEmpty() ? AnnotationSets.EMPTY : new AnnotationListSet(arrayList, 0);
                        // Visibility is packed into proto.flags; the switch maps each known proto
                        // value to a descriptor visibility, and a missing or unmapped value
                        // becomes PRIVATE.
                        ProtoVisibility protoVisibility = (ProtoVisibility) ProtoFlags.VISIBILITY.get(proto.flags);
                        DescriptorVisibility visibility;
                        switch (protoVisibility == null ? -1 : VisibilityMappings.$SwitchMap$unnamed$ProtoVisibility[protoVisibility.ordinal()]) {
                            case 1:
                                visibility = DescriptorVisibilities.INTERNAL;
                                visibility.getClass();
                                break;
                            case 2:
                                visibility = DescriptorVisibilities.PRIVATE;
                                visibility.getClass();
                                break;
                            case 3:
                                visibility = DescriptorVisibilities.PRIVATE_TO_THIS;
                                visibility.getClass();
                                break;
                            case 4:
                                visibility = DescriptorVisibilities.PROTECTED;
                                visibility.getClass();
                                break;
                            case 5:
                                visibility = DescriptorVisibilities.PUBLIC;
                                visibility.getClass();
                                break;
                            case 6:
                                visibility = DescriptorVisibilities.LOCAL;
                                visibility.getClass();
                                break;
                            default:
                                visibility = DescriptorVisibilities.PRIVATE;
                                visibility.getClass();
                                break;
                        }
                        DeserializedTypeAlias created = new DeserializedTypeAlias(((DeserializationComponents) outerContext.components).storageManager, (DeclarationContainer) outerContext.container, annotations, NameLookup.getName(nameTable, proto.nameId), visibility, proto, (NameTable) outerContext.nameTable, typeTable, (VersionRequirementTable) outerContext.versionRequirements, (ContainerSource) outerContext.containerSource);
                        List typeParameters = proto.typeParameters;
                        typeParameters.getClass();
                        // A child context scoped to the new alias makes the alias's own type
                        // parameters resolvable. It has to exist before the underlying and
                        // expanded types are read.
                        TypeDeserializer typeDeserializer = (TypeDeserializer) DeserializationContext.childContext(outerContext, created, typeParameters).typeDeserializer;
                        List ownTypeParameters = typeDeserializer.ownTypeParameters();
                        int underlyingBits = proto.bitField;
                        TypeProto underlying;
                        // Mask 0x4 means the underlying type is inlined in the proto, and mask 0x8
                        // means it is stored as an id into the type table; with neither set, the
                        // alias cannot be built. For example, flags with only 0x8 set read the
                        // type table entry at underlyingTypeId.
                        if ((underlyingBits & 4) == 4) {
                            underlying = proto.underlyingType;
                            underlying.getClass();
                        } else {
                            if ((underlyingBits & 8) != 8) {
                                Failures.illegalState("No underlyingType in ProtoBuf.TypeAlias");
                                return typeAlias;
                            }
                            underlying = typeTable.type(proto.underlyingTypeId);
                        }
                        SimpleType underlyingType = typeDeserializer.simpleType(underlying, false);
                        int expandedBits = proto.bitField;
                        TypeProto expanded;
                        // The expanded type follows the same scheme, with mask 0x10 for an inline
                        // type and mask 0x20 for a type table id.
                        if ((expandedBits & 0x10) == 16) {
                            expanded = proto.expandedType;
                            expanded.getClass();
                        } else {
                            if ((expandedBits & 0x20) != 32) {
                                Failures.illegalState("No expandedType in ProtoBuf.TypeAlias");
                                return typeAlias;
                            }
                            expanded = typeTable.type(proto.expandedTypeId);
                        }
                        // The alias is returned only after initialize, so a caller never receives
                        // it without its type parameters and both types.
                        created.initialize(ownTypeParameters, underlyingType, typeDeserializer.simpleType(expanded, false));
                        typeAlias = created;
                    }
                }
                // Null when the name has no stored bytes or no message could be read.
                return typeAlias;
            }
        }
    }
}
