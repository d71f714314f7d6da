package unnamed;

import com.calvomex.lorlalia.model.BRFuelStation;

import io.objectbox.Box;

import java.util.List;

/**
 * The fuel-station store as some callers see it.
 */
public interface StationDao extends StationRepository {
    BRFuelStation findById(String id);

    BRFuelStation findStation(String id);

    Box<BRFuelStation> getBox();
}
