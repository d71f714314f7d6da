/*
 * Runs one of four user-screen actions chosen by mode. Mode 0 opens the URL from createCxphUrl.
 * Mode 1 looks up the current car on IO and opens its chexi page. Mode 2 builds an export file on
 * IO and offers it through a share chooser. Any other mode counts each car's fuel, expense, income
 * and maintenance records into an AccountSummary, then runs ChartDataTask on the main dispatcher.
 * Modes 1 and 2 show progress around their slow steps, and failures appear as tip dialogs.
 */
package unnamed

import android.content.Intent
import com.calvomex.lorlalia.app.user.user_home.UserFragment
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRExpenseRecord_
import com.calvomex.lorlalia.model.BRIncomeRecord_
import com.calvomex.lorlalia.model.BRMaintain_
import com.mx.peldetra.MXDialog
import com.mx.quasatra.utils.MXImagePickerProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserFragmentTaskCoroutine(
    private val fragment: UserFragment,
    private val mode: Byte
) {
    suspend fun run() {
        when (mode) {
            0.toByte() -> {
                val server = fragment.createCxphUrl()
                // A null or blank URL leads to the error tip instead of opening a page.
                if (server != null && !StringUtils.isBlank(server)) {
                    AppHelper.openWebPage(fragment.requireContext(), server, false, 12)
                } else {
                    MXDialog.tip(fragment.requireContext(), "车型数据获取失败！")
                }
            }
            1.toByte() -> {
                fragment.showProgress(null)

                val defaultCar = CurrentCarRepository.instance.getCurrentCar()
                val carQueryCoroutine = CarInfoQuery(defaultCar, 6.toByte())
                val chexiData = withContext(Dispatchers.IO) {
                    carQueryCoroutine.run()
                } as BRCarInfo?

                fragment.dismissProgress()
                // Progress is dismissed before the null check, so a failed lookup leaves no
                // spinner, and a null car info simply opens nothing.
                val context = fragment.requireContext()
                chexiData?.let {
                    AppHelper.openWebPage(
                        context,
                        "https://www.fuel-app.example/chexi/${it.CHEXI}.html?__target__=blank",
                        false,
                        12
                    )
                }
            }
            2.toByte() -> {
                fragment.showProgress("正在生成导出数据...")
                val exportContext = fragment.requireContext()
                val file = withContext(Dispatchers.IO) {
                    SheetExporter(exportContext, 0.toByte()).run()
                } as File?
                fragment.dismissProgress()

                // The file must also exist on disk, not just be non-null, before it is shared.
                if (file != null && file.exists()) {
                    val context = fragment.requireContext()
                    try {
                        // The file is exposed as a content URI with read permission so the
                        // receiving app can open it. Any exception while building or launching the
                        // chooser becomes a tip.
                        val uri = MXImagePickerProvider.createUri(context, file)
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "*/*"
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        context.startActivity(Intent.createChooser(intent, "数据导出分享"))
                    } catch (throwable: Exception) {
                        MXDialog.tip(context, "数据导出分享失败！")
                    }
                } else {
                    MXDialog.tip(fragment.requireContext(), "生产数据文件失败！")
                }
            }
            else -> {
                val cars = CurrentCarRepository.instance.listCars()
                // total sums counts over all cars; two cars each with 3 fuel, 1 expense, 0 income
                // and 2 maintenance records give 12.
                val dashboard = AccountSummary()
                cars.forEach { car ->
                    dashboard.total += (DataRepositories.getFuelDao() as FuelRecordDao)
                        .countByCarId(car.CAR_UUID)

                    dashboard.total += (DataRepositories.getExpenseDao() as ExpenseRecordDao)
                        .box().query().equal(
                            BRExpenseRecord_.EXP_CAR_ID,
                            car.CAR_UUID
                        ).build()
                        .use { it.count().toInt() }

                    dashboard.total += (DataRepositories.getIncomeDao() as IncomeRecordDao)
                        .box().query().equal(
                            BRIncomeRecord_.INC_CAR_ID,
                            car.CAR_UUID
                        ).build()
                        .use { it.count().toInt() }

                    // The descending order on ADD_TIME has no effect on the count.
                    dashboard.total += (DataRepositories.getMaintainDao() as MaintainRecordDao)
                        .box().query().equal(
                            BRMaintain_.CAR_ID,
                            car.CAR_UUID
                        ).orderDesc(BRMaintain_.ADD_TIME).build()
                        .use { it.count().toInt() }
                }

                val chartCoroutine = ChartDataTask(fragment, cars, dashboard, 13.toByte())
                // Counting runs on the caller's dispatcher, and only the chart step is switched to
                // Main.
                withContext(Dispatchers.Main) {
                    chartCoroutine.run()
                }
            }
        }
    }
}
