/*
 * Checks the odometer readings of consecutive fuel records and turns the first problem into
 * user-facing text. analyzeRecords sends each adjacent pair through checkOdometerPair. It keeps
 * the first error code with the index of that pair's earlier record, plus every zero-distance
 * index. applyRecordIssue then writes that error, the pair and a Chinese message into a
 * FuelStatsSource and disables saving. describeRecordIssue builds a per-record hint for the same
 * codes. The other static helpers compare records, read the package name from a shared Context,
 * assert a flag, format percentages and forward annotation attributes to kotlin-reflect.
 */
package unnamed;

import android.content.Context;

import com.calvomex.lorlalia.model.BRCarFuelType;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class FuelRecordChecks {
   /**
    * Read by getAppPackageName, which returns an empty string while this is unset.
    */
   public static Context appContext;
   public static boolean isEnabled;
   public static boolean isConfigured;
   public static boolean isActive;

   /**
    * Each adjacent pair (i-1, i) is checked, and every stored index names the earlier record of
    * its pair. With fewer than two records the result has a null code, index -1 and an empty set.
    * Example for a non-electric car with odometers [100, 100, 90]: pair (0,1) gives
    * SAME_ODOMETER_FUEL at index 0, and the decrease in pair (1,2) is not recorded because an
    * error is already set.
    */
   public static RecordIssue analyzeRecords(BRCarFuelType type, List<BRFuelRecord> records) {
      HashSet<Integer> zeroDistanceIndexes = new HashSet<>();
      int size = records.size();
      String errorCode = null;
      int errorIndex = -1;

      for(int index = 1; index < size; ++index) {
         int previousIndex = index - 1;
         RecordCheckResult result = checkOdometerPair(type, records.get(previousIndex), records.get(index));
         CheckStatus status = result.status;
         // Only the first error found is reported
         if (status == CheckStatus.ERROR && errorCode == null) {
            errorCode = result.code;
            errorIndex = previousIndex;
         }

         // Zero-distance pairs are still collected after an error has been found.
         if (status == CheckStatus.ZERO_DISTANCE) {
            zeroDistanceIndexes.add(previousIndex);
         }
      }

      return new RecordIssue(errorCode, errorIndex, zeroDistanceIndexes);
   }

   /**
    * Does nothing when info has no code. Otherwise info.index must name the earlier record of a
    * pair, with index + 1 inside records, which analyzeRecords provides.
    */
   public static void applyRecordIssue(FuelStatsSource calculator, List<BRFuelRecord> records, RecordIssue info) {
      int index = info.index;
      String code = info.message;
      if (code != null) {
         BRFuelRecord previous = records.get(index);
         BRFuelRecord current = records.get(index + 1);
         calculator.setNoticeStartRecord(previous);
         calculator.setNoticeEndRecord(current);
         calculator.setErrorCode(code);
         int kind = -1;
         // The hash picks a candidate string and equals confirms it. kind stays -1 for
         // ODOMETER_DECREASE or any unknown code, which then takes the default decrease message.
         switch(code.hashCode()) {
         case 635623318:
            if (code.equals("ODOMETER_MISSING")) {
               kind = 0;
            }
            break;
         case 66265668:
            if (code.equals("SAME_ODOMETER_OVER_WINDOW")) {
               kind = 1;
            }
            break;
         case 179556685:
            if (code.equals("SAME_ODOMETER_FUEL")) {
               kind = 2;
            }
         }

         // Each message is dated by the later record of the pair.
         String date = DateUtils.format(current.getDATE(), "yyyy-MM-dd");
         StringBuilder message;
         switch(kind) {
         case 0:
            message = new StringBuilder();
            message.append("有两条记录没有填写总里程（");
            message.append(date);
            message.append("），能耗暂时算不了。");
            calculator.setMsg(message.toString());
            break;
         case 1:
            // Whole days between the two millisecond timestamps, rounded down. For example, a
            // 30-hour gap gives 1, and Math.max below never shows less than 1.
            long days = (current.getDATE() - previous.getDATE()) / 86400000L;
            message = new StringBuilder();
            message.append("有两条记录里程相同、但隔了 ");
            message.append(Math.max(1L, days));
            message.append(" 天（");
            message.append(date);
            message.append("），能耗暂时算不了。");
            calculator.setMsg(message.toString());
            break;
         case 2:
            message = new StringBuilder();
            message.append("有两条加油记录里程相同（");
            message.append(date);
            message.append("），能耗暂时算不了。");
            calculator.setMsg(message.toString());
            break;
         default:
            // ODOMETER_DECREASE and any unrecognised code are both reported as the later odometer
            // being below the earlier one.
            int currentOdometer = current.getODOMETER();
            String previousDate = DateUtils.format(previous.getDATE(), "yyyy-MM-dd");
            int previousOdometer = previous.getODOMETER();
            message = new StringBuilder(date);
            message.append(" 记录的总里程 ");
            message.append(currentOdometer);
            message.append(" 公里比前一条（");
            message.append(previousDate);
            message.append("）的 ");
            message.append(previousOdometer);
            message.append(" 公里还少，能耗暂时算不了。");
            calculator.setMsg(message.toString());
         }

         // Saving is disabled whenever a code is present, whichever message was set.
         calculator.disableSave();
      }

   }

   public static String getAppPackageName() {
      Context context = appContext;
      if (context == null) {
         return "";
      }

      return context.getPackageName();
   }

   /**
    * A null on either side gives false, and the same instance gives true.
    */
   public static boolean isSameRecord(BRFuelRecord first, BRFuelRecord second) {
      boolean result = false;
      if (first != null) {
         if (second != null) {
            boolean same;
            check: {
               if (first != second) {
                  // Prefer the cloud id, then the local id, then date and odometer
                  if (first.getBox_id() > 0L && second.getBox_id() > 0L) {
                     return first.getBox_id() == second.getBox_id();
                  }

                  // Box ids decide only when both are positive, and local ids only when both are
                  // non-zero. Otherwise date and odometer must both match, so two distinct records
                  // with the same time and odometer count as the same.
                  if (first.get_ID() != 0L && second.get_ID() != 0L) {
                     return first.get_ID() == second.get_ID();
                  } else if (first.getDATE() == second.getDATE() && first.getODOMETER() == second.getODOMETER()) {
                     same = true;
                  } else {
                     same = false;
                  }

                  if (!same) {
                     break check;
                  }
               }

               same = true;
            }

            result = same;
         }
      }

      return result;
   }

   /**
    * No-op when flag is true. Otherwise throws IllegalStateException with a fixed message.
    */
   public static void checkFlagOrFail(boolean flag) {
      if (!flag) {
         throw new IllegalStateException("Check failed.");
      }
   }

   /**
    * Equal odometers that are both zero or below give ODOMETER_MISSING. A lower current value
    * gives ODOMETER_DECREASE and a higher one gives NORMAL. Equal positive values give
    * SAME_ODOMETER_FUEL unless the type is ELECTRIC or MIX. For those types, a gap over 86400000
    * ms gives SAME_ODOMETER_OVER_WINDOW and a shorter one gives ZERO_DISTANCE. Example: an
    * electric car at 5000 and 5000 exactly 24 hours apart gives ZERO_DISTANCE.
    */
   public static RecordCheckResult checkOdometerPair(BRCarFuelType type, BRFuelRecord previous, BRFuelRecord current) {
      int previousOdometer = previous.getODOMETER();
      int currentOdometer = current.getODOMETER();
      if (previousOdometer > 0 || currentOdometer > 0 || previousOdometer != currentOdometer) {
         return currentOdometer < previousOdometer ? new RecordCheckResult(CheckStatus.ERROR, "ODOMETER_DECREASE") : (currentOdometer > previousOdometer ? new RecordCheckResult(CheckStatus.NORMAL) : (type != BRCarFuelType.ELECTRIC && type != BRCarFuelType.MIX ? new RecordCheckResult(CheckStatus.ERROR, "SAME_ODOMETER_FUEL") : (current.getDATE() - previous.getDATE() > 86400000L ? new RecordCheckResult(CheckStatus.ERROR, "SAME_ODOMETER_OVER_WINDOW") : new RecordCheckResult(CheckStatus.ZERO_DISTANCE))));
      } else {
         return new RecordCheckResult(CheckStatus.ERROR, "ODOMETER_MISSING");
      }
   }

   /**
    * The hint is written for the later record and names the earlier one by its date and time,
    * unlike applyRecordIssue, which uses the later date. kind 0 covers ODOMETER_DECREASE and any
    * unknown code.
    */
   public static String describeRecordIssue(String code, BRFuelRecord previous, BRFuelRecord current) {
      String date = DateUtils.format(previous.getDATE(), "yyyy-MM-dd HH:mm");
      int kind = 0;
      switch(code.hashCode()) {
      case 635623318:
         if (code.equals("ODOMETER_MISSING")) {
            kind = 1;
         }
         break;
      case 66265668:
         if (code.equals("SAME_ODOMETER_OVER_WINDOW")) {
            kind = 2;
         }
         break;
      case 179556685:
         if (code.equals("SAME_ODOMETER_FUEL")) {
            kind = 3;
         }
      }

      if (kind != 3) {
         if (kind != 1) {
            if (kind != 2) {
               StringBuilder decreased = new StringBuilder();
               decreased.append("这条的总里程 ");
               decreased.append(current.getODOMETER());
               decreased.append(" 公里比 ");
               decreased.append(date);
               decreased.append(" 那条的 ");
               decreased.append(previous.getODOMETER());
               decreased.append(" 公里还少，请检查里程。");
               return decreased.toString();
            } else {
               StringBuilder overWindow = new StringBuilder();
               overWindow.append("这条和 ");
               overWindow.append(date);
               overWindow.append(" 那条的里程都是 ");
               overWindow.append(current.getODOMETER());
               overWindow.append(" 公里，但两条相隔超过 24 小时，中间应该开过车。请检查里程是不是没改。");
               return overWindow.toString();
            }
         } else {
            StringBuilder missing = new StringBuilder();
            missing.append("这条和 ");
            missing.append(date);
            missing.append(" 那条都没有填写总里程，请补上里程。");
            return missing.toString();
         }
      } else {
         // For same-odometer fuel records, the hint says to merge a split fill-up into one record
         // or to correct the odometer.
         StringBuilder sameFuel = new StringBuilder();
         sameFuel.append("这条和 ");
         sameFuel.append(date);
         sameFuel.append(" 那条的里程都是 ");
         sameFuel.append(current.getODOMETER());
         sameFuel.append(" 公里。两次加油之间里程应该增加。如果是同一次加油分成了两笔：把两笔的升数和金额加到一条上，再删掉另一条；如果是里程填错了，请改成正确的里程。");
         return sameFuel.toString();
      }
   }

   /**
    * An empty annotation maps to the shared empty attributes rather than new ones (kotlin-reflect's
    * TypeAttributes).
    */
   public static final kotlin.reflect.jvm.internal.impl.types.TypeAttributes toAnnotations(kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations annotation) {
      return kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt.toDefaultAttributes(annotation);
   }

   /**
    * The attributes are returned unchanged when they already hold this exact annotation; otherwise
    * any existing annotation entry is replaced (kotlin-reflect's TypeAttributes).
    */
   public static final kotlin.reflect.jvm.internal.impl.types.TypeAttributes replaceAnnotation(kotlin.reflect.jvm.internal.impl.types.TypeAttributes substitution, kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations annotation) {
      return kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt.replaceAnnotations(substitution, annotation);
   }

   // (Kept out, with no caller: the `store` field (a RecordStore), getIssueDescription (a
   // RecordRule checked against a RuleContext), classes that exist nowhere, and createOptions, a
   // mangled copy of kotlin-reflect's toAttributes$default whose OptionSet/OptionFilter don't
   // match the real JavaTypeAttributes.)

   public static final String formatPercent(float ratio) {
      // The ratio is scaled to percent before formatting, for example 0.256 is passed as 25.6 with
      // 1 and true. The formatted text then gets "%" appended.
      return DateUtils.formatNumber(ratio * 100.0F, 1, true).concat("%");
   }
}
