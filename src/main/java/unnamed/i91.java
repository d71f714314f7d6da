package unnamed;

/**
 * A single method maps a LoaderRegistry to a DataModelLoader.
 */
public interface i91 {
    DataModelLoader J(LoaderRegistry multiFactory);
}
