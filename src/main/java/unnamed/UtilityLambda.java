package unnamed;

import kotlin.coroutines.CoroutineContext;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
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
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function2;

/**
 * 按编号分派的双参数函数实现，每个编号对应一处调用。
 */
public final class UtilityLambda implements Function2 {

    /**
     * Selects the branch in invoke; branches that return nothing yield UnitValue.INSTANCE.
     */
    public final byte kind;

    public UtilityLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                // 加载图片：本地文件、http 地址或 Uri
                MXItem item = (MXItem) p1;
                ImageView view = (ImageView) p2;
                // Order matters: an existing local file is tried first, then an "http" prefix, and
                // anything else is parsed as a Uri.
                if (new File(item.getPath()).exists()) {
                    ImageRequestManager manager = com.bumptech.glide.Glide.with(view);
                    File file = new File(item.getPath());
                    ((ImageRequestBuilder) new ImageRequestBuilder(manager.imageLoader, manager, Drawable.class, manager.context).load(file)
                            .placeholder(com.calvomex.chart.R.drawable.mx_icon_picker_image_place_holder)).into(view);
                } else if (TextMatching.startsWith(item.getPath(), "http", false)) {
                    ImageRequestManager manager = com.bumptech.glide.Glide.with(view);
                    String path = item.getPath();
                    ((ImageRequestBuilder) new ImageRequestBuilder(manager.imageLoader, manager, Drawable.class, manager.context).load(path)
                            .placeholder(com.calvomex.chart.R.drawable.mx_icon_picker_image_place_holder)).into(view);
                } else {
                    ImageRequestManager manager = com.bumptech.glide.Glide.with(view);
                    Uri uri = Uri.parse(item.getPath());
                    ImageRequestBuilder builder = new ImageRequestBuilder(manager.imageLoader, manager, Drawable.class, manager.context);
                    BaseImageOptions options = builder.load(uri);
                    if (uri != null && "android.resource".equals(uri.getScheme())) {
                        // 资源 Uri：附加主题，并以应用版本和夜间模式作为缓存签名
                        Context context = builder.context;
                        BaseImageOptions themed = (ImageRequestBuilder) options.theme(context.getTheme());
                        String packageName = context.getPackageName();
                        ConcurrentHashMap packageKeys = AppVersionKeys.PACKAGE_KEYS;
                        CacheKey versionKey = (CacheKey) packageKeys.get(packageName);
                        // One version key per package is kept in PACKAGE_KEYS; putIfAbsent makes
                        // concurrent callers share whichever key was stored first.
                        if (versionKey == null) {
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                            }
                            // Without package info a random UUID stands in for the version code.
                            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                            versionKey = new StringCacheKey(version);
                            CacheKey existing = (CacheKey) packageKeys.putIfAbsent(packageName, versionKey);
                            if (existing != null) {
                                versionKey = existing;
                            }
                        }
                        // Keeps only the night-mode bits (UI_MODE_NIGHT_MASK), so switching
                        // day/night changes the signature and the other mode's cached image is not
                        // reused.
                        int uiNightMode = context.getResources().getConfiguration().uiMode & 0x30;
                        options = (ImageRequestBuilder) themed.signature(new ResourceSignatureKey(uiNightMode, versionKey));
                    }
                    ((ImageRequestBuilder) options.placeholder(com.calvomex.chart.R.drawable.mx_icon_picker_image_place_holder)).into(view);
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
                        + TextConcat.join((int) percent, "%");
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
                // Each list element is rendered by UnaryLambda kind 8 and joined with newlines
                // under the summary; the whole text is then trimmed.
                String lines = CollectionText.joinToString((Iterable) list, "\n", null, null, new UnaryLambda((byte) 8), 30);
                return TextTrimming.trim(new StringBuilder(summary).append("\n").append(lines).toString()).toString();
            }
            case 7: {
                Integer resultCode = (Integer) p1;
                Intent data = (Intent) p2;
                BRIncomeRecord record = (BRIncomeRecord) (data != null
                        ? data.getSerializableExtra("BRIncomeRecord") : null);
                break;
            }
            case 8: {
                String acc = (String) p1;
                BaseInterface element = (BaseInterface) p2;
                // The separator goes only between elements, so the first element appears alone.
                return acc.length() == 0
                        ? element.toString()
                        : acc + ", " + element;
            }
            case 9: {
                CoroutineContext acc = (CoroutineContext) p1;
                BaseInterface element = (BaseInterface) p2;
                // Any entry with the new element's key is dropped first; if nothing is left, the
                // element stands alone.
                CoroutineContext removed = acc.minusKey(element.getKey());
                if (removed == EmptyCoroutineContext.INSTANCE) {
                    return element;
                }
                TypeCodec key = TypeCodec.typeTwo;
                AbstractKeyHolder interceptor = (AbstractKeyHolder) removed.get(key);
                if (interceptor == null) {
                    return new ContextPair(element, removed);
                }
                // The entry under TypeCodec.typeTwo is lifted out and placed in the outer pair, so
                // it keeps that position however many elements are added.
                CoroutineContext left = removed.minusKey(key);
                return (left == EmptyCoroutineContext.INSTANCE)
                        ? new ContextPair(interceptor, element)
                        : new ContextPair(interceptor, new ContextPair(element, left));
            }
            case 10: {
                boolean acc = (Boolean) p1;
                BaseInterface element = (BaseInterface) p2;
                return acc;
            }
            case 11:
                return ((CoroutineContext) p1).plus((BaseInterface) p2);
            case 12:
                return ((CoroutineContext) p1).plus((BaseInterface) p2);
            case 13: {
                BaseInterface element = (BaseInterface) p2;
                return p1;
            }
            case 14: {
                if (p1 == null) {
                    BaseInterface element = (BaseInterface) p2;
                } else {
                    Logger2.reportUnexpected();
                }
                return null;
            }
            default: {
                ArraySlots acc = (ArraySlots) p1;
                BaseInterface element = (BaseInterface) p2;
                return acc;
            }
        }
        return unit;
    }
}
