package unnamed;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RecordMatcher {

    /**
     * Only entries with one of these reasons are classified; others are skipped and appear in
     * neither result list.
     */
    public static final Set SUSPECT_REASONS = ArrayUtils.toSet(new String[]{"TYPO_SUSPECT", "RATE_OVER_LIMIT"});

    /**
     * Returns an index into arrayList, or null when nothing matches, candidates stay ambiguous, or
     * the key has no attribute value.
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
            // A null attribute key matches nothing, so several candidates then give null.
            final ArrayList list = new ArrayList();
            for (final Object next : candidates) {
                final int index = ((Number) next).intValue();
                if (attributeKey != null && Comparisons.areEqual(((RefuelRecord) arrayList.get(index)).ids.get(attributeKey), attributeValue)) {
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
     * Returns a pair: TypoMatch for each matched entry, and a reason string for each entry that
     * failed.
     */
    public static Pair classifyRecords(final ArrayList arrayList, final List list) {
        final ArrayList list2 = new ArrayList();
        final ArrayList list3 = new ArrayList();
        for (Warning recordEntry : (List<Warning>) list) {
            if (!RecordMatcher.SUSPECT_REASONS.contains(recordEntry.kind)) continue;
            final Integer match = findUniqueMatch(recordEntry.record, arrayList);
            MatchOutcome outcome;
            if (match != null) {
                final int intValue = match;
                // Neighbour keys are expected at the indices just before and after the match.
                final Iterator iterator2 = Collections2.listOf(new Pair[]{new Pair(recordEntry.prev, intValue - 1), new Pair(recordEntry.next, intValue + 1)}).iterator();
                // Both neighbours must match the records right before and after the match.
                while (true) {
                    if (iterator2.hasNext()) {
                        final Pair pair = (Pair) iterator2.next();
                        final RecordNode neighborKey = (RecordNode) pair.getFirst();
                        final int intValue2 = ((Number) pair.getSecond()).intValue();
                        if (neighborKey == null) {
                            // A missing neighbour key is accepted only when that index falls
                            // outside the list, such as previous of a match at 0.
                            if (intValue2 < 0 || intValue2 >= arrayList.size()) continue;
                            outcome = new MismatchResult("neighbor_mismatch");
                            break;
                        }
                        final Integer uniqueMatch = findUniqueMatch(neighborKey, arrayList);
                        // A neighbour key must itself resolve uniquely to exactly the adjacent
                        // index.
                        if (uniqueMatch == null || uniqueMatch != intValue2) {
                            outcome = new MismatchResult("neighbor_mismatch");
                            break;
                        }
                        continue;
                    } else {
                        outcome = new MatchResult(intValue);
                        break;
                    }
                }
            } else {
                // Several candidates give "ambiguous", even if attribute filtering left none; zero
                // candidates give "no_match".
                outcome = new MismatchResult(findCandidates(recordEntry.record, arrayList).size() > 1 ? "ambiguous" : "no_match");
            }
            if (outcome instanceof MatchResult) {
                list2.add(new TypoMatch(((MatchResult) outcome).index, recordEntry));
            } else if (outcome instanceof MismatchResult) {
                list3.add(((MismatchResult) outcome).reason);
            } else {
                Logger3.unreachable();
                return null;
            }
        }
        return new Pair(list2, list3);
    }

    public static ArrayList findCandidates(final RecordNode recordKey, final ArrayList arrayList) {
        // A record matches on time in milliseconds, value after Integers.round, and equal kind.
        final int round = Integers.round(recordKey.value);
        final IndexRange range = Collections2.indices(arrayList);
        final ArrayList list = new ArrayList();
        final Iterator iterator = range.iterator();
        while (((IndexIterator) iterator).hasMore) {
            final Object next = iterator.next();
            final int intValue = ((Number) next).intValue();
            // Only the record's time goes through toMillis; the key's time is compared as given.
            if (toMillis(((RefuelRecord) arrayList.get(intValue)).date) == recordKey.time && Integers.round(((RefuelRecord) arrayList.get(intValue)).odometer) == round && Comparisons.areEqual(((RefuelRecord) arrayList.get(intValue)).replenishType, recordKey.kind)) {
                list.add(next);
            }
        }
        return list;
    }

    /**
     * i is the matched index, n a reference time in milliseconds, and b adds the record's date and
     * value.
     */
    public static String buildHint(final Warning recordEntry, final ArrayList arrayList, final int i, final long n, final boolean b) {
        final RefuelRecord recordItem = (RefuelRecord) arrayList.get(i);
        final RefuelRecord previous = (RefuelRecord) CollectionUtil.getOrNull(i - 1, (List) arrayList);
        final RefuelRecord following = (RefuelRecord) CollectionUtil.getOrNull(i + 1, (List) arrayList);
        final String empty = "";
        String datePart;
        if (b) {
            final long millis = toMillis(recordItem.date);
            final String year = DateUtils.formatDate(millis, "yyyy");
            String str;
            // The year is dropped when it equals the year of n.
            if (year.equals(DateUtils.formatDate(n, "yyyy"))) {
                str = "MM-dd";
            } else {
                str = "yyyy-MM-dd";
            }
            datePart = StringJoiner.concat(DateUtils.formatDate(millis, str), " 填了 ", formatNumber(recordItem.odometer), "，");
        } else {
            datePart = "";
        }
        String neighborPart;
        // Neighbour text covers both, one, or neither, depending on which indices exist.
        if (previous != null && following != null) {
            neighborPart = StringJoiner.concat("前后是 ", formatNumber(previous.odometer), " 和 ", formatNumber(following.odometer));
        } else if (previous != null) {
            neighborPart = JacksonConfig.concat("上一条是 ", formatNumber(previous.odometer));
        } else {
            if (following == null) {
                neighborPart = "";
            } else {
                neighborPart = JacksonConfig.concat("后一条是 ", formatNumber(following.odometer));
            }
        }
        final Number suggestion = recordEntry.suggestion;
        String suggestionPart = empty;
        // The suggestion is appended as a whole number; any fraction is truncated.
        if (suggestion != null) {
            suggestionPart = JacksonConfig.wrap(suggestion.intValue(), "，是不是 ", "？");
        }
        return StringBuilderHelper.concat(datePart, neighborPart, suggestionPart);
    }

    public static String formatNumber(final double d) {
        // Whole finite values print without a fraction: 12.0 gives "12", 12.5 stays "12.5".
        if (d != Math.floor(d) || Double.isInfinite(d)) {
            return String.valueOf(d);
        }
        return String.valueOf((long) d);
    }

    // Values below 1E11 are taken as seconds and converted to milliseconds.
    public static long toMillis(final double n) {
        // 1700000000 becomes 1700000000000; zero, negatives and larger values are only truncated.
        if (n > 0.0 && n < 1.0E11) {
            return (long) (n * 1000.0);
        }
        return (long) n;
    }

    /**
     * Returns the first flagged TYPO_SUSPECT match at either end of an ODOMETER_DECREASE pair; a
     * null event, other types or a null pair give null.
     */
    public static TypoMatch findTypoRecord(final List list, final LocalError odometerEvent) {
        Object o = odometerEvent;
        if (odometerEvent != null) {
            o = odometerEvent.code;
        }
        if (Comparisons.areEqual((String) o, "ODOMETER_DECREASE")) {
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
                // The pair must be the match with its predecessor or successor, in ascending
                // order.
                if (o.equals(new Pair(index - 1, index)) || o.equals(new Pair(index, index + 1))) {
                    return (TypoMatch) next;
                }
            }
            return null;
        }
        return null;
    }
}
