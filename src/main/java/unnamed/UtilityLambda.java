package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRIncomeRecord;
import com.calvomex.chart.bar_percent.BarPercentChipItem;
import com.calvomex.chart.line.LineDataItem;
import com.calvomex.chart.pie.PieData;
import com.calvomex.chart.utils.ChartUtils;
import com.mx.quasatra.models.MXItem;

import java.io.File;
import java.util.List;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * 按编号分派的双参数函数实现，每个编号对应一处调用。
 */
public final class UtilityLambda implements Function2 {

    /**
     * Selects the branch in invoke; branches that return nothing yield Unit.
     */
    public final byte kind;

    public UtilityLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // 加载图片：本地文件、http 地址或 Uri
                MXItem item = (MXItem) p1;
                ImageView view = (ImageView) p2;
                // Order matters: an existing local file is tried first, then an "http" prefix, and
                // anything else is parsed as a Uri.
                if (new File(item.getPath()).exists()) {
                    Glide.with(view).load(new File(item.getPath()))
                            .placeholder(com.calvomex.chart.R.drawable.mx_icon_picker_image_place_holder).into(view);
                } else if (StringsKt.startsWith(item.getPath(), "http", false)) {
                    Glide.with(view).load(item.getPath())
                            .placeholder(com.calvomex.chart.R.drawable.mx_icon_picker_image_place_holder).into(view);
                } else {
                    // Glide's load(Uri) adds the theme and the app-version/night-mode signature
                    // to android.resource Uris itself.
                    Glide.with(view).load(Uri.parse(item.getPath()))
                            .placeholder(com.calvomex.chart.R.drawable.mx_icon_picker_image_place_holder).into(view);
                }
                break;
            }
            case 1: {
                int resultCode = ((Integer) p1).intValue();
                Intent data = (Intent) p2;
                break;
            }
            case 2: {
                PieData data = (PieData) p1;
                float percent = (Float) p2;
                // The percent is truncated by the int cast, so 45.7 shows as 45.
                return data.getName() + "\n" + ViewUtils.formatNumber(data.getValue(), 0, 2) + "元,  "
                        + (int) percent + "%";
            }
            case 3: {
                LineDataItem item = (LineDataItem) p1;
                List list = (List) p2;
                return ChartUtils.INSTANCE.toTime(item.getTime(), "yyyy年MM月dd日") + "\n容量:"
                        + ViewUtils.formatNumber(item.getValue(), 2, 2) + "KWH";
            }
            case 4: {
                long time = (Long) p1;
                BarPercentChipItem item = (BarPercentChipItem) p2;
                // The item value is a fraction; 0.125 shows as 12.5 before formatting.
                return ChartUtils.INSTANCE.toTime(time, "yyyy年MM月") + "\n"
                        + ViewUtils.formatNumber(item.getValue() * 100.0F, 2, 2) + "%";
            }
            case 5: {
                Integer resultCode = (Integer) p1;
                Intent data = (Intent) p2;
                BRExpenseRecord record = (BRExpenseRecord) (data != null
                        ? data.getSerializableExtra("BRExpenseRecord") : null);
                break;
            }
            case 6: {
                LineDataItem item = (LineDataItem) p1;
                List list = (List) p2;
                String summary = ChartUtils.INSTANCE.toTime(item.getTime(), "yyyy年MM月dd日")
                        + "\n油耗:" + ViewUtils.formatNumber(item.getValue(), 2, 2) + "升/百公里";
                // Each list element is rendered by ActionFunction kind 8 and joined with newlines
                // under the summary; the whole text is then trimmed.
                String lines = CollectionsKt.joinToString((Iterable) list, "\n", "", "", -1, "...", new ActionFunction((byte) 8));
                return StringsKt.trim((CharSequence) new StringBuilder(summary).append("\n").append(lines).toString()).toString();
            }
            case 7: {
                Integer resultCode = (Integer) p1;
                Intent data = (Intent) p2;
                BRIncomeRecord record = (BRIncomeRecord) (data != null
                        ? data.getSerializableExtra("BRIncomeRecord") : null);
                break;
            }
            // 8-13 and the default are the coroutine context's fold steps, on kotlin's own
            // CoroutineContext.Element.
            case 8: {
                String acc = (String) p1;
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                // The separator goes only between elements, so the first element appears alone.
                return acc.length() == 0
                        ? element.toString()
                        : acc + ", " + element;
            }
            case 9: {
                CoroutineContext acc = (CoroutineContext) p1;
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                // The plus step of kotlin's CoroutineContext: any entry with the new element's key
                // is dropped first, and the ContinuationInterceptor entry is kept outermost.
                // CoroutineContext.plus folds the single element through exactly this step.
                return acc.plus(element);
            }
            case 10: {
                boolean acc = (Boolean) p1;
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                return acc;
            }
            case 11:
                return ((CoroutineContext) p1).plus((CoroutineContext.Element) p2);
            case 12:
                return ((CoroutineContext) p1).plus((CoroutineContext.Element) p2);
            case 13: {
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                return p1;
            }
            // (14 had no caller and is kept out: it reports through Logger2.reportUnexpected, a
            // class that exists nowhere.)
            default: {
                // kotlinx-coroutines' ThreadState is private there; ArraySlots is its copy.
                ArraySlots acc = (ArraySlots) p1;
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                return acc;
            }
        }
        return unit;
    }
}
