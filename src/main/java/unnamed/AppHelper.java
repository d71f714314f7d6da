package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;
import com.calvomex.lorlalia.app.WebActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The type byte is kept for the callers that construct it; no method here reads it. As a Glide
 * ModelLoaderFactory it builds the String to AssetFileDescriptor loader.
 * (Not built from the first copy, kept in a comment at the end: getTabBounds and setIndicatorBounds, Material's
 * TabIndicatorInterpolator, whose members and TabView.getContentWidth/getContentHeight are
 * package-private in material 1.9.0 (checked with javap), with no copy in unnamed/ (reflection
 * would only hide that);
 * getOaid, which needs the vivo OAID client kept out of PlatformAdapter (see there) and a Huawei
 * OAID ServiceConnection (OaidServiceConnection), found nowhere; its IdObserver is
 * IdentifierObserver; createTypeHandler and toFunction,
 * kotlin-reflect internals over classes found nowhere (TypeOptions, TypeHandlerImpl,
 * MapFunctionType, ArrayFunctionType).)
 */
public class AppHelper implements ModelLoaderFactory<String, AssetFileDescriptor> {
    public final byte type;

    public AppHelper(byte type) {
        this.type = type;
    }

    public static void openWebPage(Context context, String url, boolean showShare, int mask) {
        // bit 4 of the mask means the share flag was not passed
        if ((mask & 4) != 0) {
            showShare = false;
        }
        // REG_CITY_CALL is always false here. Only URL and SHOW_SHARE depend on the caller.
        int initialCode = WebActivity.initialCode;
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(new Intent(context, WebActivity.class).putExtra("URL", url).putExtra("SHOW_SHARE", showShare).putExtra("REG_CITY_CALL", false).setFlags(805306368));
    }

