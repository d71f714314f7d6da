package unnamed;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.databinding.DialogImageShowBinding;

/**
 * Shows one image with cancel, delete and save buttons. The binding is created lazily on first
 * use.
 */
public final class ImagePreviewDialog extends BaseDialog {
    public final BaseActivity activity;
    public final String imagePath;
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
        // All three buttons use one listener class, told apart by the byte: 0 cancel, 1 delete, 2
        // save.
        super.onCreate(savedInstanceState);
        ((DialogImageShowBinding) this.bindingLazy.getValue()).cancelBtn.setOnClickListener(new PreviewButtonListener(this, (byte) 0));
        ((DialogImageShowBinding) this.bindingLazy.getValue()).deleteBtn.setOnClickListener(new PreviewButtonListener(this, (byte) 1));
        ((DialogImageShowBinding) this.bindingLazy.getValue()).saveLocalBtn.setOnClickListener(new PreviewButtonListener(this, (byte) 2));
        String imagePath = this.imagePath;
        // Both paths are derived from the same imagePath: the PREVIEW-sized one and the full one.
        PhotoLoader.load(ImagePaths.sizedPath(imagePath, ImageSizeType.PREVIEW), ImagePaths.fullPath(imagePath), ((DialogImageShowBinding) this.bindingLazy.getValue()).photoView, null);
    }
}
