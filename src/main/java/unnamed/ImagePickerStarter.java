/*
 * Permission-result callback that launches an image picker: invoked with whether the permission
 * was granted, it either reports cancellation or configures and starts the picker, handing its
 * result to a PickResultCallback built from the same selectedImages, maxSize and callback. It
 * returns Kotlin's Unit in both cases.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.mx.quasatra.builder.MXPickerBuilder;
import com.mx.quasatra.models.MXCompressType;
import com.mx.quasatra.models.MXPickerType;
import com.mx.dalraria.MXStarter;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ImagePickerStarter implements Function1 {
    public final CompletionCallback callback;
    public final int maxSize;
    public final FragmentActivity activity;
    public final ArrayList selectedImages;

    public ImagePickerStarter(int maxSize, CompletionCallback callback, FragmentActivity activity, ArrayList selectedImages) {
        this.callback = callback;
        this.maxSize = maxSize;
        this.activity = activity;
        this.selectedImages = selectedImages;
    }

    @Override
    public final Object invoke(Object granted) {
        boolean isGranted = (Boolean) granted;
        CompletionCallback callback = this.callback;
        UnitValue unit = UnitValue.INSTANCE;
        // A denial goes straight to callback.onCancel and no picker is started.
        if(!isGranted) {
            callback.onCancel();
            return unit;
        } else {
            MXPickerBuilder builder = (new MXPickerBuilder()).setCameraEnable(true, PermissionType.Camera.value);
            // Images only, compression on, a target file size of 200 and a list cap of 500; the
            // caller's maxSize is forwarded here and to the result callback.
            builder = builder.setType(MXPickerType.Image).setCompressType(MXCompressType.ON).setTargetFileSize(200).setMaxListSize(500).setMaxSize(this.maxSize);
            MXStarter starter = MXStarter.INSTANCE;
            FragmentActivity activity = this.activity;
            starter.start(activity, builder.createIntent(activity), new PickResultCallback(selectedImages, maxSize, callback));
            return unit;
        }
    }
}
