/*
 * Continuation object for CsptViewModel.loadStations. Its fields hold the location, place names,
 * address, timestamp and state for that call.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.calvomex.lorlalia.utils.location.BRLocation;

public final class LocationContinuation extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public BRLocation location;
   public String provinceName;
   public String cityName;
   public String districtName;
   public String addressText;
   public long timestamp;
   public int state;
   public final CsptViewModel owner;

   public LocationContinuation(CsptViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of labelBits, then passes this same continuation back to loadStations
      // together with the stored result.
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.loadStations(0, this);
   }
}
