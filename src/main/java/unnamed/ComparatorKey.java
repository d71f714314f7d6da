/*
 * One Comparator whose kind byte, fixed at construction, picks which field of which record type is
 * compared, so many sort orders share a single class. Each branch casts both arguments to the type
 * it expects, so a given comparator must only see elements of that type or a ClassCastException
 * follows. Branches that read the second argument before the first give descending, newest- or
 * heaviest-first order; the others are ascending.
 */
package unnamed;

import com.calvomex.lorlalia.app.fuel.trip_report.WordCloud;
import com.calvomex.lorlalia.model.BRCityGroup;
import com.calvomex.lorlalia.model.BRCityRefConsumption;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.lorlalia.model.BRIncomeType;
import com.calvomex.lorlalia.model.BRMaintain;
import com.calvomex.lorlalia.model.BRMessage;
import com.calvomex.chart.bar.BarChipItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

public final class ComparatorKey implements Comparator {
    /**
     * Shared instance of kind 0, the declaration-descriptor order.
     */
    public static final ComparatorKey DEFAULT = new ComparatorKey((byte)0);
    public final byte kind;

    public ComparatorKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // kotlin-reflect's member order: by declaration kind (enum entry, constructor,
                // property, function, class, type alias), then by name.
                return kotlin.reflect.jvm.internal.impl.resolve.MemberComparator.NameAndTypeMemberComparator.INSTANCE.compare((kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor) first, (kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor) second);
            // (8, 10, 17, 18, 19 and 27 had no caller and are kept out, each on a member that
            // exists nowhere: BadgeMonthlyRankEvaluation.getSortKey, a Transformer of
            // kotlin-reflect descriptors with sortKey(), NamedElementImpl, ComparableItem with
            // ItemComparisons.compareOrNull, and RangeEntry.dev.)
            case 1:
                // Kinds 1 and 11 order map entries by their String keys through
                // CommonUtils2.compareNullable.
                return CommonUtils2.compareNullable((String)((Map.Entry)first).getKey(), (String)((Map.Entry)second).getKey());
            case 2:
                // Descending by the type id's string form: the arguments are swapped, so the
                // larger id string comes first.
                return CommonUtils2.compareNullable(((BarChipItem)second).getType().getId().toString(), ((BarChipItem)first).getType().getId().toString());
            case 3:
                // Newest expense first: with dates 100 and 200, Long(200).compareTo(100) is
                // positive, so the record dated 200 sorts ahead.
                return Long.valueOf(((BRExpenseRecord)second).getEXP_DATE()).compareTo(((BRExpenseRecord)first).getEXP_DATE());
            case 4:
                // Ascending by sortId; ExpenseTypeListHolder.loadExpenseTypes sorts with this
                // kind.
                return Integer.valueOf(((BRExpenseType)first).getSortId()).compareTo(((BRExpenseType)second).getSortId());
            case 5:
                // Newest income first, by the same swap as kind 3.
                return Long.valueOf(((BRIncomeRecord)second).getINC_DATE()).compareTo(((BRIncomeRecord)first).getINC_DATE());
            case 6:
                return Integer.valueOf(((BRIncomeType)first).getSortId()).compareTo(((BRIncomeType)second).getSortId());
            case 7:
                // Messages with the latest issued time come first.
                return Long.valueOf(((BRMessage)second).getIssued_time()).compareTo(((BRMessage)first).getIssued_time());
            case 9:
                return CommonUtils2.compareNullable(((BRCityGroup)first).getFirstPy(), ((BRCityGroup)second).getFirstPy());
            case 11:
                return CommonUtils2.compareNullable((String)((Map.Entry)first).getKey(), (String)((Map.Entry)second).getKey());
            case 12:
                // Kinds 12, 13 and 14 all put the heaviest word-cloud entry first: weights 5 and 9
                // compare as 9 against 5, so weight 9 leads.
                return Integer.valueOf(((WordCloud)second).getWeight()).compareTo(((WordCloud)first).getWeight());
            case 13:
                return Integer.valueOf(((WordCloud)second).getWeight()).compareTo(((WordCloud)first).getWeight());
            case 14:
                return Integer.valueOf(((WordCloud)second).getWeight()).compareTo(((WordCloud)first).getWeight());
            case 15:
                // Oldest city reference consumption first.
                return Long.valueOf(((BRCityRefConsumption)first).getDate()).compareTo(((BRCityRefConsumption)second).getDate());
            case 16:
                // Reflected methods in name order.
                return CommonUtils2.compareNullable(((Method)first).getName(), ((Method)second).getName());
            case 20:
                // Kinds 20 to 24 order map entries by their Long values through compareNullable.
                return CommonUtils2.compareNullable((Long)((Map.Entry)first).getValue(), (Long)((Map.Entry)second).getValue());
            case 21:
                return CommonUtils2.compareNullable((Long)((Map.Entry)first).getValue(), (Long)((Map.Entry)second).getValue());
            case 22:
                return CommonUtils2.compareNullable((Long)((Map.Entry)first).getValue(), (Long)((Map.Entry)second).getValue());
            case 23:
                return CommonUtils2.compareNullable((Long)((Map.Entry)first).getValue(), (Long)((Map.Entry)second).getValue());
            case 24:
                return CommonUtils2.compareNullable((Long)((Map.Entry)first).getValue(), (Long)((Map.Entry)second).getValue());
            case 25:
                // Natural order; both arguments must be mutually Comparable.
                return ((Comparable)first).compareTo((Comparable)second);
            case 26:
                // Newest maintenance entry first.
                return Long.valueOf(((BRMaintain)second).getDATE_TIME()).compareTo(((BRMaintain)first).getDATE_TIME());
            case 28:
                // Most recently modified file first; lastModified gives 0 for a file that does not
                // exist, so such files fall to the end.
                return Long.compare(((File)second).lastModified(), ((File)first).lastModified());
            default:
                // Any kind not matched above, such as 29, sorts files oldest-modified first.
                return Long.valueOf(((File)first).lastModified()).compareTo(Long.valueOf(((File)second).lastModified()));
        }
    }
}
