/*
 * Shows a dialog explaining the runtime permissions to request, built from PermissionGroup entries
 * that each carry permission names, a title, a description and an icon. request merges and
 * deduplicates the permissions of the given groups, then keeps only those not yet granted. If none
 * are missing, it reports true at once and shows nothing. Otherwise it shows the dialog and lists
 * every predefined group that covers a missing permission, with OK and cancel wired to the
 * supplied callback. The view binding is inflated lazily on first access.
 */
package unnamed;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;


import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.calvomex.base.databinding.DialogPermissionLayoutBinding;
import com.calvomex.base.databinding.LayoutPermissionItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PermissionDialog extends BaseDialog {

    public final FragmentActivity activity;
    public final kotlin.Lazy binding;
    public final List<PermissionGroup> groups;
    public static final PermissionGroup LOCATION_PERMISSION = new PermissionGroup(ArraysKt.asList(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}), "访问位置信息权限", "提供所在城市的油价，查找附近的加油站", com.calvomex.base.R.drawable.icon_permission_location);
    /**
     * The SDK check runs once when the class is initialized, picking the media permissions on API
     * 33 and later and the external-storage permission before that.
     */
    public static final PermissionGroup STORAGE_PERMISSION = new PermissionGroup(Build.VERSION.SDK_INT >= 33 ? ArraysKt.asList(new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"}) : kotlin.collections.CollectionsKt.listOf("android.permission.READ_EXTERNAL_STORAGE"), "访问相册权限", "当您使用APP时，会在更换头像、记录数据拍照备忘、设置车辆照片、反馈意见附加图片、提交备份客服工单附加图片时访问相册权限。\n不授权上述权限，不影响App其他功能使用。", com.calvomex.base.R.drawable.icon_permission_sd);
    public static final PermissionGroup CAMERA_PERMISSION = new PermissionGroup(kotlin.collections.CollectionsKt.listOf("android.permission.CAMERA"), "访问摄像头权限", "当您使用APP时，会在更换头像、记录数据拍照备忘、设置车辆照片、反馈意见附加图片、提交备份客服工单附加图片时访问相机（摄像头）权限。不授权上述权限，不影响App其他功能使用。", com.calvomex.base.R.drawable.icon_permission_camera);
    /**
     * This order, storage then location then camera, is the order rows are shown in, whatever the
     * order of the groups passed in.
     */
    public static final PermissionGroup[] PERMISSION_GROUPS = {STORAGE_PERMISSION, LOCATION_PERMISSION, CAMERA_PERMISSION};

    public PermissionDialog(FragmentActivity activity, List<PermissionGroup> groups) {
        super(activity);
        activity.getClass();
        this.activity = activity;
        this.groups = groups;
        // Lazy so inflation waits until the binding is first read, when a layout inflater is
        // available.
        this.binding = kotlin.LazyKt.lazy(() -> DialogPermissionLayoutBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (DialogPermissionLayoutBinding) this.binding.getValue();
    }

    public final void request(Function1 function1) {
        List<PermissionGroup> list = this.groups;
        ArrayList arrayList = new ArrayList();
        for (PermissionGroup group : list) {
            arrayList.addAll((Collection) group.permissions);
        }
        // Kotlin's toSet keeps first-seen order while dropping repeats, so two groups sharing a
        // permission ask for it only once.
        String[] strArr = (String[]) ((Collection) kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toSet(arrayList))).toArray(new String[0]);
        FragmentActivity fragmentActivity = this.activity;
        fragmentActivity.getClass();
        strArr.getClass();
        ArrayList arrayList2 = new ArrayList();
        for (String str : strArr) {
            // 0 is PERMISSION_GRANTED, so only permissions not yet granted are collected.
            if (ContextCompat.checkSelfPermission(fragmentActivity, str) != 0) {
                arrayList2.add(str);
            }
        }
        String[] strArr2 = (String[]) arrayList2.toArray(new String[0]);
        // With nothing missing the dialog is never shown and the callback, if any, gets true.
        if (strArr2.length == 0) {
            if (function1 != null) {
                function1.invoke(Boolean.TRUE);
                return;
            }
            return;
        }
        // groups that explain the permissions still missing
        ArrayList arrayList3 = new ArrayList();
        for (PermissionGroup group2 : PERMISSION_GROUPS) {
            for (String str2 : strArr2) {
                // Only the predefined groups are searched, so a group outside PERMISSION_GROUPS is
                // never listed even when its permissions are missing; contains stops a group being
                // added twice.
                if (group2.permissions.contains(str2) && !arrayList3.contains(group2)) {
                    arrayList3.add(group2);
                }
            }
        }
        show();
        Iterator it = arrayList3.iterator();
        while (it.hasNext()) {
            PermissionGroup group3 = (PermissionGroup) it.next();
            LayoutInflater from = LayoutInflater.from(getContext());
            // Each row is inflated straight into the permissionGroup container.
            LayoutPermissionItemBinding inflate = LayoutPermissionItemBinding.inflate(from, ((DialogPermissionLayoutBinding) this.binding.getValue()).permissionGroup, true);
            inflate.getClass();
            inflate.icon.setImageResource(group3.iconRes);
            inflate.name.setText(group3.title);
            inflate.desc.setText(group3.description);
        }
        ((DialogPermissionLayoutBinding) this.binding.getValue()).okBtn.setOnClickListener(new SecondaryClickListener(this, strArr, function1, (byte) 0));
        ((DialogPermissionLayoutBinding) this.binding.getValue()).cancelBtn.setOnClickListener(new ActionClickListener3(function1, this, (byte) 4));
        // Cancelling the dialog reports the permissions as not granted.
        setOnCancelListener(dialog -> {
            if (function1 != null) {
                function1.invoke(Boolean.FALSE);
            }
        });
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With the dialog non-cancelable, back presses and outside touches do not close it, so the
        // cancel listener fires only on an explicit cancel().
        setCancelable(false);
    }
}