    @Override
    public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
        // Builds a loader from Uri to AssetFileDescriptor, taken from the registry.
        return new StringLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
    }

    public void setDataSource(MediaExtractor extractor, Object data) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
        // Passing the start offset and length restricts reading to the asset's slice of the file,
        // not the whole descriptor.
        extractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    public void setDataSource(MediaMetadataRetriever retriever, Object data) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) data;
        retriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    public Boolean isNetworkInfo(Object obtained) {
        // Null also counts as a match, so a missing value passes this check.
        return Boolean.valueOf((obtained instanceof NetworkInfo) || obtained == null);
    }

    // The first copy's members named in the class comment, kept as it had them (not built):
    /*
    /**
     * A null tab view yields an empty rect. Otherwise the bounds are either centred on the tab
     * content or cover the whole tab view.
     * /
    public static RectF getTabBounds(TabLayout tabLayout, View tabView) {
        if (tabView == null) {
            return new RectF();
        }
        if (!tabLayout.E && tabView instanceof LayoutHost) {
            LayoutHost tabView2 = (LayoutHost) tabView;
            int width = tabView2.getContentWidth();
            int height = tabView2.getContentHeight();
            // The indicator is never narrower than 24dp in pixels. For example, with a 48 px
            // minimum and 30 px of content, it spans centerX - 24 to centerX + 24.
            int minWidth = (int) DensityUtils.dpToPx(tabView2.getContext(), 24);
            int indicatorWidth = width < minWidth ? minWidth : width;
            int left = tabView2.getLeft();
            int centerX = (tabView2.getRight() + left) / 2;
            int top = tabView2.getTop();
            int centerY = (tabView2.getBottom() + top) / 2;
            int halfWidth = indicatorWidth / 2;
            int boundsTop = centerY - height / 2;
            int boundsBottom = centerX / 2 + centerY;
            return new RectF(centerX - halfWidth, boundsTop, halfWidth + centerX, boundsBottom);
        }
        // This is the fallback for views that are not a LayoutHost, or when tabLayout.E is set. It
        // uses the view's full layout bounds.
        return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
    }

    /**
     * Only left and right are interpolated between the two tabs by fraction. Top and bottom keep
     * the indicator's current values.
     * /
    public void setIndicatorBounds(TabLayout tabLayout, View view, View view2, float fraction, Drawable indicator) {
        RectF bounds = getTabBounds(tabLayout, view);
        RectF nextBounds = getTabBounds(tabLayout, view2);
        indicator.setBounds(Interpolators.lerp((int) bounds.left, (int) nextBounds.left, fraction), indicator.getBounds().top, Interpolators.lerp((int) bounds.right, (int) nextBounds.right, fraction), indicator.getBounds().bottom);
    }

    @Override
    public String getOaid(Context context) {
        switch (type) {
            case 12: {
                OaidServiceConnection connection = new OaidServiceConnection((byte) 0);
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                // If binding fails, the method returns null without calling unbindService.
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        IBinder binder = connection.getBinder();
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        String id;
                        try {
                            // The interface token has to match the remote descriptor, or the
                            // transaction is rejected. readException rethrows a remote failure
                            // before the string is read.
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                            binder.transact(1, data, reply, 0);
                            reply.readException();
                            id = reply.readString();
                            return id;
                        } finally {
                            // Both parcels are recycled even when transact or the read throws.
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (Exception e) {
                    } finally {
                        // Any exception during the call is swallowed and null is returned. The
                        // service is still unbound on every path after a successful bind.
                        context.unbindService(connection);
                    }

                }
                return null;
            }
            default:
                String oaid = null;
                if (context != null) {
                    PlatformAdapter.init(context);
                    if (PlatformAdapter.identifierSupported) {
                        PlatformAdapter.init(context);
                        if (PlatformAdapter.identifierSupported) {
                            oaid = PlatformAdapter.oaid;
                            // When no OAID is cached yet, a query is issued and the field is read
                            // again. It may still be null on return.
                            if (oaid == null) {
                                PlatformAdapter.query(0);
                                // register the observer for OAID changes only once
                                if (PlatformAdapter.oaidObserver == null) {
                                    Context appContext = PlatformAdapter.appContext;
                                    PlatformAdapter instance = PlatformAdapter.instance;
                                    IdObserver observer = new IdObserver(null, (byte) 1);
                                    observer.owner = instance;
                                    observer.idType = 0;
                                    PlatformAdapter.oaidObserver = observer;
                                    appContext.getContentResolver()
                                            .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                            true, PlatformAdapter.oaidObserver);
                                }
                                oaid = PlatformAdapter.oaid;
                            }
                        }
                    }
                }
                return oaid;
        }
    }

    /**
     * Options that are not normalized are replaced by a normalized copy before their kind is read.
     * /
    public static BaseTypeHandler createTypeHandler(PrimitiveType kType, TypeOptions options, ExtensionWriter writer, Annotations boxType) {
        if (!options.normalized) {
            options = TypeOptions.copyWith(options, 1, false, null, null, 61);
        }
        int i = ArrayIndexHelper.indexOfKind(options.kind);
        // Kind index 2 returns a handler for boxType straight away. Any index other than 0, 1 or 2
        // is logged and yields null.
        if (i != 0 && i != 1) {
            if (i == 2) {
                return new TypeHandlerImpl(1, boxType);
            }
            ErrorLogger.logUnexpected();
            return null;
        }
        int position = kType.getKind();
        boolean isScalarLike;
        // Kinds 1 and 3 count as scalar-like and kind 2 does not. Any other kind throws.
        if (position != 1) {
            if (position == 2) {
                isScalarLike = false;
            } else if (position != 3) {
                throw null;
            } else {
                isScalarLike = true;
            }
        } else {
            isScalarLike = true;
        }
        if (!isScalarLike) {
            return new TypeHandlerImpl(1, Transformer.wrap(kType).toType());
        }
        List parameterTypes = boxType.getTypeDescriptor().getParameters();
        // A box type with type parameters gets handler 3. Only a box type without them reaches
        // TypeFactory.
        if (!((Collection) parameterTypes).isEmpty()) {
            return new TypeHandlerImpl(3, boxType);
        }
        return TypeFactory.create(kType, options);
    }

    /**
     * A collection-like first parameter produces a map-based function type built from the
     * parameter classifiers and params. Otherwise both lists are turned into arrays positionally.
     * /
    public FunctionType toFunction(TypeConstructor typeConstructor, List params) {
        List parameters = typeConstructor.getParameters();
        PrimitiveType first = (PrimitiveType) CollectionUtils2.firstOrNull(parameters);
        if (first != null && first.isCollectionLike()) {
            Iterable iterable = (Iterable) typeConstructor.getParameters();
            ArrayList classifiers = new ArrayList<>(CollectionMapKt.mapIterable(iterable, 10));
            for (PrimitiveType parameter : (Iterable<PrimitiveType>) iterable) {
                classifiers.add(parameter.getClassifier());
            }
            Map map = ReflectionUtils.mapOfPairs(CollectionUtils2.mergeLists(classifiers, (Iterable) params));
            return new MapFunctionType(map, (byte) 1);
        }
        return new ArrayFunctionType((PrimitiveType[]) ((Collection) parameters).toArray(new PrimitiveType[0]),
                (TypedMember[]) ((Collection) params).toArray(new TypedMember[0]), false);
    }
    */
}
