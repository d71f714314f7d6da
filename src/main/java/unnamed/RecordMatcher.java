/*
 * Matches warning entries to refuel records and builds hint text about them. A record key finds
 * candidate records by time, rounded odometer and kind. findUniqueMatch accepts a single candidate
 * or narrows several by an id attribute. classifyRecords also requires a warning's prev and next
 * keys to match the neighbouring records, and collects matches and failure reasons. findTypoRecord
 * ties an ODOMETER_DECREASE error to an order-breaking typo match, and buildHint writes a Chinese
 * message about a record and its neighbours.
 */
package unnamed;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RecordMatcher {

    /**
     * Only warnings of these two kinds are classified. Other warnings are skipped and add no
     * reason.
     */
    public static final Set SUSPECT_REASONS = kotlin.collections.ArraysKt.toSet(new String[]{"TYPO_SUSPECT", "RATE_OVER_LIMIT"});

    /**
     * Returns the index of the only matching record. It returns null when nothing matches or when
     * the attribute does not narrow the candidates to exactly one.
     */
    public static Integer findUniqueMatch(final RecordNode recordKey, final ArrayList arrayList) {
        final ArrayList candidates = findCandidates(recordKey, arrayList);
        final String attributeKey = recordKey.attributeKey;
        final String attributeValue = recordKey.attributeValue;
        if (candidates.size() == 1) {
            return (Integer) candidates.get(0);
        }
        // Several candidates: narrow them down by the extra attribute.
        if (candidates.size() > 1 && attributeValue != null) {
            final ArrayList list = new ArrayList();
            for (final Object next : candidates) {
                final int index = ((Number) next).intValue();
                // A null attributeKey rejects every candidate, so several candidates with a null
                // key always give null.
                if (attributeKey != null && kotlin.jvm.internal.Intrinsics.areEqual(((RefuelRecord) arrayList.get(index)).ids.get(attributeKey), attributeValue)) {
                    list.add(next);
                }
            }
            if (list.size() == 1) {
                return (Integer) list.get(0);
            }
        }
        return null;
    }

    /**
     * Returns a pair of two lists: TypoMatch entries for accepted warnings, and reason strings for
     * rejected ones. Nothing in the reason list points back to the warning it came from.
     */
    public static Pair classifyRecords(final ArrayList arrayList, final List list) {
        final ArrayList list2 = new ArrayList();
        final ArrayList list3 = new ArrayList();
        for (Warning recordEntry : (List<Warning>) list) {
            if (!RecordMatcher.SUSPECT_REASONS.contains(recordEntry.kind)) continue;
            final Integer match = findUniqueMatch(recordEntry.record, arrayList);
            // Either matchedIndex is set, or reason says why the entry failed.
            Integer matchedIndex = null;
            String reason = null;
            if (match != null) {
                final int intValue = match;
                // For a match at index 5, prev is checked against index 4 and next against index
                // 6.
                final Iterator iterator2 = kotlin.collections.CollectionsKt.listOf(new Pair[]{new Pair(recordEntry.prev, intValue - 1), new Pair(recordEntry.next, intValue + 1)}).iterator();
                // Both neighbours must match the records right before and after the match.
                while (true) {
                    if (iterator2.hasNext()) {
                        final Pair pair = (Pair) iterator2.next();
                        final RecordNode neighborKey = (RecordNode) pair.getFirst();
                        final int intValue2 = ((Number) pair.getSecond()).intValue();
                        if (neighborKey == null) {
                            // A missing neighbour key is accepted only when that side is out of
                            // range, meaning the match is the first or last record. If a record
                            // exists on that side and the key is missing, it counts as a mismatch.
                            if (intValue2 < 0 || intValue2 >= arrayList.size()) continue;
                            reason = "neighbor_mismatch";
                            break;
                        }
                        final Integer uniqueMatch = findUniqueMatch(neighborKey, arrayList);
                        // null is tested first because the Integer is unboxed when compared with
                        // the int.
                        if (uniqueMatch == null || uniqueMatch != intValue2) {
                            reason = "neighbor_mismatch";
                            break;
                        }
                        continue;
                    } else {
                        matchedIndex = intValue;
                        break;
                    }
                }
            } else {
                // Candidates are recomputed here. Reaching this line means there was not exactly
                // one candidate, so more than one gives ambiguous and none gives no_match.
                reason = findCandidates(recordEntry.record, arrayList).size() > 1 ? "ambiguous" : "no_match";
            }
            if (matchedIndex != null) {
                list2.add(new TypoMatch(matchedIndex, recordEntry));
            } else {
                list3.add(reason);
            }
        }
        return new Pair(list2, list3);
    }

    /**
     * Returns every matching index in list order. For example, a key value of 1234.6 rounds to
     * 1235, which matches odometers from 1234.5 up to just below 1235.5.
     */
    public static ArrayList findCandidates(final RecordNode recordKey, final ArrayList arrayList) {
        // A record matches on time in milliseconds, value rounded to a whole number, and equal kind.
        final int round = (int) Math.round(recordKey.value);
        final ArrayList list = new ArrayList();
        for (int intValue = 0; intValue < arrayList.size(); intValue++) {
            final Object next = intValue;
            if (toMillis(((RefuelRecord) arrayList.get(intValue)).date) == recordKey.time && (int) Math.round(((RefuelRecord) arrayList.get(intValue)).odometer) == round && kotlin.jvm.internal.Intrinsics.areEqual(((RefuelRecord) arrayList.get(intValue)).replenishType, recordKey.kind)) {
                list.add(next);
            }
        }
        return list;
    }

    /**
     * Builds the hint for record i in three parts: the date and entered odometer when b is true,
     * then the neighbours' odometers, then a suggestion question if the warning has one. The year
     * of n decides whether the date includes the year.
     */
    public static String buildHint(final Warning recordEntry, final ArrayList arrayList, final int i, final long n, final boolean b) {
        final RefuelRecord recordItem = (RefuelRecord) arrayList.get(i);
        final RefuelRecord previous = (RefuelRecord) kotlin.collections.CollectionsKt.getOrNull((List) arrayList, i - 1);
        final RefuelRecord following = (RefuelRecord) kotlin.collections.CollectionsKt.getOrNull((List) arrayList, i + 1);
        final String empty = "";
        String datePart;
        if (b) {
            final long millis = toMillis(recordItem.date);
            final String year = DateUtils.formatDate(millis, "yyyy");
            String str;
            // In the same year as n the date is written as MM-dd, otherwise as yyyy-MM-dd.
            if (year.equals(DateUtils.formatDate(n, "yyyy"))) {
                str = "MM-dd";
            } else {
                str = "yyyy-MM-dd";
            }
            datePart = DateUtils.formatDate(millis, str) + " 填了 " + formatNumber(recordItem.odometer) + "，";
        } else {
            datePart = "";
        }
        String neighborPart;
        // The first or last record mentions only the neighbour it has, and a lone record gets no
        // neighbour text.
        if (previous != null && following != null) {
            neighborPart = "前后是 " + formatNumber(previous.odometer) + " 和 " + formatNumber(following.odometer);
        } else if (previous != null) {
            neighborPart = "上一条是 " + formatNumber(previous.odometer);
        } else {
            if (following == null) {
                neighborPart = "";
            } else {
                neighborPart = "后一条是 " + formatNumber(following.odometer);
            }
        }
        final Number suggestion = recordEntry.suggestion;
        String suggestionPart = empty;
        if (suggestion != null) {
            // intValue truncates the suggestion, so 1234.9 is shown as 1234.
            suggestionPart = "，是不是 " + suggestion.intValue() + "？";
        }
        return datePart + neighborPart + suggestionPart;
    }

    public static String formatNumber(final double d) {
        // Whole finite values print without a decimal part, so 1200.0 becomes 1200. Values such as
        // 1200.5, infinity and NaN keep String.valueOf's form.
        if (d != Math.floor(d) || Double.isInfinite(d)) {
            return String.valueOf(d);
        }
        return String.valueOf((long) d);
    }

    // Values below 1E11 are taken as seconds and converted to milliseconds.
    public static long toMillis(final double n) {
        // For example, 1.7E9 seconds becomes 1.7E12 ms. Zero, negative values and values from 1E11
        // up are only truncated to long.
        if (n > 0.0 && n < 1.0E11) {
            return (long) (n * 1000.0);
        }
        return (long) n;
    }

    /**
     * Returns the first match whose warning is a TYPO_SUSPECT that breaks order and whose index is
     * one end of the error's pair. Otherwise it returns null.
     */
    public static TypoMatch findTypoRecord(final List list, final LocalError odometerEvent) {
        Object o = odometerEvent;
        if (odometerEvent != null) {
            // A null event leaves o null, so the equality check fails and null is returned without
            // reading any field.
            o = odometerEvent.code;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual((String) o, "ODOMETER_DECREASE")) {
            o = odometerEvent.pair;
            if (o == null) {
                return null;
            }
            for (final Object next : list) {
                final TypoMatch typoMatch = (TypoMatch) next;
                final Warning entry = typoMatch.warning;
                if (!entry.kind.equals("TYPO_SUSPECT") || !entry.breaksOrder) {
                    continue;
                }
                final int index = typoMatch.index;
                // A match at index 7 ties to the pairs (6, 7) or (7, 8).
                if (o.equals(new Pair(index - 1, index)) || o.equals(new Pair(index, index + 1))) {
                    return (TypoMatch) next;
                }
            }
            return null;
        }
        return null;
    }
}
