/*
 * Shows one image in a dialog with cancel, delete and save buttons. The view binding is built
 * lazily on first access, and getBinding and onCreate share that one instance. onCreate wires the
 * three buttons and then hands loading to ImageLoader, with two URLs derived from imagePath and
 * the photo view as the target. The delete button only closes the dialog and notifies the optional
 * callback, so any actual removal is up to the caller.
 */
package unnamed;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.databinding.DialogImageShowBinding;

public final class ImagePreviewDialog extends BaseDialog {
    public final BaseActivity activity;
    public final String imagePath;
    /**
     * May be null, in which case delete only dismisses the dialog.
     */
    public final CaseDispatchFunction callback;
    public final kotlin.Lazy bindingLazy;

    public ImagePreviewDialog(BaseActivity baseActivity, String imagePath, CaseDispatchFunction callback) {
        super(baseActivity);
        this.activity = baseActivity;
        this.imagePath = imagePath;
        this.callback = callback;
        this.bindingLazy = kotlin.LazyKt.lazy(new LazyDispatchFunction0(this, (byte) 4));
    }

    @Override // unnamed.BaseDialog
    public final ViewBinding getBinding() {
        return (DialogImageShowBinding) this.bindingLazy.getValue();
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogImageShowBinding binding = (DialogImageShowBinding) this.bindingLazy.getValue();
        binding.cancelBtn.setOnClickListener(v -> dismiss());
        // Delete closes the dialog and lets the caller drop the image.
        binding.deleteBtn.setOnClickListener(v -> {
            dismiss();
            if (this.callback != null) {
                this.callback.invoke();
            }
        });
        // Save puts the shown picture into the device's picture gallery.
        binding.saveLocalBtn.setOnClickListener(v -> {
            // Saving works only once the shown drawable is a BitmapDrawable; any other or missing
            // drawable gives the not-yet-loaded toast.
            android.graphics.drawable.Drawable drawable = binding.photoView.getDrawable();
            if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
                android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
                // insertImage returns null on failure, which selects the failure toast; the title
                // is IMG_ plus the current time in milliseconds.
                String saved = android.provider.MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null);
                this.activity.showToast(saved != null ? "已保存到相册" : "保存失败");
            } else {
                this.activity.showToast("图片尚未加载");
            }
        });
        String imagePath = this.imagePath;
        // The first URL is built for the PREVIEW variant of the path and the second is resolved
        // from the same path; null goes in as the last argument.
        ImageLoader.load(DeviceInfoHelper.buildImageUrl(imagePath, ImageVariant.PREVIEW), DeviceInfoHelper.resolveImageUrl(imagePath), binding.photoView, null);
    }
}
