package unnamed

import android.content.Context
import android.os.Bundle
import com.calvomex.lorlalia.databinding.DialogXxProgressBinding
import com.mx.peldetra.base.MXBaseDialog

/** The app's waiting dialog: a progress image and message; it cannot be cancelled by the user. */
class ProgressDialog(context: Context) : MXBaseDialog(context) {
    val bindingLazy = lazy { DialogXxProgressBinding.inflate(layoutInflater) }
    val binding: DialogXxProgressBinding get() = bindingLazy.value

    /** Shown when the dialog is created; set textView directly while it is showing. */
    var message: String? = null

    init {
        widthRatio = 0f
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.textView.text = message
    }
}
