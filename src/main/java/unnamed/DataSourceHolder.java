package unnamed;

/**
 * Exposes a readiness flag alongside the current data source.
 */
public interface DataSourceHolder {
    boolean isReady();

    SourceEntry getDataSource();
}
