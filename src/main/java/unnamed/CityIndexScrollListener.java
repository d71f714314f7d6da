package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.app.city_list.CityListActivity;
import com.calvomex.lorlalia.model.BRCityItem;

/**
 * Keeps the letter index in step with the first fully visible city in the list.
 */
public final class CityIndexScrollListener extends RecyclerView.OnScrollListener {
    public final CityListActivity activity;

    public CityIndexScrollListener(CityListActivity cityListActivity) {
        super();
        this.activity = cityListActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int i3 = CityListActivity.INDEX_START;
        CityListActivity activity = this.activity;
        // getOrNull yields null when no item is fully visible or the position is out of range.
        Object item =
                kotlin.collections.CollectionsKt.getOrNull(activity.cityAdapter.getList(), activity.layoutManagerLazy.getValue().findFirstCompletelyVisibleItemPosition());
        if (item == null) {
            return;
        }
        Character charOrNull = null;
        // String items use their first character; all other items are cast to BRCityItem.
        if (item instanceof String) {
            CharSequence charSequence = (CharSequence) item;
            if (charSequence.length() != 0) {
                charOrNull = Character.valueOf(charSequence.charAt(0));
            }
        } else {
            BRCityItem bRCityItem = (BRCityItem) item;
            String firstPy = bRCityItem.getFirstPy();
            if (!(firstPy == null || firstPy.length() == 0)) {
                charOrNull = Character.valueOf(firstPy.charAt(0));
            }
        }
        // Empty strings and a missing first pinyin leave nothing to select.
        if (charOrNull == null) {
            return;
        }
        // The letter becomes an offset from 'A', e.g. 'C' gives 2.
        activity.scrollToLetter(charOrNull.charValue() - 'A', false);
    }
}
