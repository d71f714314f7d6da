/*
 * Turns a CheckResult into MessagePart lists in which the numbers are the bold parts; describe
 * puts the leadParts text first for the odometer kinds and ends with a "是不是 N？" question whenever
 * a suggestion is set.
 */
package unnamed

/**
 * The texts of an odometer check result: the row under the odometer field and the lead of the
 * confirm dialog.
 */
object MileageMessages {

    /**
     * "填的是 X，", or with an odometer correction "填的是 X（加上里程表纠正后是 Y），".
     */
    @JvmStatic
    fun leadParts(result: CheckResult): List<MessagePart> {
        val entered = result.inputValue
        val corrected = result.totalValue
        // The corrected form needs both values and a difference between them: input 1200 with
        // total 101200 shows both numbers, while equal values or a missing one fall to the short
        // form.
        if (corrected != null && entered != null && corrected != entered) {
            return listOf(
                MessagePart("填的是 ", false),
                MessagePart(entered.toString(), true),
                MessagePart("（加上里程表纠正后是 ", false),
                MessagePart(corrected.toString(), true),
                MessagePart("），", false),
            )
        }
        return listOf(
            MessagePart("填的是 ", false),
            MessagePart((entered ?: 0).toString(), true),
            MessagePart("，", false),
        )
    }

    /** The row text for a result at the record time [time]. */
    @JvmStatic
    fun describe(result: CheckResult, time: Long): List<MessagePart> {
        val now = System.currentTimeMillis()
        // An explicit reference wins; otherwise the kind picks the neighbour, previous for
        // BELOW_PREV and TOO_FAST and next for ABOVE_NEXT, and every other kind gets none, which
        // leaves refDate null.
        val reference = result.reference ?: when (result.kind) {
            "BELOW_PREV", "TOO_FAST" -> result.previous
            "ABOVE_NEXT" -> result.next
            else -> null
        }
        val refDate = reference?.let { PlatformAdapter.formatDate(it.time, time, now, true) }
        val parts = ArrayList<MessagePart>()
        when (result.kind) {
            "EMPTY" -> parts.add(MessagePart("请输入当前里程", false))
            "NOT_INTEGER" -> parts.add(MessagePart("里程只能填整数，不要带小数点或其他字符。", false))
            "TOO_LONG" -> parts.add(MessagePart("里程数太长了，请检查是否多按了数字。", false))
            "SAME_ODOMETER_FUEL" -> {
                parts.add(MessagePart("和 $refDate 那条加油记录里程相同。", false))
            }
            "SAME_ODOMETER_OVER_WINDOW" -> {
                parts.addAll(leadParts(result))
                parts.add(MessagePart("和 $refDate 那条里程一样，中间应该开过车。", false))
            }
            "BELOW_PREV" -> {
                parts.addAll(leadParts(result))
                parts.add(MessagePart("比上一条 $refDate 的 ", false))
                parts.add(MessagePart(reference?.odometer.toString(), true))
                parts.add(MessagePart(" 还少。", false))
            }
            "ABOVE_NEXT" -> {
                parts.addAll(leadParts(result))
                parts.add(MessagePart("比后一条 $refDate 的 ", false))
                parts.add(MessagePart(reference?.odometer.toString(), true))
                parts.add(MessagePart(" 还多。", false))
            }
            "TOO_FAST" -> {
                parts.addAll(leadParts(result))
                parts.add(MessagePart("比上一条 $refDate 多了 ", false))
                // The gain is the checked total minus the neighbour's odometer, so a total of
                // 15800 after a previous 15000 shows 800; a missing total or reference counts as
                // 0.
                val gain = (result.totalValue ?: 0) - (reference?.odometer ?: 0)
                parts.add(MessagePart(gain.toString(), true))
                // The span is the record time minus the neighbour's time; with no reference it is
                // zero.
                parts.add(MessagePart(" 公里，" + PlatformAdapter.formatSpan(time - (reference?.time ?: time), "才隔") + "。", false))
            }
            else -> {}
        }
        // The question is added after whatever text the kind produced, so a kind with no case
        // above and a suggestion yields the question alone.
        result.suggestion?.let {
            parts.add(MessagePart("是不是 ", false))
            parts.add(MessagePart(it.toString(), true))
            parts.add(MessagePart("？", false))
        }
        return parts
    }
}
