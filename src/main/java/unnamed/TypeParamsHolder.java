/*
 * Builds, once at class load, a class model in the root package with default visibility and a
 * single type parameter named T, and exposes it through the static typeParameters field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class TypeParamsHolder {
    public static final ClassModel typeParameters;

    static {
        // The model sits in the root package from CoreNames and takes its short name from
        // CoreNames.typeName.
        ClassModel classModel = new ClassModel(new PackageModel(ErrorMessageBuilder.container, CoreNames.rootPackage, (byte) 0), CoreNames.typeName.shortName(), Variance.DEFAULT);
        classModel.kind = 4;
        Visibility visibility = Visibilities.DEFAULT;
        if (visibility == null) {
            ClassModel.reportNull(9);
            throw null;
        }
        classModel.visibility = visibility;
        // a single type parameter named "T"
        List parameters = CollectionUtils.listOf(TypeParameterModel.create(classModel, 2, Identifier.of("T"), 0, Variance.DEFAULT));
        // Type parameters may be assigned only once: the list is copied in, then the type
        // constructor is built from it together with the supertypes and variance.
        if (classModel.typeParameters == null) {
            classModel.typeParameters = new ArrayList<>(parameters);
            classModel.typeConstructor = new ClassTypeConstructor(classModel, classModel.typeParameters, classModel.supertypes, classModel.variance);
            Set<Declaration> set = Collections.EMPTY_SET;
            if (set == null) {
                ClassModel.reportNull(13);
                throw null;
            }
            for (Declaration declaration : set) {
                ((DeclarationBase) declaration).defaultType = classModel.getDefaultType();
            }
            // Published only after the type constructor exists.
            typeParameters = classModel;
        } else {
            Assertions.fail(classModel.getName(), "Type parameters are already set for ");
            throw null;
        }
    }
}
