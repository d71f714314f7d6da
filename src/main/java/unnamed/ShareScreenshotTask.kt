/*
 * Shares or saves an image of a report dialog's ad group layout. The share, capture and album-save
 * calls run on the main dispatcher. The dialog is dismissed only after the share finishes or the
 * save succeeds.
 */
package unnamed

import com.mx.peldetra.MXDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareToFnd(presenter: ReportShareDialog) {
    val act = presenter.activity
    val view = presenter.binding.adGroupLay
    // The two share functions differ only in the ShareData target they pass.
    withContext(Dispatchers.Main) {
        shareLayout(view, act, false, ShareData.ToFnd)
    }
    presenter.dismiss()
}

suspend fun shareToPyq(presenter: ReportShareDialog) {
    val act = presenter.activity
    val view = presenter.binding.adGroupLay
    withContext(Dispatchers.Main) {
        shareLayout(view, act, false, ShareData.ToPyq)
    }
    presenter.dismiss()
}

suspend fun saveScreenshot(presenter: ReportShareDialog) {
    val act = presenter.activity
    val view = presenter.binding.adGroupLay
    val saveFile = withContext(Dispatchers.Main) {
        captureLayout(view, act)
    }
    // A failed capture or a failed save shows an error and returns early, leaving the dialog open.
    if (saveFile == null) {
        MXDialog.error(presenter.activity, "生成截图文件失败！")
        return
    }

    val saveAct = presenter.activity
    val result = withContext(Dispatchers.Main) {
        saveImageToAlbum(saveAct, saveFile)
    }
    if (!result) {
        MXDialog.error(presenter.activity, "保存图片失败！")
        return
    }

    MXDialog.tipSync(presenter.activity, "保存图片成功！")
    presenter.dismiss()
}
