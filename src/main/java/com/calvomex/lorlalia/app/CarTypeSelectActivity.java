/*
 * Lets the user pick a car through three cascading lists: brands in pingpaiList, the chosen
 * brand's series in chexiList, and the chosen series' types in chexingList. Tapping a brand or
 * series hides the columns to its right, cancels pending loads and starts a background load. That
 * load's callback refills the next list and shows its column. Tapping a type returns brand, series
 * and type to the caller and finishes. Intent ids preselect each level as its data arrives,
 * chaining brand into series into type. onCreate sets the layout, then initView wires the lists
 * and handlers, then loadBrands starts the chain.
 */
package com.calvomex.lorlalia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.base.BaseActivity;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.CarCX;
import com.calvomex.lorlalia.model.CarPP;
import com.calvomex.lorlalia.model.CarTypeMod;
import com.calvomex.lorlalia.views.FlingRecycleView;

import core.common.app.ResIds;
import core.common.app.adapter.BrandAdapter;
import core.common.app.adapter.SeriesAdapter;
import core.common.app.adapter.TypeAdapter;
import core.common.app.task.ADGroupCallback;
import core.common.app.task.BrandLoadTask;
import core.common.app.task.SeriesLoadTask;
import core.common.app.task.TypeLoadTask;
import core.common.util.log.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CarTypeSelectActivity extends BaseActivity {
    /**
     * Both column widths are computed once, on the first read in initView, by the provider objects
     * from the screen width held by MyApp. Later reads return the stored value.
     */
    private final Lazy chexiWidth = LazyKt.lazy(ChexiWidthProvider.INSTANCE);

    private final Lazy chexingWidth = LazyKt.lazy(ChexingWidthProvider.INSTANCE);
    /**
     * Backing lists handed to the adapters in the constructor. Callbacks fill these same objects
     * in place and then notify the adapter. The fields are final, so adapters and callbacks always
     * share the same list objects.
     */
    private final ArrayList<CarPP> brands = new ArrayList();
    private final BrandAdapter brandAdapter;
    private final ArrayList<CarCX> seriesList;
    private final SeriesAdapter seriesAdapter;
    private final ArrayList<CarTypeMod> typeList;
    private final TypeAdapter typeAdapter;
    /**
     * Current choice at each level. Picking a brand clears series and type, and picking a series
     * clears type. All three go back to the caller when a type is tapped.
     */
    private CarPP selectedBrand;
    private CarCX selectedSeries;
    private CarTypeMod selectedType;
    /**
     * Preselection ids from the launching intent, where -1 means none. Each is acted on only when
     * positive and is set back to -1 after its first load, so later loads started by user taps do
     * not jump back to it.
     */
    private int brandId;
    private int seriesId;
    private long typeId;
    /**
     * Latest task per level, kept so a newer request can cancel the older one before it starts.
     */
    private BrandLoadTask brandLoadTask;
    private SeriesLoadTask seriesLoadTask;
    private TypeLoadTask typeLoadTask;
    /**
     * Created once in the constructor and shared by the preselect chain and the click handlers, so
     * both paths refill the same lists.
     */
    private final ADGroupCallback<ArrayList<CarCX>> seriesCallback;
    private final ADGroupCallback<ArrayList<CarTypeMod>> typeCallback;
    /**
     * Created on first lookup; maps each view id to the view found for it.
     */
    private HashMap viewCache;

    /**
     * Needs the layout already set by onCreate and the adapters already built by the constructor,
     * since it looks up the three lists and attaches those adapters.
     */
    private final void initView() {
        ((ImageView)this._$_findCachedViewById(ResIds.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CarTypeSelectActivity.this.finish();
            }
        });
        FlingRecycleView chexiView = (FlingRecycleView)this._$_findCachedViewById(ResIds.chexiList);
        int screenWidth = MyApp.Companion.getScreenWidth();
        // Passes the full screen width and this column's width, for example 1080 and 270 when the
        // screen width is 1080.
        chexiView.initWidth(screenWidth, this.getChexiListWidth());
        ((FlingRecycleView)this._$_findCachedViewById(ResIds.chexingList)).initWidth(MyApp.Companion.getScreenWidth(), this.getChexingListWidth());
        // The type column follows the series column's motion while it is visible
        ((FlingRecycleView)this._$_findCachedViewById(ResIds.chexiList)).addMotionListener(new FlingRecycleView.MotionListener() {
            @Override
            public void onFlingPercent(float percent) {
                FlingRecycleView chexingView = (FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList);
                Intrinsics.checkNotNullExpressionValue(chexingView, "chexingList");
                if(chexingView.isShown()) {
                    ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList)).setMarginLeft(percent * 1.1F);
                }

            }

            @Override
            public void onStartHide() {
                FlingRecycleView chexingView = (FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList);
                Intrinsics.checkNotNullExpressionValue(chexingView, "chexingList");
                if(chexingView.isShown()) {
                    ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList)).startHide();
                }

            }

            @Override
            public void onStartShow() {
                FlingRecycleView chexingView = (FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList);
                Intrinsics.checkNotNullExpressionValue(chexingView, "chexingList");
                if(chexingView.isShown()) {
                    ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList)).startShow();
                }

            }
        });
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ResIds.pingpaiList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "pingpaiList");
        // Each list gets its own vertical LinearLayoutManager; a RecyclerView lays out no items
        // without one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView)this._$_findCachedViewById(ResIds.chexiList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "chexiList");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView)this._$_findCachedViewById(ResIds.chexingList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "chexingList");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One instance serves all three lists, which works because it holds no per-list state.
        SpacingItemDecoration decoration = new SpacingItemDecoration();
        ((RecyclerView)this._$_findCachedViewById(ResIds.pingpaiList)).addItemDecoration(decoration);
        ((FlingRecycleView)this._$_findCachedViewById(ResIds.chexiList)).addItemDecoration(decoration);
        ((FlingRecycleView)this._$_findCachedViewById(ResIds.chexingList)).addItemDecoration(decoration);
        recyclerView = (RecyclerView)this._$_findCachedViewById(ResIds.pingpaiList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "pingpaiList");
        recyclerView.setAdapter(this.brandAdapter);
        recyclerView = (RecyclerView)this._$_findCachedViewById(ResIds.chexiList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "chexiList");
        recyclerView.setAdapter(this.seriesAdapter);
        recyclerView = (RecyclerView)this._$_findCachedViewById(ResIds.chexingList);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "chexingList");
        recyclerView.setAdapter(this.typeAdapter);
        FlingRecycleView flingView = (FlingRecycleView)this._$_findCachedViewById(ResIds.chexiList);
        Intrinsics.checkNotNullExpressionValue(flingView, "chexiList");
        // Both right-hand columns start GONE (8). The series and type callbacks call startShow on
        // them once data arrives.
        flingView.setVisibility(8);
        flingView = (FlingRecycleView)this._$_findCachedViewById(ResIds.chexingList);
        Intrinsics.checkNotNullExpressionValue(flingView, "chexingList");
        flingView.setVisibility(8);

        // Brand tap: hides both right-hand columns, checks the tapped row, clears the series and
        // type selection and loads the series of the tapped brand.
        final class BrandItemClick extends Lambda implements Function2 {
            BrandItemClick() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object item) {
                this.invoke(((Number)position).intValue(), (CarPP)item);
                return Unit.INSTANCE;
            }

            public final void invoke(int position, CarPP item) {
                Intrinsics.checkNotNullParameter(item, "item");
                ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexiList)).startHide();
                ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList)).startHide();
                CarTypeSelectActivity.this.brandAdapter.setChecked(position);
                CarTypeSelectActivity.this.selectedBrand = item;
                CarTypeSelectActivity.this.selectedSeries = null;
                CarTypeSelectActivity.this.selectedType = null;
                // Both older loads are cancelled before the new one starts. AsyncTask does not run
                // onPostExecute for a task cancelled before it finishes.
                AsyncTask typeTask = CarTypeSelectActivity.this.typeLoadTask;
                if(typeTask != null) {
                    typeTask.cancel(true);
                }
                AsyncTask task = CarTypeSelectActivity.this.seriesLoadTask;
                if(task != null) {
                    task.cancel(true);
                }

                // A new task is built for every load because an AsyncTask instance can be executed
                // only once. It runs on the executor from MyApp rather than on AsyncTask's default
                // serial one.
                CarTypeSelectActivity.this.seriesLoadTask = new SeriesLoadTask(CarTypeSelectActivity.this.seriesCallback);
                task = CarTypeSelectActivity.this.seriesLoadTask;
                if(task != null) {
                    task.executeOnExecutor(MyApp.Companion.getExecutorService(), new CarPP[]{item});
                }

            }
        }

        brandAdapter.setItemClick(new BrandItemClick());
        // Series tap: hides only the type column, checks the row and keeps the brand. It then
        // clears the type and loads the types of the tapped series, cancelling any type load still
        // pending.
        final class SeriesItemClick extends Lambda implements Function2 {
            SeriesItemClick() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object item) {
                this.invoke(((Number)position).intValue(), (CarCX)item);
                return Unit.INSTANCE;
            }

            public final void invoke(int position, CarCX item) {
                Intrinsics.checkNotNullParameter(item, "item");
                ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList)).startHide();
                CarTypeSelectActivity.this.seriesAdapter.setChecked(position);
                CarTypeSelectActivity.this.selectedSeries = item;
                CarTypeSelectActivity.this.selectedType = null;
                AsyncTask task = CarTypeSelectActivity.this.typeLoadTask;
                if(task != null) {
                    task.cancel(true);
                }

                CarTypeSelectActivity.this.typeLoadTask = new TypeLoadTask(CarTypeSelectActivity.this.typeCallback);
                task = CarTypeSelectActivity.this.typeLoadTask;
                if(task != null) {
                    task.executeOnExecutor(MyApp.Companion.getExecutorService(), new CarCX[]{item});
                }

            }
        }

        seriesAdapter.setItemClick(new SeriesItemClick());

        // Type tap: puts the tapped type and the current brand and series into the result intent
        // under the keys CarTypeMod, CarPP and CarCX. It then sets RESULT_OK (-1) and closes the
        // screen.
        final class TypeItemClick extends Lambda implements Function2 {
            TypeItemClick() {
                super(2);
            }

            @Override
            public Object invoke(Object position, Object mod) {
                this.invoke(((Number)position).intValue(), (CarTypeMod)mod);
                return Unit.INSTANCE;
            }

            public final void invoke(int position, CarTypeMod mod) {
                Intrinsics.checkNotNullParameter(mod, "mod");
                CarTypeSelectActivity.this.selectedType = mod;
                Activity activity = CarTypeSelectActivity.this;
                Intent intent = new Intent();
                intent.putExtra("CarTypeMod", mod);
                intent.putExtra("CarPP", CarTypeSelectActivity.this.selectedBrand);
                intent.putExtra("CarCX", CarTypeSelectActivity.this.selectedSeries);
                Unit unit = Unit.INSTANCE;
                activity.setResult(-1, intent);
                CarTypeSelectActivity.this.finish();
            }
        }

        typeAdapter.setItemClick(new TypeItemClick());
    }

    /**
     * The first call runs ChexiWidthProvider; later calls return the cached Integer.
     */
    private final int getChexiListWidth() {
        return ((Number)this.chexiWidth.getValue()).intValue();
    }

    private final int getChexingListWidth() {
        return ((Number)this.chexingWidth.getValue()).intValue();
    }

    // Loads the brands and preselects the brand, series and type passed in by the caller
    private final void loadBrands() {
        // A missing extra yields -1, which the callbacks read as no preselection.
        this.brandId = this.getIntent().getIntExtra("PPID", -1);
        this.seriesId = this.getIntent().getIntExtra("CXID", -1);
        this.typeId = this.getIntent().getLongExtra("TYPEID", -1L);
        // Any brand load still running is cancelled before a new one is built.
        AsyncTask loadTask = this.brandLoadTask;
        if(loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new BrandLoadTask(new ADGroupCallback<ArrayList<CarPP>>() {
            @Override
            public void onPreExecute() {
                CarTypeSelectActivity.this.showProgress();
            }

            @Override
            public void onPostExecute(boolean result, ArrayList<CarPP> data) {
                // A null result skips all list changes, but the progress indicator is still
                // dismissed below.
                if(data != null) {
                    CarTypeSelectActivity.this.brands.addAll(data);
                    // Clears the check mark before the optional preselect below sets it again.
                    CarTypeSelectActivity.this.brandAdapter.setChecked(-1);
                    int index;
                    // Finds the first brand whose ID equals brandId. With brandId 7 and IDs [3, 7,
                    // 9] the index is 1; with no match it is -1.
                    if(CarTypeSelectActivity.this.brandId > 0) {
                        int position = 0;
                        Iterator iterator = data.iterator();

                        // Each continue moves to the next brand. A match, or the end of the data,
                        // falls through to the handling below, which always ends with break, so
                        // the code after the search runs once.
                        while(true) {
                            if(iterator.hasNext()) {
                                Object element = iterator.next();
                                if(((CarPP)element).ID != CarTypeSelectActivity.this.brandId) {
                                    ++position;
                                    continue;
                                }

                                index = position;
                            } else {
                                index = -1;
                            }

                            // On a match the brand is checked, scrolled into view and selected.
                            // Its series load then starts, carrying the preselection on to
                            // seriesCallback and seriesId.
                            if(index >= 0) {
                                ADGroupCallback callback = this;
                                StringBuilder builder = new StringBuilder();
                                Logger.Log(callback, builder.append("index = ").append(index).toString());
                                CarTypeSelectActivity.this.brandAdapter.setChecked(index);
                                ((RecyclerView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.pingpaiList)).scrollToPosition(index);
                                CarTypeSelectActivity.this.selectedBrand = (CarPP)data.get(index);
                                AsyncTask task=CarTypeSelectActivity.this.seriesLoadTask;
                                if(task != null) {
                                    task.cancel(true);
                                }

                                SeriesLoadTask seriesTask=new SeriesLoadTask(CarTypeSelectActivity.this.seriesCallback);
                                CarTypeSelectActivity.this.seriesLoadTask = seriesTask;

                                AsyncTask nextTask = CarTypeSelectActivity.this.seriesLoadTask;
                                if(nextTask != null) {
                                    nextTask.executeOnExecutor(MyApp.Companion.getExecutorService(), new CarPP[]{(CarPP)data.get(index)});
                                }
                            }
                            // Reset whether or not a match was found, so the brand preselect is
                            // tried on one load only.
                            CarTypeSelectActivity.this.brandId = -1;
                            break;
                        }
                    }

                    // Redraws the list after the new data and any check mark change.
                    CarTypeSelectActivity.this.brandAdapter.notifyDataSetChanged();
                }

                CarTypeSelectActivity.this.dismissProgress();
            }
        });
        // The cast stores the task back in its typed field; the task is started with an empty
        // argument array.
        this.brandLoadTask = (BrandLoadTask)loadTask;
        loadTask = this.brandLoadTask;
        if(loadTask != null) {
            loadTask.executeOnExecutor(MyApp.Companion.getExecutorService(), new String[0]);
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns the cached view for an id and looks it up on a miss. A null entry also counts as a
     * miss, so an id with no view is searched again on each call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        View result = view;
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
            result = view;
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView looks up views, and initView must attach adapters
        // and handlers before loadBrands delivers data.
        this.setContentView(com.calvomex.lorlalia.R.layout.car_type_select_activity);
        this.initView();
        this.loadBrands();
    }

    public CarTypeSelectActivity() {
        super(null, false, 3, null);
        this.brandAdapter = new BrandAdapter(this.brands);
        ArrayList list = new ArrayList();
        this.seriesList = list;
        this.seriesAdapter = new SeriesAdapter(this.seriesList);
        list = new ArrayList();
        this.typeList = list;
        this.typeAdapter = new TypeAdapter(this.typeList);
        // All three ids start at -1 and are overwritten by loadBrands from the intent.
        this.brandId = -1;
        this.seriesId = -1;
        this.typeId = -1L;
        // Series results replace the series list, clear the check mark and apply a pending
        // seriesId as the brand callback does, then show the series column. A matched series
        // starts the type load.
        this.seriesCallback = (ADGroupCallback)(new ADGroupCallback<ArrayList<? extends CarCX>>() {
            @Override
            public void onPreExecute() {
                CarTypeSelectActivity.this.showProgress();
            }

            @Override
            public void onPostExecute(boolean result, ArrayList<? extends CarCX> data) {
                if(data != null) {
                    // Clearing first makes each result replace the previous brand's series instead
                    // of adding to them.
                    CarTypeSelectActivity.this.seriesList.clear();
                    CarTypeSelectActivity.this.seriesList.addAll(data);
                    CarTypeSelectActivity.this.seriesAdapter.setChecked(-1);
                    int index;
                    if(CarTypeSelectActivity.this.seriesId > 0) {
                        int position = 0;
                        Iterator iterator = data.iterator();

                        while(true) {
                            if(iterator.hasNext()) {
                                Object element = iterator.next();
                                if(((CarCX)element).ID != CarTypeSelectActivity.this.seriesId) {
                                    ++position;
                                    continue;
                                }

                                index = position;
                            } else {
                                index = -1;
                            }

                            if(index >= 0) {
                                ADGroupCallback callback = this;
                                StringBuilder builder = new StringBuilder();
                                Logger.Log(callback, builder.append("index = ").append(index).toString());
                                CarTypeSelectActivity.this.seriesAdapter.setChecked(index);
                                ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexiList)).scrollToPosition(index);
                                CarTypeSelectActivity.this.selectedSeries = (CarCX)data.get(index);
                                // Cancels any running type load before starting the one for the
                                // preselected series.
                                AsyncTask typeTask=CarTypeSelectActivity.this.typeLoadTask;
                                if(typeTask != null) {
                                    typeTask.cancel(true);
                                }
                                CarTypeSelectActivity.this.typeLoadTask = new TypeLoadTask(CarTypeSelectActivity.this.typeCallback);
                                AsyncTask nextTask = CarTypeSelectActivity.this.typeLoadTask;
                                if(nextTask != null) {
                                    nextTask.executeOnExecutor(MyApp.Companion.getExecutorService(), new CarCX[]{(CarCX)data.get(index)});
                                }
                            }
                            // Cleared after the first series result whether or not it matched, so
                            // later series loads from brand taps do not preselect.
                            CarTypeSelectActivity.this.seriesId = -1;
                            break;
                        }
                    }

                    CarTypeSelectActivity.this.seriesAdapter.notifyDataSetChanged();
                    ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexiList)).startShow();
                }

                CarTypeSelectActivity.this.dismissProgress();
            }
        });
        // Type results replace the type list and show the type column. A pending typeId only
        // checks and scrolls to its match, so the screen still waits for a tap before returning
        // anything.
        this.typeCallback = (ADGroupCallback)(new ADGroupCallback<ArrayList<? extends CarTypeMod>>() {
            @Override
            public void onPreExecute() {
                CarTypeSelectActivity.this.showProgress();
            }

            @Override
            public void onPostExecute(boolean result, ArrayList<? extends CarTypeMod> data) {
                if(data != null) {
                    CarTypeSelectActivity.this.typeList.clear();
                    CarTypeSelectActivity.this.typeList.addAll(data);
                    int index;
                    // Same first-match search by ID: with typeId 42 and IDs [40, 42], the type at
                    // index 1 is checked and stored as selectedType.
                    if(CarTypeSelectActivity.this.typeId > 0L) {
                        int position = 0;
                        Iterator iterator = data.iterator();

                        while(true) {
                            if(iterator.hasNext()) {
                                Object element = iterator.next();
                                if(((CarTypeMod)element).ID != CarTypeSelectActivity.this.typeId) {
                                    ++position;
                                    continue;
                                }

                                index = position;
                            } else {
                                index = -1;
                            }

                            if(index >= 0) {
                                ADGroupCallback callback = this;
                                StringBuilder builder = new StringBuilder();
                                Logger.Log(callback, builder.append("index = ").append(index).toString());
                                CarTypeSelectActivity.this.selectedType = (CarTypeMod)data.get(index);
                                CarTypeSelectActivity.this.typeAdapter.setChecked(index);
                                ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList)).scrollToPosition(index);
                            }

                            // Reset so only the first type result can preselect.
                            CarTypeSelectActivity.this.typeId = -1L;
                            break;
                        }
                    }

                    CarTypeSelectActivity.this.typeAdapter.notifyDataSetChanged();
                    ((FlingRecycleView)CarTypeSelectActivity.this._$_findCachedViewById(ResIds.chexingList)).startShow();
                }

                // Runs for null data too, balancing the showProgress call in onPreExecute.
                CarTypeSelectActivity.this.dismissProgress();
            }
        });

    }
}
