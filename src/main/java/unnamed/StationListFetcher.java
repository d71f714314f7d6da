/*
 * Coroutine body that loads one page of the station list. It builds the query from location,
 * filters, order and paging, fetches it with a one-day cache entry, parses the reply with Jackson
 * into a BRPageStationCspt and tags each station with the coordinate type it used. It returns the
 * parsed page, or null when parsing fails. create copies every field into a new instance bound to
 * the new continuation, and invoke runs that copy.
 */
package unnamed;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.ExtensionsKt;
import com.calvomex.lorlalia.app.discount_fuel.BRPageStationCspt;
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean;
import com.calvomex.lorlalia.model.BRPageModel;
import com.calvomex.lorlalia.utils.location.BRLocation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StationListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BRLocation location;
   public final String distanceFilter;
   public final String itemFilter;
   public final String platformFilter;
   public final String orderBy;
   public final int page;
   public final int pageSize;

   public StationListFetcher(BRLocation location, String distanceFilter, String itemFilter, String platformFilter, String orderBy, int page, int pageSize, Continuation continuation) {
      super(2, continuation);
      this.location = location;
      this.distanceFilter = distanceFilter;
      this.itemFilter = itemFilter;
      this.platformFilter = platformFilter;
      this.orderBy = orderBy;
      this.page = page;
      this.pageSize = pageSize;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StationListFetcher(this.location, this.distanceFilter, this.itemFilter, this.platformFilter, this.orderBy, this.page, this.pageSize, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((StationListFetcher) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      BRLocation location = this.location;
      String coordinateType;
      // Without a location, or with no coordinate type on it, the default type is both sent and
      // written to each station.
      if (location == null || (coordinateType = location.getCoordinateType()) == null) {
         coordinateType = CoordinateTypes.DEFAULT;
      }

      HashMap params = MapsKt.hashMapOf(TuplesKt.to("a", "stationListV2"));
      String token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null);
      // An empty stored token counts as none and goes out as an empty auth_token, so the key is
      // always present.
      if (TextUtils.isEmpty(token)) {
         token = null;
      }

      params.put("auth_token", token == null ? "" : token);
      params.put("coordinate_type", coordinateType);
      if (location != null) {
         // Degrees are scaled to millionths and truncated toward zero, so 121.5 becomes
         // "121500000"; without a location both keys are left out.
         params.put("lon_e6", String.valueOf((long) (location.getLongitude() * 1E06)));
         params.put("lat_e6", String.valueOf((long) (location.getLatitude() * 1E06)));
      }

      // Filters and order go in as given, nulls included.
      params.put("filter_distance", this.distanceFilter);
      params.put("filter_item", this.itemFilter);
      params.put("filter_platform", this.platformFilter);
      params.put("order_by", this.orderBy);
      params.put("page", String.valueOf(this.page));
      params.put("page_size", String.valueOf(this.pageSize));
      // The fetch sits outside the try below, so its exceptions reach the caller instead of giving
      // null.
      String response = HttpClientUtil.getWithDefaults("https://www.app.example/api/jiayou/", params, new HttpCacheEntry(java.util.concurrent.TimeUnit.DAYS.toMillis(1)), 4);
      ObjectMapper mapper = ExtensionsKt.jacksonObjectMapper();
      // Empty strings become null objects, and unknown or ignored properties are skipped, so extra
      // fields in the reply do not fail the parse.
      mapper.registerModule(new com.fasterxml.jackson.module.kotlin.KotlinModule.Builder().withReflectionCacheSize(512).build());
      mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
      mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);

      try {
         // Any failure in reading or mapping the tree is printed and gives null.
         BRPageModel model = mapper.treeToValue(mapper.readTree(response), BRPageStationCspt.class);
         if (model != null) {
            List list = model.getList();
            if (list != null) {
               Iterator iterator = ((Iterable) list).iterator();

               while (iterator.hasNext()) {
                  ((StationCsptBean) iterator.next()).setExtraTag(coordinateType);
               }
            }
         }

         return model;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
