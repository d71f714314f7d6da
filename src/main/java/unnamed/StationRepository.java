package unnamed;

import com.calvomex.lorlalia.model.BRFuelStation;

import java.util.List;

/**
 * The fuel-station store as some callers see it: every stored station.
 */
public interface StationRepository extends MutableItemStore {
    List<BRFuelStation> getAll();
}
