package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class AppUtils4 implements ResourceDecoder {
    public static boolean initialized;
    public static final NoOpBitmapTarget pool = new NoOpBitmapTarget((byte) 16);

    /**
     * Returns "" without touching the cache when caching is disabled. Only the application context
     * goes to the loader, and a null context stays null.
     */
    public static String getCachedValueIfEnabled(CacheRequest request, Context context) {
        if (!AppConfig.getInstance().cacheEnabled) {
            return "";
        }
        ConcurrentHashMap cache = CacheManager.cache;
        Context appContext = context == null ? null : context.getApplicationContext();
        return (String) CacheManager.getOrLoad(1, 1L, TimeUnit.DAYS, new CachedValueValidator((byte) 11), new ContextValueLoader(appContext), true, 200L, TimeUnit.MILLISECONDS, request, true);
    }

    /**
     * Ignores the cacheEnabled flag and passes 3 seconds where getCachedValueIfEnabled passes 200
     * milliseconds.
     */
    public static String loadCachedValue(CacheRequest request, Context context) {
        ConcurrentHashMap cache = CacheManager.cache;
        Context appContext = context == null ? null : context.getApplicationContext();
        return (String) CacheManager.getOrLoad(3, 1L, TimeUnit.DAYS, new PromptCounterSaver((byte) 11), new CachedValueLoader(request, appContext), true, 3L, TimeUnit.SECONDS, request, false);
    }

    /**
     * A bitmap drawable reuses its own bitmap and an animatable gives null. Any other drawable is
     * drawn into a bitmap taken from the caller's pool.
     */
    public static BitmapResource toBitmap(BitmapPool bitmapPool, Drawable drawable, int targetWidth, int targetHeight) {
        Bitmap bitmap;
        Drawable current = drawable.getCurrent();
        // Stays true only for the bitmap and animatable cases. Every other path sets it false,
        // including the ones that give null.
        boolean bypassPool = true;
        if (current instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) current).getBitmap();
        } else if (current instanceof Animatable) {
            bitmap = null;
        } else {
            // Integer.MIN_VALUE asks for the original size, so it needs a positive intrinsic width
            // and height. A positive intrinsic size always overrides the requested one.
            if (targetWidth != Integer.MIN_VALUE || current.getIntrinsicWidth() > 0) {
                if (targetHeight != Integer.MIN_VALUE || current.getIntrinsicHeight() > 0) {
                    if (current.getIntrinsicWidth() > 0) {
                        targetWidth = current.getIntrinsicWidth();
                    }
                    if (current.getIntrinsicHeight() > 0) {
                        targetHeight = current.getIntrinsicHeight();
                    }
                    // Drawing happens under BitmapLock.lock, and the canvas lets go of the bitmap
                    // before the lock is released.
                    Lock lock = BitmapLock.lock;
                    lock.lock();
                    bitmap = bitmapPool.acquire(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                    try {
                        Canvas canvas = new Canvas(bitmap);
                        current.setBounds(0, 0, targetWidth, targetHeight);
                        current.draw(canvas);
                        canvas.setBitmap((Bitmap) null);
                    } finally {
                        lock.unlock();
                    }
                } else {
                    if (Log.isLoggable("DrawableToBitmap", 5)) {
                        Log.w("DrawableToBitmap", "Unable to draw " + current + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height");
                    }
                    bitmap = null;
                }
            } else {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap", "Unable to draw " + current + " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width");
                }
                bitmap = null;
            }
            // Bitmaps drawn here belong to the caller's pool
            bypassPool = false;
        }
        return BitmapResource.obtain(bypassPool ? pool : bitmapPool, bitmap);
    }

    /**
     * Depth-first search that returns the first WebView whose current URL matches the fixed https
     * host and path exactly. Children are searched in order, and the result is null when nothing
     * matches.
     */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            String url = webView.getUrl();
            if (url != null) {
                Uri parse = Uri.parse(url);
                if (parse != null && kotlin.jvm.internal.Intrinsics.areEqual(parse.getScheme(), "https") && kotlin.jvm.internal.Intrinsics.areEqual(parse.getHost(), "ffh.jinritemai.com") && kotlin.jvm.internal.Intrinsics.areEqual(parse.getPath(), "/forest/render/fe/template/channel/ecommerce_orders_yata/html/order_list_pages.html")) {
                    return webView;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                WebView findWebView = findWebView(group.getChildAt(i));
                if (findWebView != null) {
                    return findWebView;
                }
            }
        }
        return null;
    }

    /**
     * Looks first for a serializer registered under this class and name. Otherwise it uses the
     * class's provider from polyBase2Serializers, but only if it takes one argument. If neither
     * yields one, it fails through SerializerErrors.
     */
    public static final SerializerImpl findSerializer(TypeKey context, CompositeDecoder decoder, String str) {
        SerializersModule serializersModule = decoder.getSerializersModule();
        KClassImpl classifier = context.kClass;
        SerializersModuleImpl module = (SerializersModuleImpl) serializersModule;
        module.getClass();
        classifier.getClass();
        Map map = (Map) module.classSerializers.get(classifier);
        KSerializer serializer;
        if (map != null) {
            serializer = (KSerializer) map.get(str);
        } else {
            serializer = null;
        }
        // Also turns a missing entry into null before the fallback.
        if (!(serializer instanceof KSerializer)) {
            serializer = null;
        }
        SerializerImpl serializer2;
        if (serializer != null) {
            serializer2 = (SerializerImpl) serializer;
        } else {
            Object provider = module.polyBase2Serializers.get(classifier);
            Function1 function;
            if (FunctionArityChecks.isFunctionArity(1, provider)) {
                function = (Function1) provider;
            } else {
                function = null;
            }
            if (function != null) {
                serializer2 = (SerializerImpl) function.invoke(str);
            } else {
                serializer2 = null;
            }
        }
        if (serializer2 == null) {
            SerializerErrors.throwNotFound(str, classifier);
            throw null;
        }
        return serializer2;
    }

    /**
     * A class is its own erasure. A type parameter uses the first upper bound that passes the
     * arity check, then the first bound, then Object. Any other classifier kind fails.
     */
    public static final KClassImpl classifierErasure(Classifier classifier) {
        if (classifier instanceof KClassImpl) {
            return (KClassImpl) classifier;
        }
        if (classifier instanceof KTypeImpl) {
            ChartSeries upperBoundsProperty = KTypeImpl.propertyRefs[0];
            Object value = ((KTypeImpl) classifier).computeType.invoke();
            value.getClass();
            List upperBounds = (List) value;
            Object found = null;
            Iterator it = upperBounds.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                KTypeRef kTypeRef = (KTypeRef) next;
                DeclarationDescriptor declarationDescriptor = ((KTypeRefImpl) kTypeRef).getType().getTypeConstructor().getDeclarationDescriptor();
                AbstractDescriptorBase classDescriptor = declarationDescriptor instanceof AbstractDescriptorBase ? (AbstractDescriptorBase) declarationDescriptor : null;
                if (classDescriptor != null && classDescriptor.getArity() != 2 && classDescriptor.getArity() != 5) {
                    found = next;
                    break;
                }
            }
            KTypeRef kTypeRef2 = (KTypeRef) found;
            if (kTypeRef2 == null) {
                kTypeRef2 = (KTypeRef) CollectionUtils2.firstOrNull(upperBounds);
            }
            if (kTypeRef2 != null) {
                return typeErasure(kTypeRef2);
            }
            return ImplLoader.IMPL.getOrCreateKotlinClass(Object.class);
        }
        Logger2.failForType(classifier, "Cannot calculate JVM erasure for type: ");
        return null;
    }

    /**
     * A type with no classifier fails instead of returning.
     */
    public static final KClassImpl typeErasure(KTypeRef ktype) {
        ktype.getClass();
        Classifier classifier = ktype.getClassifier();
        if (classifier != null) {
            return classifierErasure(classifier);
        }
        Logger2.failForType(ktype, "Cannot calculate JVM erasure for type: ");
        return null;
    }

    /**
     * A stored CoroutineFailure becomes a Result failure again; any other value passes through
     * unchanged.
     */
    public static final Object unwrapFailure(Object result) {
        if (result instanceof CoroutineFailure) {
            return ResultKt.createFailure(((CoroutineFailure) result).cause);
        }
        return result;
    }

    /**
     * Returns COROUTINE_SUSPENDED when the block suspends or processResult gives NO_VALUE. Unless
     * alwaysRethrow is set, a failure caused by this continuation's own ChildCancellationException
     * is not rethrown. In that case the raw block result is returned, or its own cause is thrown.
     */
    public static final Object runCoroutine(ScopedContinuation continuation, boolean alwaysRethrow, ScopedContinuation receiver, Function2 block) {
        try {
            Object obj;
            try {
                // Lets the undeclared checked exception be caught below
                if (false) {
                    throw (CoroutineException) null;
                }
                // Blocks without the marker go through createCoroutine. Marked ones are invoked
                // directly after a two-argument arity check.
                if (!(block instanceof SuspendLambdaMarker)) {
                    obj = ContinuationInterceptorHelper.createCoroutine(block, receiver, continuation);
                } else {
                    FunctionArityChecks.checkFunctionArity(2, block);
                    obj = block.invoke(receiver, continuation);
                }
            } catch (CoroutineException e) {
                Throwable cause = e.cause;
                continuation.completeWithFailure(new CoroutineFailure(false, cause));
                throw cause;
            } catch (Throwable th) {
                obj = new CoroutineFailure(false, th);
            }
            if (obj == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            Object processResult = continuation.processResult(obj);
            if (processResult == CoroutineChecks.NO_VALUE) {
                return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            continuation.clearState();
            if (processResult instanceof CoroutineFailure) {
                if (!alwaysRethrow && (((CoroutineFailure) processResult).cause instanceof ChildCancellationException) && (((ChildCancellationException) ((CoroutineFailure) processResult).cause).parentJob == continuation)) {
                    if (obj instanceof CoroutineFailure) {
                        throw ((CoroutineFailure) obj).cause;
                    }
                    return obj;
                }
                throw ((CoroutineFailure) processResult).cause;
            }
            return CoroutineChecks.unwrapResult(processResult);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
