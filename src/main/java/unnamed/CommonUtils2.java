package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitMonthlyActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity;
import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveStatisticsActivity;
import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseTypeProportionActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity;
import com.calvomex.lorlalia.app.vip.VipActivity;

import com.heytap.msp.push.encrypt.AESEncrypt;
import com.heytap.msp.push.encrypt.DESEncrypt;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * getKey and decryptData decrypt Heytap push payload fields with the push protocol's DES or AES
 * (stand-ins for the Heytap SDK's ciphers in stubs/java/com/heytap/msp/push/encrypt).
 * (Not built from the first copy, kept in a comment at the end:
 * createPropertyAccessor, createFieldAccessor and isNonPrimitiveType, kotlin-reflect's private
 * caller builders;
 * undefinedState, kotlinx's private UNDEFINED symbol; the CommonUtilsContract interface, found
 * nowhere.)
 */
public abstract class CommonUtils2 {
    /** kotlinx's REUSABLE_CLAIMED marker of a reusable dispatched continuation. */
    public static final Object reusableClaimed = kotlinx.coroutines.internal.DispatchedContinuationKt.REUSABLE_CLAIMED;

    /**
     * kotlinx's resumeCancellableWith: a dispatched continuation resumes through its dispatcher (or
     * the thread's unconfined event loop); any other continuation resumes directly.
     */
    public static final void resumeCoroutine(final Object o, final kotlin.coroutines.Continuation continuation) {
        kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith(continuation, o);
    }

    /**
     * kotlinx's safeDispatch: dispatches runnable on the dispatcher; a failure of the dispatcher
     * comes back wrapped in kotlinx's DispatchException.
     */
    public static final void dispatchSafely(final kotlinx.coroutines.CoroutineDispatcher dispatcher, final kotlin.coroutines.CoroutineContext context, final Runnable runnable) {
        kotlinx.coroutines.internal.DispatchedContinuationKt.safeDispatch(dispatcher, context, runnable);
    }

    /** kotlin-reflect's getEnhancement: the enhancement of an enhanced type, else null. */
    public static final kotlin.reflect.jvm.internal.impl.types.KotlinType unwrapDeclaration(final kotlin.reflect.jvm.internal.impl.types.KotlinType type) {
        return kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt.getEnhancement(type);
    }

    /** kotlin-reflect's inheritEnhancement: type wrapped with the enhancement of enhancement. */
    public static final kotlin.reflect.jvm.internal.impl.types.UnwrappedType substituteType(final kotlin.reflect.jvm.internal.impl.types.UnwrappedType type, final kotlin.reflect.jvm.internal.impl.types.KotlinType enhancement) {
        return kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt.inheritEnhancement(type, enhancement);
    }

    /** kotlin-reflect's wrapEnhancement: the origin of type wrapped with enhancement (none: type itself). */
    public static final kotlin.reflect.jvm.internal.impl.types.UnwrappedType substituteTypeInternal(final kotlin.reflect.jvm.internal.impl.types.UnwrappedType type, final kotlin.reflect.jvm.internal.impl.types.KotlinType enhancement) {
        return kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt.wrapEnhancement(type, enhancement);
    }

    /**
     * kotlin-reflect's FqName.tail: elementKey without the prefix elementKey2 and its dot; the root
     * when both are equal; elementKey unchanged when elementKey2 is no prefix of it or is the root.
     */
    public static final kotlin.reflect.jvm.internal.impl.name.FqName relativize(final kotlin.reflect.jvm.internal.impl.name.FqName elementKey, final kotlin.reflect.jvm.internal.impl.name.FqName elementKey2) {
        return kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt.tail(elementKey, elementKey2);
    }

    /**
     * Packs the fields of a tagged analytics report into a Bundle, each under its position
     * ("0", "1", ...), in the order given.
     */
    public static android.os.Bundle buildBundle(String... fields) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (int i = 0; i < fields.length; i++) {
            bundle.putString(String.valueOf(i), fields[i]);
        }
        return bundle;
    }

    public static final void roundCorners(ImageView imageView) {
        ViewExtKt.roundCorners(imageView);
    }

    public static java.util.Comparator create(Function1... function1Arr) {
        if (function1Arr.length > 0) {
            return kotlin.comparisons.ComparisonsKt.compareBy(function1Arr);
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == null) {
            return comparable2 == null ? 0 : -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    public static final void makeScrollViewFocusable(ScrollView scrollView) {
        scrollView.setDescendantFocusability(131072);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new ScrollViewTouchListener());
    }

    public static final boolean openUrlInBrowser(final Context context, final String s) {
        if (context == null) {
            return false;
        }
        try {
            final Uri parse = Uri.parse(s);
            final Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addFlags(32768);
            intent.addFlags(268435456);
            context.startActivity(intent);
            return true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static final boolean handleUrl(final Context context, String url, final boolean webOption) {
        try {
            if (context != null && url != null && !kotlin.text.StringsKt.isBlank(url)) {
                if (kotlin.text.StringsKt.startsWith(url, "sm://", false) && PackageInstallChecker.open(context, url)) {
                    return true;
                }
                if (kotlin.text.StringsKt.startsWith(url, "xxyh", false) && handleInternalScheme(context, url)) {
                    return true;
                }
                if (kotlin.text.StringsKt.contains(url, "__AUTH_TOKEN__", false)) {
                    String token = null;
                    String stored = KeyValueUtils.getString("USER_TOKEN_KEY", null);
                    if (!TextUtils.isEmpty(stored)) {
                        token = stored;
                    }
                    url = kotlin.text.StringsKt.replace(url, "__AUTH_TOKEN__", token == null ? "" : token, false);
                }
                if (kotlin.text.StringsKt.contains(url, "__UUID__", false)) {
                    url = kotlin.text.StringsKt.replace(url, "__UUID__", String.valueOf(CurrentCarRepository.instance.getCurrentCar().getCAR_UUID()), false);
                }
                if (kotlin.text.StringsKt.contains(url, "__PROVINCE__", false)) {
                    final String province = AccountStore.getProvinceName();
                    url = kotlin.text.StringsKt.replace(url, "__PROVINCE__", URLEncoder.encode(province == null ? "" : province, "UTF-8"), false);
                }
                if (kotlin.text.StringsKt.contains(url, "__CITY__", false)) {
                    final String city = AccountStore.getCityName();
                    url = kotlin.text.StringsKt.replace(url, "__CITY__", URLEncoder.encode(city != null ? city : "", "UTF-8"), false);
                }
                if (kotlin.text.StringsKt.startsWith(url.toLowerCase(Locale.ROOT), "http", false)) {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getQueryParameter("__target__"), "blank")) {
                            return openUrlInBrowser(context, url);
                        }
                        AppHelper.openWebPage(context, url, webOption, 8);
                        return true;
                    }
                    return false;
                }
                else {
                    return openUrlInBrowser(context, url);
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Opens the screen a deep link names. */
    private static void startScreen(final Context context, final Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }

    public static final boolean handleInternalScheme(final Context context, String s) {
        if (context != null && s != null) {
            if (kotlin.text.StringsKt.startsWith(s, "xxyh", false)) {
                if (kotlin.text.StringsKt.endsWith(s, "/", false)) {
                    int end = s.length() - 1;
                    s = kotlin.text.StringsKt.take(s, end < 0 ? 0 : end);
                }
                switch (s) {
                    case "xxyh://app/carowner/statreport/spend/net_car_monthly_profit":
                        startScreen(context, CarProfitMonthlyActivity.class);
                        return true;
                    case "xxyh://app/carowner/statreport/spend/expense_type_proportion_comparison":
                        startScreen(context, ExpenseTypeProportionActivity.class);
                        return true;
                    case "xxyh://app/carowner/statreport/cspt/station_cspt_compare":
                        startScreen(context, StationCompareStatisticsActivity.class);
                        return true;
                    case "xxyh://app/carowner/statreport/spend/net_car_yearly_profit":
                        startScreen(context, CarProfitYearlyActivity.class);
                        return true;
                    case "xxyh://app/jiayou/home": {
                        Integer tabIndex = 2;
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("TAB_INDEX", tabIndex));
                        return true;
                    }
                    case "xxyh://app/dyyx/home":
                        if (context instanceof FragmentActivity) {
                            AdConfig.showDefault(AdConfig.INSTANCE, (FragmentActivity) context, null, 6);
                        }
                        return true;
                    case "xxyh://app/vip/home":
                        startScreen(context, VipActivity.class);
                        return true;
                    case "xxyh://app/carowner/statreport/cspt/station_preference":
                        startScreen(context, CsptPriceSaveStatisticsActivity.class);
                        return true;
                    case "xxyh://app/upgrade/home":
                        startScreen(context, UpgradeActivity.class);
                        return true;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    public static final String colorText(final int i, String string) {
        final StringBuilder sb = new StringBuilder("<font color=\"");
        final String format = String.format("#%06X", Arrays.copyOf(new Object[]{16777215 & i}, 1));
        sb.append(format);
        sb.append("\">");

        sb.append(string);
        sb.append("</font>");
        return sb.toString();
    }

    public static final String buildHyperlink(final String s, final String s2) {
        return "<a href='" + s2 + "'>" + s + "</a>";
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** kotlinx.serialization's hashCodeImpl: the hash of a generated descriptor and its type parameters. */
    public static final int computeHash(kotlinx.serialization.descriptors.SerialDescriptor schema, kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters) {
        return kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt.hashCodeImpl(schema, typeParameters);
    }

    /** The push SDK's own preference file, where it remembers which cipher the payloads use. */
    private static SharedPreferences pushPreferences() {
        return AppContext.get().getSharedPreferences("shared_msg_sdk", Context.MODE_PRIVATE);
    }

    public static String desKey = "";
    public static String decryptTag = null;

    public static String getKey() {
        if (TextUtils.isEmpty(CommonUtils2.desKey)) {
            CommonUtils2.desKey = new String(Base64.decode("Y23yRe7pLDLwDM2dF0W=", Base64.DEFAULT));
        }
        String str = CommonUtils2.desKey;
        byte[] bytes = new byte[0];
        if (str != null) {
            try {
                bytes = str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException unused) {
                bytes = new byte[0];
            }
        }
        // swap each pair of neighbouring bytes
        int length = bytes.length % 2 == 0 ? bytes.length : bytes.length - 1;
        for (int i = 0; i < length; i += 2) {
            byte b = bytes[i];
            bytes[i] = bytes[i + 1];
            bytes[i + 1] = b;
        }
        return new String(bytes, Charset.forName("UTF-8"));
    }

    public static String decryptData(final String str) {
        Log.d("mcssdk", "sdkDecrypt start data " + str);
        if (TextUtils.isEmpty(CommonUtils2.decryptTag)) {
            String string;
            SharedPreferences preferences = pushPreferences();
            if (preferences != null) {
                string = preferences.getString("decryptTag", "DES");
            } else {
                string = "DES";
            }
            CommonUtils2.decryptTag = string;
        }
        boolean succeeded = true;
        String result = "";
        if ("DES".equals(CommonUtils2.decryptTag)) {
            Log.d("mcssdk", "sdkDecrypt start DES");
            if (!TextUtils.isEmpty(str)) {
                try {
                    result = DESEncrypt.desDecrypt(str, getKey());
                    Log.d("mcssdk", "sdkDecrypt desDecrypt des data " + result);
                } catch (Exception e) {
                    Log.d("mcssdk", "sdkDecrypt DES excepiton " + e.toString());
                    succeeded = false;
                }
                // fall back to AES and remember it when DES gives nothing
                if (!succeeded || TextUtils.isEmpty(result)) {
                    try {
                        result = AESEncrypt.decrypt("isvrbeT7qUywVEZ1Ia0/aUVA/TcFaeV0wC8qFLc8rg4=", str);
                        CommonUtils2.decryptTag = "AES";
                        final String tag = CommonUtils2.decryptTag;
                        SharedPreferences preferences = pushPreferences();
                        if (preferences != null) {
                            preferences.edit().putString("decryptTag", tag).commit();
                        }
                        Log.d("mcssdk", "sdkDecrypt desDecrypt aes data " + result);
                    } catch (final Exception e2) {
                        Log.d("mcssdk", "sdkDecrypt AES excepiton " + e2.toString());
                    }
                }
            }
        } else {
            Log.d("mcssdk", "sdkDecrypt start AES");
            if (!TextUtils.isEmpty(str)) {
                try {
                    result = AESEncrypt.decrypt("isvrbeT7qUywVEZ1Ia0/aUVA/TcFaeV0wC8qFLc8rg4=", str);
                    Log.d("mcssdk", "sdkDecrypt aesDecrypt aes data " + result);
                } catch (Exception e) {
                    Log.d("mcssdk", "sdkDecrypt AES excepiton " + e.toString());
                    succeeded = false;
                }
                // fall back to DES and remember it when AES gives nothing
                if (!succeeded || TextUtils.isEmpty(result)) {
                    try {
                        result = DESEncrypt.desDecrypt(str, getKey());
                        CommonUtils2.decryptTag = "DES";
                        final String tag = CommonUtils2.decryptTag;
                        SharedPreferences preferences = pushPreferences();
                        if (preferences != null) {
                            preferences.edit().putString("decryptTag", tag).commit();
                        }
                        Log.d("mcssdk", "sdkDecrypt aesDecrypt des data " + result);
                    } catch (final Exception e3) {
                        Log.d("mcssdk", "sdkDecrypt DES excepiton " + e3.toString());
                    }
                }
            }
        }
        return result;
    }

    // The first copy's members named in the class comment, kept as it had them (not built):
    /*
    public static final NamedMarker undefinedState;

    public static final ReflectionCaller createPropertyAccessor(PropertyAccessor accessor, boolean isGetter) {
        ReflectionCaller caller;
        if (DeclarationContainer.localPropertySignature.matches(accessor.getProperty().signature)) {
            return EmptyCaller.INSTANCE;
        }
        ClassIdentifier classId = RuntimeSignatureMapper.defaultClassId;
        PayResultUtils localRequester = RuntimeSignatureMapper.mapPropertySignature(accessor.getProperty().getDescriptor());
        if (localRequester instanceof KotlinPropertySignature) {
            KotlinPropertySignature kotlinSignature = (KotlinPropertySignature) localRequester;
            StringTableResolver nameResolver = kotlinSignature.nameResolver;
            PropertySignatureProto pb = kotlinSignature.signature;
            int i = pb.bitField;
            MethodSignatureProto methodSignature = isGetter ? ((i & 4) == 4) ? pb.getter : null : ((i & 8) == 8) ? pb.setter : null;
            Method method = methodSignature != null ? accessor.getProperty().container.findMethodBySignature(nameResolver.getString(methodSignature.name), nameResolver.getString(methodSignature.desc)) : null;
            if (method == null) {
                if (InlineClassChecks.isUnderlyingProperty(accessor.getProperty().getDescriptor()) && ObjectUtils.areEqual(accessor.getProperty().getDescriptor().getVisibility(), Visibilities.publicVisibility)) {
                    Class javaClass = ReflectionUtils.toJavaClass(accessor.getProperty().getDescriptor().getContainingDeclaration());
                    if (javaClass == null) {
                        throw new ReflectionInternalError("Underlying property of inline class " + accessor.getProperty() + " should have a field");
                    }
                    final Method unboxMethod = ReflectionUtils.getUnboxMethod(javaClass, accessor.getProperty().getDescriptor());
                    if (accessor.isBound()) {
                        caller = new BoundUnboxCaller(accessor.getProperty().getBoundReceiver(), unboxMethod);
                    } else {
                        caller = new UnboxCaller(unboxMethod, CollectionUtils.listOf(unboxMethod.getDeclaringClass()));
                    }
                } else {
                    Field field = (Field) accessor.getProperty().javaField.getValue();
                    if (field != null) {
                        caller = createFieldAccessor(accessor, isGetter, field);
                    } else {
                        Logger2.internalError(accessor.getProperty(), "No accessors or field is found for property ");
                        return null;
                    }
                }
            } else if (!Modifier.isStatic(method.getModifiers())) {
                if (accessor.isBound()) {
                    caller = new BoundInstanceMethodCaller(accessor.getProperty().getBoundReceiver(), method);
                } else {
                    caller = new InstanceMethodCaller(method, false, 6);
                }
            } else {
                if (accessor.getProperty().getDescriptor().getAnnotations().hasAnnotation(JvmAnnotationNames.staticAnnotation)) {
                    if (accessor.isBound()) {
                        caller = new BoundAnnotatedStaticCaller(method, false, 4);
                    } else {
                        caller = new AnnotatedStaticCaller(method, true, 4);
                    }
                } else if (accessor.isBound()) {
                    caller = new BoundStaticMethodCaller(accessor.getProperty().getBoundReceiver(), method);
                } else {
                    caller = new StaticMethodCaller(method, false, 6);
                }
            }
        } else if (localRequester instanceof JavaFieldSignature) {
            caller = createFieldAccessor(accessor, isGetter, ((JavaFieldSignature) localRequester).field);
        } else if (localRequester instanceof JavaMethodSignature) {
            JavaMethodSignature javaSignature = (JavaMethodSignature) localRequester;
            Method method = isGetter ? javaSignature.getterMethod : javaSignature.setterMethod;
            if (!isGetter && method == null) {
                Logger2.internalError(javaSignature.getterMethod, "No source found for setter of Java method property: ");
                return null;
            }
            if (accessor.isBound()) {
                caller = new BoundInstanceMethodCaller(accessor.getProperty().getBoundReceiver(), method);
            } else {
                caller = new InstanceMethodCaller(method, false, 6);
            }
        } else if (localRequester instanceof MappedPropertySignature) {
            final MappedAccessor mappedAccessor = isGetter ? ((MappedPropertySignature) localRequester).getter : ((MappedPropertySignature) localRequester).setter;
            if (!isGetter && mappedAccessor == null) {
                Logger2.internalError(accessor.getProperty(), "No setter found for property ");
                return null;
            }
            Method mappedMethod = accessor.getProperty().container.findMethodBySignature(mappedAccessor.signature.name, mappedAccessor.signature.desc);
            if (mappedMethod != null) {
                Modifier.isStatic(mappedMethod.getModifiers());
                if (accessor.isBound()) {
                    return new BoundInstanceMethodCaller(accessor.getProperty().getBoundReceiver(), mappedMethod);
                }
                return new InstanceMethodCaller(mappedMethod, false, 6);
            }
            Logger2.internalError(accessor.getProperty(), "No accessor found for property ");
            return null;
        } else {
            ErrorLogger.fail();
            return null;
        }
        return ReflectionUtils.wrapIfNeeded(accessor.getDescriptor(), caller, false);
    }

    public static final FieldCaller createFieldAccessor(final PropertyAccessor accessor, final boolean isGetter, final Field field) {
        Content content = accessor.getProperty().getDescriptor();
        Content owner = content.getContainingDeclaration();
        boolean instanceField = false;
        if (FlagUtils.isCompanion(owner)) {
            Content outer = owner.getContainingDeclaration();
            instanceField = !FlagUtils.isOfKind(outer, 2) && !FlagUtils.isOfKind(outer, 5) || content instanceof DeserializedProperty && JvmProtoFlags.isMoved(((DeserializedProperty) content).proto);
        }
        if (instanceField || !Modifier.isStatic(field.getModifiers())) {
            return isGetter ? accessor.isBound() ? new BoundFieldGetter(field, accessor.getProperty().getBoundReceiver()) : new FieldGetter(field, true, (byte) 0) : accessor.isBound() ? new BoundFieldSetter(field, isNonPrimitiveType(accessor), accessor.getProperty().getBoundReceiver()) : new FieldSetter(field, isNonPrimitiveType(accessor), true, (byte) 0);
        }
        if (accessor.getProperty().getDescriptor().getAnnotations().hasAnnotation(JvmAnnotationNames.staticAnnotation)) {
            if (isGetter) {
                if (accessor.isBound()) {
                    return new BoundAnnotatedStaticFieldGetter(field, false);
                }
                return new FieldGetter(field, true, (byte) 1);
            } else if (accessor.isBound()) {
                return new BoundAnnotatedStaticFieldSetter(field, isNonPrimitiveType(accessor), false);
            } else {
                return new FieldSetter(field, isNonPrimitiveType(accessor), true, (byte) 1);
            }
        } else if (isGetter) {
            return new FieldGetter(field, false, (byte) 2);
        } else {
            return new FieldSetter(field, isNonPrimitiveType(accessor), false, (byte) 2);
        }
    }

    public static final boolean isNonPrimitiveType(PropertyAccessor accessor) {
        return !TypeChecks.isPrimitive(accessor.getProperty().getDescriptor().getType());
    }
    */
}
