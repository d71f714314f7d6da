package unnamed;

/**
 * Holds two classes and a converter, all fixed at construction.
 */
public final class ClassBinding {
    public final Class sourceClass;
    public final Class targetClass;
    public final TypeConverter converter;

    public ClassBinding(Class cls, Class cls2, TypeConverter converter) {
        this.sourceClass = cls;
        this.targetClass = cls2;
        this.converter = converter;
    }
}
