package unnamed

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.mx.peldetra.base.MXBaseDialog
import com.mx.peldetra.progress.MXLoadingDialog
import kotlinx.coroutines.CoroutineScope

/**
 * The app's dialogs: the kit's dialog window showing the subclass's view binding, with a
 * coroutine scope that ends when the dialog is destroyed.
 */
abstract class BaseDialog(@JvmField val context: Context) : MXBaseDialog(context) {

    /** The content; subclasses give either binding or getViewBinding(). */
    open val binding: ViewBinding
        get() = getViewBinding()

    open fun getViewBinding(): ViewBinding = error("${javaClass.simpleName} gives no view binding")

    /** The loading dialog this dialog shows over itself (CaseDispatchFunction kind 5). */
    @JvmField
    val loadingDialogLazy: kotlin.Lazy<MXLoadingDialog> = lazy { MXLoadingDialog(context) }

    open val scope: CoroutineScope
        get() = lifecycleScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
