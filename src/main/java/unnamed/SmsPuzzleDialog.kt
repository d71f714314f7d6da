/*
 * Shows a slide-to-verify puzzle for SMS login. showPuzzle decodes the base64 images, scales the
 * block from the server's image size to the shown height, sizes the slider handle to match and
 * only then attaches the touch listener. showAndAwait suspends until the dialog is dismissed and
 * returns whatever puzzleInfo holds then.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.calvomex.lorlalia.app.user.login.SmsPuzzleInfo
import com.calvomex.lorlalia.databinding.DialogSmsPuzzleCheckBinding
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 短信登录滑动验证码弹窗，负责拼图图片加载与缺口位置换算。
 */
class SmsPuzzleDialog(context: Context, val smsCode: String) : BaseDialog(context) {

    /** 弹窗关闭后返回的拼图信息。 */
    @JvmField
    var puzzleInfo: SmsPuzzleInfo? = null

    /** Left margin the slider was dragged to. */
    @JvmField
    var attempts = 0

    /** Layout params of the puzzle block and of the slider handle, moved together while dragging. */
    @JvmField
    val puzzleLazy: kotlin.Lazy<FrameLayout.LayoutParams> = lazy { binding.blockImg.layoutParams as FrameLayout.LayoutParams }

    @JvmField
    val blockLazy: kotlin.Lazy<FrameLayout.LayoutParams> = lazy { binding.seekImg.layoutParams as FrameLayout.LayoutParams }

    override val binding by lazy {
        DialogSmsPuzzleCheckBinding.inflate(layoutInflater)
    }

    private val loadingDialog by lazy {
        com.mx.peldetra.progress.MXLoadingDialog(context)
    }

    private val slideTrack by lazy {
        ArrayList<Int?>()
    }

    private val touchListener: View.OnTouchListener = SlideTouchListener(this)

    /**
     * 展示弹窗并挂起，直到弹窗关闭后返回拼图信息。
     */
    suspend fun showAndAwait(): SmsPuzzleInfo? {
        val signal = SuspendSignal()
        // Registered before show so any dismissal, including the close button, releases the wait.
        setOnDismissListener { signal.release() }
        show()
        signal.await(0)
        return puzzleInfo
    }

    /**
     * 加载拼图图片，并按图片比例设置滑块的位置与尺寸。
     */
    suspend fun showPuzzle(puzzle: SmsPuzzleInfo) {
        puzzleInfo = puzzle
        // toBitmap gives null for bytes that are not an image, which leaves the view without a
        // bitmap.
        binding.puzzleImg.setImageBitmap(puzzle.backgroundImage.toBitmap())
        binding.puzzleImg.setRatio(puzzle.backgroundSize[0].toFloat(), puzzle.backgroundSize[1].toFloat())
        binding.blockImg.setImageBitmap(puzzle.blockImage.toBitmap())
        binding.blockImg.setRatio(puzzle.blockSize[0].toFloat(), puzzle.blockSize[1].toFloat())
        // Gives the views a moment to lay out with the new ratios before the height below is read.
        delay(100)
        val puzzleHeight = binding.puzzleImg.height
        val marginRate = puzzle.blockY / puzzle.backgroundSize[1]
        val params = binding.blockImg.layoutParams as FrameLayout.LayoutParams
        // Adding 0.5 before roundToInt moves the result up by half a pixel.
        params.topMargin = (marginRate * puzzleHeight.toFloat() + 0.5).roundToInt()
        // Scales the block width by the view's height over the image height: block 50, image
        // height 200 and view height 400 give 50 * 400 / 200 = 100.
        params.width = (puzzle.blockSize[0] * puzzleHeight.toFloat() / puzzle.backgroundSize[1]).toInt()
        binding.blockImg.layoutParams = params
        val seekParams = binding.seekImg.layoutParams as FrameLayout.LayoutParams
        // The handle gets the block's width so the two line up.
        seekParams.width = params.width
        binding.seekImg.layoutParams = seekParams
        binding.seekImg.setOnTouchListener(touchListener)
    }

    /**
     * 初始化弹窗。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping outside does not dismiss, so showAndAwait ends only through dismiss calls such
        // as the close button.
        setCanceledOnTouchOutside(false)
        binding.closeBtn.setOnClickListener { dismiss() }
        scope.launch {
        }
    }

    /** Decodes a base64 PNG sent by the server. */
    private fun String.toBitmap(): Bitmap? {
        val bytes = Base64.decode(this, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
