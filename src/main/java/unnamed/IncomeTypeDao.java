package unnamed;

import com.calvomex.lorlalia.model.BRIncomeType;

import io.objectbox.Box;

import java.util.List;

/**
 * The income-type store as its callers see it.
 */
public interface IncomeTypeDao extends MutableItemStore {
    List<BRIncomeType> findAll();

    void putDistinct(List models);

    void insertAll(List models);

    @Override
    void cleanAll();

    Box<BRIncomeType> getBox();
}
