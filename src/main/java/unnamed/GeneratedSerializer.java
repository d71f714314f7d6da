package unnamed;

public interface GeneratedSerializer extends Serializer{
    /**
     * Beyond Serializer, implementations expose two separate Serializer arrays, one for each
     * method.
     */
    Serializer[] childSerializers();

    Serializer[] typeParametersSerializers();
}
