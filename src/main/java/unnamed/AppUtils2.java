package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.calvomex.lorlalia.model.BRRemind;
import com.calvomex.lorlalia.model.OdoLoopResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * (Not built from the first copy, kept in a comment at the end: newScope (TaskScope, ConcurrentTaskSet, ScopeContext, found
 * nowhere); intersectFlexible, kotlin-reflect's private makeIntersectionTypeDefinitelyNotNullOrNotNull;
 * the SlideAnimator interface, found nowhere.)
 */
public final class AppUtils2 {
    public final byte mode;

    public AppUtils2(byte mode) {
        this.mode = mode;
    }

    /**
     * kotlinx's handleUncaughtCoroutineException: every platform handler gets the throwable, then
     * the current thread's uncaught-exception handler, with the coroutine context attached.
     */
    public static final void handleCoroutineException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable throwable) {
        kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, throwable);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES. Only NameNotFoundException maps to false;
            // other exceptions propagate.
            context.getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            android.util.Log.e("mcssdk", "isExistPackage NameNotFoundException:" + e.getMessage());
            return false;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            // Any failure, including an unknown package, yields 0.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            android.util.Log.d("mcssdk", "getVersionCode--Exception:" + e.getMessage());
            return 0;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            // Any failure, including an unknown package, yields null.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            android.util.Log.d("mcssdk", "getVersionName--Exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns -1 for null, empty or non-numeric input, so these cannot be told apart from a parsed
     * "-1".
     */
    public static int parseIntOrDefault(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                int num = Integer.parseInt(value);
                return num;
            } catch (NumberFormatException e) {
                android.util.Log.e("mcssdk", "parseInt--NumberFormatException" + e.getMessage());
                return -1;
            }
        }
        return -1;
    }


    /**
     * Kotlin's getProgressionLastElement: the last value reachable from value towards base in steps
     * of step (value 3, base 20, step 5 give 18; value 20, base 3, step -5 give 5).
     */
    public static final int roundToStep(int value, int base, int step) {
        return kotlin.internal.ProgressionUtilKt.getProgressionLastElement(value, base, step);
    }

    /** kotlin-reflect's withAbbreviation: an error type as is, else the type with its abbreviation. */
    public static final kotlin.reflect.jvm.internal.impl.types.SimpleType selectOrWrap(kotlin.reflect.jvm.internal.impl.types.SimpleType annotatedTypeBase1, kotlin.reflect.jvm.internal.impl.types.SimpleType annotatedTypeBase2) {
        return kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt.withAbbreviation(annotatedTypeBase1, annotatedTypeBase2);
    }

    /**
     * kotlin-reflect's makeDefinitelyNotNullOrNotNull: the definitely-not-null form, else the
     * intersection with its flexible members lowered, else the non-nullable form.
     */
    public static final kotlin.reflect.jvm.internal.impl.types.UnwrappedType lowerIfFlexible(kotlin.reflect.jvm.internal.impl.types.UnwrappedType unwrappedType, boolean nullable) {
        return kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt.makeDefinitelyNotNullOrNotNull(unwrappedType, nullable);
    }

    /**
     * Each entry holds an item of personal information, the purpose it serves and when it is
     * collected.
     */
    public static final ICBean[] infoItems = {
        new ICBean("头像", "用户自行完善个人资料", "修改个人账户信息时"),
        new ICBean("昵称", "用户自行完善个人资料", "修改个人账户信息时"),
        new ICBean("城市", "丰富相关功能体验", "打开行程报告、打开能耗排行榜、查看城市油价时"),
        new ICBean("邮箱", "用户自行完善个人资料", "按用户要求发送数据备份通知邮件"),
        new ICBean("手机号码", "用于完成注册操作", "注册、登录及绑定账号登功能"),
        new ICBean("微信账号", "用于完成注册操作", "注册、登录及绑定账号登功能"),
        new ICBean("微博账号", "用于完成注册操作", "注册、登录及绑定账号登功能"),
        new ICBean("QQ账号", "用于完成注册操作", "注册、登录及绑定账号登功能"),
        new ICBean("支付宝账号", "用于完成注册操作", "注册、登录及绑定账号登功能"),
        new ICBean("Apple账号", "用于完成注册操作", "注册、登录及绑定账号登功能"),
        new ICBean("文字记录", "保存、备份用户数据", "主动添加、修改加油、充电、保养、提醒信息和自定义费用类型信息"),
        new ICBean("车型信息", "保存、备份用户数据", "主动创建车辆、设置车型信息"),
        new ICBean("图片", "保存、备份用户数据", "主动更换头像、添加记录的备忘图片"),
        new ICBean("粗略位置", "丰富相关功能体验", "打开行程报告、打开能耗排行榜、查看城市油价时")
    };

    // Big-endian encoding of the value.
    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        // For negative input % 256 is negative, but the byte cast keeps the same low 8 bits. For
        // example, -1 gives 0xFF in every slot, and 0x01020304 gives {1, 2, 3, 4}.
        bytes[3] = (byte) (value % 256);
        bytes[2] = (byte) ((value >> 8) % 256);
        bytes[1] = (byte) ((value >> 16) % 256);
        bytes[0] = (byte) ((value >> 24) % 256);
        return bytes;
    }

    public static String codePointsToString(int[] codePoints) {
        StringBuilder builder = new StringBuilder();
        for (int codePoint : codePoints) {
            // Each int becomes exactly one char holding its low 16 bits, so the result has one
            // char per element.
            builder.append((char) codePoint);
        }
        return builder.toString();
    }

    // Days left until the reminder is due; negative once it is overdue.
    public static float daysUntilReminder(BRRemind remind, float ratio, long firstRecordTime, int firstRecordMileage) {
        long baseTime;
        long baseTime2;
        float diff;
        OdoLoopResult loopResult;
        remind.getClass();
        // Mileage-based reminders (type 1) need a positive ratio, read as mileage per day. Without
        // one the result is 0, so no later branch divides by a non-positive ratio.
        if (remind.getNOTIFY_TYPE() == 1 && ratio <= 0.0f) {
            return 0.0f;
        }

        if (!remind.getLOOP_MOD() && remind.getNOTIFY_TYPE() == 0) {
            baseTime = remind.getNOTIFY_DATE() - System.currentTimeMillis();
            diff = (float) baseTime;
            // 8.64E7 is the number of milliseconds in a day.
            return diff / 8.64E7f;
        }
        if (!remind.getLOOP_MOD() && remind.getNOTIFY_TYPE() == 1) {
            int targetMileage = remind.getNOTIFY_MILEAGE();
            // Estimates the date the target mileage is reached. For example, target 12000, first
            // record 10000 and ratio 50 give 40 days after firstRecordTime.
            baseTime2 = (long) ((ratio > 0.0f ? (targetMileage - firstRecordMileage) / ratio : 0.0f) * 24.0f * 60.0f * 60.0f * 1000.0f + firstRecordTime);
            baseTime = baseTime2 - System.currentTimeMillis();
            diff = (float) baseTime;
            return diff / 8.64E7f;
        }
        if (remind.getLOOP_MOD() && remind.getNOTIFY_TYPE() == 0) {
            long currentTime = System.currentTimeMillis();
            // Before the first cycle starts, counts down to LOOP_START itself.
            if (remind.getLOOP_START() > currentTime) {
                baseTime = remind.getLOOP_START() - currentTime;
                diff = (float) baseTime;
                return diff / 8.64E7f;
            }

            long nextLoopTime = remind.getLOOP_START();
            long loopDiff = remind.getLOOP_DIFF();
            if (loopDiff <= 0L) {
                nextLoopTime = 0L;
            } else if (nextLoopTime <= System.currentTimeMillis()) {
                // Moves to the first cycle boundary not before now, rounding the cycle count up.
                // With a 30-day interval and 45 days elapsed, 2 cycles give LOOP_START + 60 days.
                // Less than one full day elapsed always adds exactly one interval.
                long timePassed = System.currentTimeMillis() - nextLoopTime;
                int daysPassed = (int) (timePassed / 86400000L);
                long loopIntervalMs = loopDiff * 86400000L;
                if (daysPassed <= 0) {
                    nextLoopTime += loopIntervalMs;
                } else {
                    long cycles = timePassed / loopIntervalMs;
                    cycles = timePassed % loopIntervalMs > 0L ? cycles + 1L : cycles;
                    nextLoopTime += loopIntervalMs * cycles;
                }
            }

            long loopIntervalMs = remind.getLOOP_DIFF() * 86400000L;
            long confirmDate = remind.getCONFIRM_DATE();

            // After a confirmation, the next boundary is taken at or after the confirm date. If
            // that boundary is still more than one interval past the confirm date, the reminder
            // counts as overdue since the boundary that followed confirmation. For example, start
            // day 0, interval 30, confirmed day 40 and now day 100 give due day 60 and -40 days.
            if (confirmDate > 0L && confirmDate > remind.getLOOP_START() && loopIntervalMs > 0L) {
                while (nextLoopTime < confirmDate) {
                    nextLoopTime += loopIntervalMs;
                }
                long offset = confirmDate - remind.getLOOP_START();
                long remainder = offset % loopIntervalMs;
                long adjustedTime = confirmDate - remainder;

                if (nextLoopTime - confirmDate > loopIntervalMs) {
                    long diffOverdue = Math.abs(currentTime - (adjustedTime + loopIntervalMs));
                    // Always zero or negative, because abs is applied before the negation.
                    diffOverdue *= -1L;
                    diff = (float) diffOverdue;
                } else {
                    long nextTime = nextLoopTime - currentTime;
                    diff = (float) nextTime;
                }
            } else {
                long nextTime = nextLoopTime - currentTime;
                diff = (float) nextTime;
            }

            return diff / 8.64E7f;
        }
        if (remind.getLOOP_MOD() && remind.getNOTIFY_TYPE() == 1) {
            long loopStart = remind.getLOOP_START();
            long loopDiff = remind.getLOOP_DIFF();
            Long nextLoopTime = null;
            // Set only when LOOP_DIFF and ratio are both positive. This also keeps the loop below
            // from running with a zero interval.
            if (loopDiff > 0L && !(ratio <= 0.0f)) {
                long daysFromStart = kotlin.math.MathKt.roundToLong((loopStart - firstRecordMileage) / ratio * 8.64E7f + firstRecordTime);
                nextLoopTime = daysFromStart + (long) ((float) loopDiff / ratio * 8.64E7f);
            }

            loopResult = nextLoopCycle(remind.getLOOP_START(), remind.getLOOP_DIFF(), ratio, firstRecordTime, firstRecordMileage);
            // A null cycle result (non-positive LOOP_DIFF) leaves loopTime at 0.
            long loopTime = loopResult != null ? loopResult.getTime() : 0L;

            long confirmDate = remind.getCONFIRM_DATE();
            long currentTime = System.currentTimeMillis();
            // ratio is positive here because of the type-1 check at the top.
            float loopIntervalMs = ((float) remind.getLOOP_DIFF() / ratio) * 24.0f * 60.0f * 60.0f * 1000.0f;

            // Confirmation is considered only once the estimated second boundary lies in the past.
            if (confirmDate > 0L && nextLoopTime != null && nextLoopTime < currentTime) {
                while (loopTime < confirmDate) {
                    loopTime += (long) loopIntervalMs;
                }

                float offsetTime = (float) (loopTime - confirmDate);
                if (offsetTime > loopIntervalMs) {
                    float overdueDiff = Math.abs(currentTime - (confirmDate + (offsetTime % loopIntervalMs))) * -1.0f;
                    diff = overdueDiff;
                } else {
                    long nextTime = loopTime - currentTime;
                    diff = (float) nextTime;
                }
            } else {
                long nextTime = loopTime - currentTime;
                diff = (float) nextTime;
            }

            return diff / 8.64E7f;
        }

        // Any other combination, such as an unknown NOTIFY_TYPE, yields 0.
        return 0.0f;
    }

    /**
     * Estimates when the LOOP_START mileage is reached, using ratio as mileage per day. Returns
     * the first cycle boundary at or after now as its mileage, time and cycle count. Returns null
     * unless both remindDiff and mileageRatio are positive.
     */
    public static OdoLoopResult nextLoopCycle(long remindStart, long remindDiff, float mileageRatio, long firstRecordTime, int firstRecordMileage) {
        if (remindDiff <= 0L || mileageRatio <= 0.0f) {
            return null;
        }

        long msPerCycle = (long) ((float) remindDiff / mileageRatio * 8.64E7f);
        long currentCycleTime = kotlin.math.MathKt.roundToLong((remindStart - firstRecordMileage) / mileageRatio * 8.64E7f + firstRecordTime);

        long entCyRetTime = System.currentTimeMillis() - currentCycleTime;

        if (entCyRetTime <= 0L) {
            return new OdoLoopResult(remindStart, currentCycleTime, 0);
        }

        // The cycle count rounds up, and an exact multiple stays on that boundary. For example,
        // remindDiff 5000 and ratio 50 give 100-day cycles; 250 days elapsed then gives 3 cycles,
        // start + 15000 and 300 days on.
        int cycleCount = (int) (entCyRetTime / msPerCycle);
        long cyRetRemainder = entCyRetTime % msPerCycle;
        if (cyRetRemainder > 0L) {
            cycleCount++;
        }

        long odoNewVal = remindStart + remindDiff * cycleCount;
        long timeNewVal = currentCycleTime + msPerCycle * cycleCount;

        return new OdoLoopResult(odoNewVal, timeNewVal, cycleCount);
    }

    public static void startWorker(String str) {
        LazyDispatchFunction0 concurrentTask = new LazyDispatchFunction0(str, (byte) 6);
        new Thread(() -> concurrentTask.invoke()).start();
    }

    // Mode 0 slides vertically, 1 to the left, any other mode to the right.
    public final ViewPropertyAnimator slide(View view, int distance) {
        switch (mode) {
            case 0:
                return view.animate().translationY(distance);
            case 1:
                return view.animate().translationX(-distance);
            default:
                return view.animate().translationX(distance);
        }
    }

    // The first copy's members named in the class comment, kept as it had them (not built):
    /*
    public static final TaskScope newScope(ConcurrentTaskSet concurrentTaskSet, ScopeContext context) {
        // getClass() serves as a null check: a null argument throws NullPointerException here.
        concurrentTaskSet.getClass();
        context.getClass();
        return new TaskScope(concurrentTaskSet, context, false);
    }

    public static final AnnotatedTypeBase intersectFlexible(UnwrappedTypeRef unwrappedType) {
        TypeConstructorRef typeConstructor = unwrappedType.typeConstructor();
        IntersectionConstructor intersection;
        if (typeConstructor instanceof IntersectionConstructor) {
            intersection = (IntersectionConstructor) typeConstructor;
        } else {
            intersection = null;
        }

        // Returns null when the type is not an intersection or none of its members is flexible, so
        // the caller falls back.
        if (intersection != null) {
            Iterable<TypeRef> intersectedTypes = intersection.types;

            ArrayList<TypeRef> newTypes = new ArrayList<>(CollectionMapKt.sizeOrDefault(intersectedTypes, 10));
            boolean hasFlexible = false;

            for (TypeRef type : intersectedTypes) {
                if (FlexibleTypes.isFlexible(type)) {
                    hasFlexible = true;
                    type = lowerIfFlexible(type.unwrap(), false);
                }
                newTypes.add(type);
            }

            IntersectionConstructor newIntersectedType;
            if (!hasFlexible) {
                newIntersectedType = null;
            } else {
                TypeRef lub = intersection.alternative;
                if (lub != null && FlexibleTypes.isFlexible(lub)) {
                    lub = lowerIfFlexible(lub.unwrap(), false);
                }
                // The set drops members that became equal after lowering and keeps first-seen
                // order.
                LinkedHashSet<TypeRef> typeSet = new LinkedHashSet<>(newTypes);
                newIntersectedType = new IntersectionConstructor(typeSet);
                newIntersectedType.alternative = lub;
            }
            if (newIntersectedType != null) {
                return newIntersectedType.createType();
            }
        }
        return null;
    }
    */
}
