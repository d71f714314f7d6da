@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.statistics.cspt_price_save.BRCsptPriceSaveCompareView
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity
import com.calvomex.lorlalia.app.user.user_home.UserFragment
import com.calvomex.lorlalia.databinding.AdaptMessageItemBinding
import com.calvomex.lorlalia.model.AccountSettingBean
import com.calvomex.lorlalia.model.BRAccountInfo
import com.calvomex.lorlalia.model.BRAccountRoot
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRCar_
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.model.BRZytgMyEntries
import com.calvomex.lorlalia.utils.location.BRLocation
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

import java.io.File
import java.security.SecureRandom
import java.util.ArrayList
import java.util.HashMap

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAllImpl
import kotlinx.coroutines.flow.internal.ChannelFlow

// Runs a task object (a suspend lambda that takes the scope as receiver) in the given context with
// an explicit continuation, as the state machine below needs.
private fun withContextOn(context: CoroutineContext, task: Any, completion: Continuation<Any?>): Any? =
    (suspend { withContext(context, task as suspend CoroutineScope.() -> Any?) })
        .startCoroutineUninterceptedOrReturn(completion)

/**
 * (State 10 installs a downloaded upgrade through UnknownSourceInstaller, as
 * ActivityLaunchBlock.installApk does. States 1 (the price-save chart's data) and 11 (starting an
 * upgrade download) had no caller; the chart view and UpgradeActivity now do that work themselves.
 * They stand below in comments, not built: state 1 needs ChartEntryLoader (the left-out
 * the left-out ChartTaskRunner kind 5 over a typed dataList the view lacks),
 * LineDataSetBuilder, ChartDataBundle, PriceMarkerView and DateAxisValueFormatter (an older
 * MPAndroidChart copy, found nowhere) and BRCsptPriceSaveCompareView's chart/normalColor/
 * highlightColor (private); state 11 needs SuspendTask (the download task, found nowhere under that
 * name: by its arguments (url, temp file, activity, file) it is UpgradeActivity.downloadApk of the
 * left-out unnamed/ViewTaskCoroutine, which does not compile (it calls FileDownloadTask(file, url,
 * callback), a form FileDownloadTask lacks, and sets the read-only apkFile); the built
 * UpgradeActivity.startDownload does the download itself) and the kotlinx join internals JobWaiter,
 * IncompleteState and ResumeOnCompletion, and UpgradeActivity keeps downloadProgress and
 * refreshUpgradeUi private.)
 *
 * One suspend lambda class serves many unrelated bodies. `state` is fixed at construction and
 * picks the body in both `create` and `invokeSuspend`. The three arg slots hold different things
 * for each state: captured values at first, then locals that must survive a suspension. `started`
 * is set just before the first suspending call, so re-entry takes the resume path.
 */
class RequestCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    @JvmField val state: Byte
    @JvmField var started: Boolean = false
    @JvmField var firstArg: Any? = null
    @JvmField var secondArg: Any? = null
    @JvmField var thirdArg: Any? = null

    // State 11's constructor, kept with its branch below (not built):
    /*
    constructor(activity: UpgradeActivity, s1: String, s2: String, completion: Continuation<Any?>?) : super(2, completion) {
        state = 11
        secondArg = activity
        firstArg = s1
        thirdArg = s2
    }
    */

    constructor(fragment: FuelFragment, car: BRCar, completion: Continuation<Any?>?) : super(2, completion) {
        state = 6
        firstArg = fragment
        secondArg = car
    }

    constructor(callback: KeyEvent.Callback, completion: Continuation<Any?>?, tag: Byte) : super(2, completion) {
        state = tag
        firstArg = callback
    }

    /**
     * Stores o into thirdArg and o1 into firstArg; `create` relies on this order to copy the
     * captures back.
     */
    constructor(o: Any?, o1: Any?, completion: Continuation<Any?>?, tag: Byte) : super(2, completion) {
        state = tag
        thirdArg = o
        firstArg = o1
    }

    /**
     * Stores o into secondArg, o1 into thirdArg and o2 into firstArg; `create` relies on this
     * order to copy the captures back.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, completion: Continuation<Any?>?, tag: Byte) : super(2, completion) {
        state = tag
        secondArg = o
        thirdArg = o1
        firstArg = o2
    }

    constructor(s1: String?, completion: Continuation<Any?>?) : super(2, completion) {
        state = 13
        thirdArg = s1
    }

    constructor(s1: String, s2: String, fragment: UserFragment, completion: Continuation<Any?>?) : super(2, completion) {
        state = 12
        firstArg = s1
        secondArg = s2
        thirdArg = fragment
    }

    /**
     * Constructor parameter order differs from slot order. The three-object constructor stores (o,
     * o1, o2) into (secondArg, thirdArg, firstArg), and the two-object one stores (o, o1) into
     * (thirdArg, firstArg). Each branch here passes the slots in the matching order so the copy
     * gets the same captured values. For states 2, 3 and 4 the receiver `value` goes into a slot
     * that the body reads later.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (state.toInt()) {
            0 -> RequestCoroutine(thirdArg as AddCarActivity, firstArg as String, continuation, 0.toByte())
            2 -> {
                val c = RequestCoroutine(firstArg as PermissionDialog, continuation, 2.toByte())
                c.thirdArg = value
                c
            }
            3 -> {
                val c = RequestCoroutine(thirdArg as FlowCollector<*>, firstArg as ChannelFlow<*>, continuation, 3.toByte())
                c.secondArg = value
                c
            }
            4 -> {
                val c = RequestCoroutine(thirdArg as SendChannel<*>, firstArg, continuation, 4.toByte())
                c.secondArg = value
                c
            }
            5 -> RequestCoroutine(
                secondArg as HomeNoticeData, thirdArg as FuelFragment, firstArg as BRFuelRecord, continuation, 5.toByte()
            )
            6 -> RequestCoroutine(firstArg as FuelFragment, secondArg as BRCar, continuation)
            7 -> RequestCoroutine(
                secondArg as (Boolean) -> Any?, thirdArg as FragmentActivity, firstArg as String, continuation, 7.toByte()
            )
            8 -> RequestCoroutine(
                secondArg as (Boolean) -> Any?, thirdArg as FragmentActivity, firstArg as String, continuation, 8.toByte()
            )
            9 -> RequestCoroutine(
                secondArg as MessageAdapter, thirdArg as BRMessage, firstArg as ViewBinding, continuation, 9.toByte()
            )
            10 -> RequestCoroutine(
                secondArg as UpgradeActivity, thirdArg as File, firstArg as String, continuation, 10.toByte()
            )
            // States 1 and 11 as the first copy had them (not built, see the class comment):
            /*
            1 -> RequestCoroutine(firstArg as BRCsptPriceSaveCompareView, continuation, 1.toByte())
            11 -> RequestCoroutine(secondArg as UpgradeActivity, firstArg as String, thirdArg as String, continuation)
            */
            12 -> RequestCoroutine(firstArg as String, secondArg as String, thirdArg as UserFragment, continuation)
            else -> RequestCoroutine(thirdArg as String?, continuation)
        }
    }

    /**
     * Each invoke runs a fresh copy from `create`, so this instance's slots and `started` flag are
     * never changed by a call. p1 must be a CoroutineScope.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as RequestCoroutine).invokeSuspend(Result.success(Unit))

    /**
     * Each branch follows the same shape. On first entry it does its work and may return
     * COROUTINE_SUSPENDED. When resumed it runs again with `started` true, restores its locals
     * from the slots, and rethrows a failed `result`. Anything needed after the suspension point
     * must be written to a slot before the suspending call, because locals do not survive the
     * return.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (state.toInt()) {
            0 -> {
                val activity = thirdArg as AddCarActivity
                val currenCar: BRCar
                if (started) {
                    currenCar = secondArg as BRCar
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    currenCar = activity.car ?: BRCar()
                    // Kept in a slot so the resumed run edits the same car object that
                    // `prepareCar` received.
                    secondArg = currenCar
                    started = true
                    if ((suspend { activity.prepareCar(currenCar) }).startCoroutineUninterceptedOrReturn(this) == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                currenCar.CAR_MODEL_ID = activity.carModelId ?: 0L
                currenCar.CAR_NAME = firstArg as String
                // With no purchase time the buy date is set to null. Otherwise it is formatted as
                // four-digit year, month and day joined by dashes.
                currenCar.buyDate = activity.purchaseTime?.let {
                    ViewUtils.formatDate(
                        it,
                        "yyyy-MM-dd"
                    )
                }
                currenCar.carMainImg = activity.networkImg
                currenCar.vehicleType = activity.selectedType.type
                currenCar.odometerCorrection = activity.pendingState

                // A car already on the activity means editing, so it is updated in place.
                // Otherwise a new car is stored with fresh ids.
                if (activity.car != null) {
                    CarRepository.INSTANCE.update(currenCar)
                    val e = activity.getString(R.string.update_car_success)
                    activity.showToast(e)
                } else {
                    currenCar.CAR_SELECTED = 0
                    val repository = CarRepository.INSTANCE
                    currenCar.box_id = 0L

                    //设置car_uuid
                    val carQueryBuilder: Query<BRCar> = (CarBoxProvider.store() as CarBoxStore).box().query()
                        .order(BRCar_._ID, QueryBuilder.DESCENDING).build()
                    val car: BRCar? = carQueryBuilder.use { it.findFirst() }
                    // The query is ordered by _ID descending, so findFirst returns the highest
                    // one (the editor loads a car by its _ID). An empty box gives null, and the
                    // id becomes 0 + 1 = 1. `use` closes the query even if findFirst throws.
                    currenCar._ID = (car?._ID ?: 0L) + 1L
                    val random = SecureRandom()
                    // ushr(1) clears the sign bit, giving 0..Long.MAX_VALUE. The remainder is
                    // 0..7999999999999999, and the offset moves it to
                    // 1000000000000000..8999999999999999, so the UUID is always a positive
                    // 16-digit number. For example, a remainder of 42 gives 1000000000000042.
                    currenCar.CAR_UUID = (random.nextLong().ushr(1)) % 8000000000000000L + 1000000000000000L
                    val carStore = CarBoxProvider.store() as CarBoxStore
                    // The put happens while holding the store's lock.
                    synchronized(carStore.lock) {
                        currenCar.box_id = 0L
                        currenCar._ID
                        carStore.box().put(currenCar)
                    }
                    if (repository.listCars().size == 1 || currenCar.CAR_SELECTED == 1) {
                        repository.updateValue(
                            repository.getCurrentCar()
                        )
                    }
                    UserBehaviorLog.log("车型信息")
                    val e = activity.getString(R.string.add_car_success)
                    activity.showToast(e)
                }
                CloudBackupManager.requestSync(false)
                // MainActivity opens only after adding a new car, and only when the GO_HOME extra
                // is true. The activity finishes in every case.
                if (activity.car == null && activity.intent.getBooleanExtra("GO_HOME", false)) {
                    val e = Intent(activity, MainActivity::class.java)
                    activity.startActivity(e)
                }
                activity.finish()
                Unit
            }
            2 -> {
                val dialog = firstArg as PermissionDialog
                val receiver = thirdArg as CoroutineScope
                val completion: CompletionSignal
                if (started) {
                    completion = secondArg as CompletionSignal
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val latch = SuspendLatch()
                    completion = CompletionSignal()
                    // The callback is registered before waiting, so the dialog's result can open
                    // the latch and fill `completion`.
                    dialog.request { granted: Any? ->
                        completion.value = granted
                        latch.release()
                    }
                    thirdArg = receiver
                    secondArg = completion
                    started = true
                    if ((suspend { latch.await(0) }).startCoroutineUninterceptedOrReturn(this) == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                // If the caller's scope was cancelled while the dialog was open, the dialog is
                // dismissed. The value is still returned.
                if (!receiver.isActive) {
                    dialog.dismiss()
                }
                completion.value
            }
            3 -> {
                val suspendOverflow = BufferOverflow.SUSPEND
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = secondArg as CoroutineScope
                    val flowCollector = thirdArg as FlowCollector<Any?>
                    val channelFlow = firstArg as ChannelFlow<Any?>
                    val flowContext = channelFlow.context
                    var capacity = channelFlow.capacity
                    // -3 is treated the same as -2, so both take the default-capacity path below.
                    if (capacity == -3) {
                        capacity = -2
                    }
                    val onBufferOverflow = channelFlow.onBufferOverflow
                    val mode = CoroutineStart.ATOMIC
                    val channelFlowCollect = channelFlow.collectToFun
                    // pick the channel kind from the capacity and the overflow policy
                    val channel: BufferedChannel<Any?>
                    // The capacity picks the channel. -2 with SUSPEND gives the default buffer,
                    // and -2 with another policy gives a size-1 overflow channel. -1 becomes a
                    // size-1 DROP_OLDEST channel. 0 with SUSPEND is unbuffered, and 0 with another
                    // policy gives a size-1 overflow channel. Int.MAX_VALUE is unbounded. Any
                    // other size is buffered under SUSPEND and an overflow channel otherwise.
                    if (capacity != -2) {
                        if (capacity != -1) {
                            channel = if (capacity != 0) {
                                if (capacity != Int.MAX_VALUE) {
                                    if (onBufferOverflow == suspendOverflow) BufferedChannel<Any?>(capacity)
                                    else ConflatedBufferedChannel<Any?>(capacity, onBufferOverflow)
                                } else {
                                    BufferedChannel<Any?>(Int.MAX_VALUE)
                                }
                            } else {
                                if (onBufferOverflow == suspendOverflow) BufferedChannel<Any?>(0)
                                else ConflatedBufferedChannel<Any?>(1, onBufferOverflow)
                            }
                        } else {
                            // Capacity -1 is accepted only with the SUSPEND policy; any other
                            // policy ends here with the conflated-capacity message.
                            if (onBufferOverflow != suspendOverflow) {
                                throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                            }
                            channel = ConflatedBufferedChannel<Any?>(1, BufferOverflow.DROP_OLDEST)
                        }
                    } else if (onBufferOverflow == suspendOverflow) {
                        channel = BufferedChannel<Any?>(Channel.CHANNEL_DEFAULT_CAPACITY)
                    } else {
                        channel = ConflatedBufferedChannel<Any?>(1, onBufferOverflow)
                    }
                    val c = ProducerCoroutine<Any?>(scope.newCoroutineContext(flowContext), channel)
                    c.start(mode, c, channelFlowCollect)
                    // The scope is only needed to build the producer context, so the slot is
                    // cleared before suspending.
                    secondArg = null
                    started = true
                    val emitted = (suspend { flowCollector.emitAllImpl(c, true) }).startCoroutineUninterceptedOrReturn(this)
                    // Any non-suspended result from emitAll is treated as Unit.
                    if ((if (emitted != CoroutineSingletons.COROUTINE_SUSPENDED) Unit else emitted)
                        == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                Unit
            }
            4 -> {
                val result1: Result<Unit>
                if (started) {
                    // Failures on resume are caught too, so a failed send always ends as a
                    // closed ChannelResult instead of an exception.
                    result1 = try {
                        result.getOrThrow()
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                } else {
                    result.getOrThrow()
                    val flowCollector = thirdArg as SendChannel<Any?>
                    val firstValue = firstArg
                    result1 = try {
                        secondArg = null
                        started = true
                        if ((suspend { flowCollector.send(firstValue) }).startCoroutineUninterceptedOrReturn(this) == CoroutineSingletons.COROUTINE_SUSPENDED
                        ) return CoroutineSingletons.COROUTINE_SUSPENDED
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
                // The result is a successful ChannelResult(Unit), or a closed one carrying the
                // cause when sending failed.
                if (result1.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed<Unit>(result1.exceptionOrNull())
            }
            5 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val record = firstArg as BRFuelRecord
                    started = true
                    // The dismissed record joins the mileage ignore list ("<car uuid>:<record id>",
                    // one a line), on the IO dispatcher, so the next check leaves it out. Reporting
                    // and the new check then run after resuming.
                    val dismissTask: suspend CoroutineScope.() -> Any? = {
                        val kept = KeyValueUtils.getString("key_mileage_ignore", null).orEmpty()
                        val line = "${record.CAR_ID}:${record._ID}"
                        if (line !in kept.lines()) {
                            KeyValueUtils.writeKeyValue("key_mileage_ignore", if (kept.isBlank()) line else "$kept\n$line")
                        }
                        Unit
                    }
                    if (withContextOn(Dispatchers.IO, dismissTask, this) == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                val notice = secondArg as HomeNoticeData
                // Dismissing keeps the mileage value as it is.
                ProviderFactory.trackKeepValue(notice.kind.name, "home")
                val fuelFragment = thirdArg as FuelFragment
                fuelFragment.checkErrorMessage()
                Unit
            }
            6 -> {
                val mData: MutableLiveData<BRCarInfo?>
                val carInfo: Any?
                if (started) {
                    mData = thirdArg as MutableLiveData<BRCarInfo?>
                    result.getOrThrow()
                    carInfo = result.getOrNull()
                } else {
                    result.getOrThrow()
                    val fuelFragment = firstArg as FuelFragment
                    mData = fuelFragment.homeVM.carInfo
                    val modelId: Long = (secondArg as BRCar).CAR_MODEL_ID
                    // The LiveData is saved in a slot because the resumed run posts into it.
                    // postValue also accepts a null lookup result.
                    thirdArg = mData
                    started = true
                    carInfo = withContextOn(
                        Dispatchers.IO,
                        CarInfoLookup(modelId, null, 1.toByte()),
                        this
                    )
                    if (carInfo == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                mData.postValue(carInfo as BRCarInfo?)
                Unit
            }
            7 -> {
                val activity = thirdArg as FragmentActivity
                val callBack = secondArg as (Boolean) -> Any?
                val s = if (started) {
                    result.getOrThrow()
                    result.getOrNull()
                } else {
                    result.getOrThrow()
                    // Waits until the ad SDK reports ready. False hands `false` to the callback.
                    // True loads the rewarded video and attaches the loader to the activity's
                    // lifecycle.
                    started = true
                    val ready = (suspend { AdConfig.initState.awaitReady() }).startCoroutineUninterceptedOrReturn(this)
                    if (ready == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                    ready
                }
                if (!(s as Boolean)) {
                    callBack.invoke(false)
                } else {
                    println("AD -> GM - loadJLVideoAd")
                    val adListener = RewardVideoLoader(
                        activity,
                        firstArg as String,
                        "YOUR_AD_SLOT_ID_1",
                        callBack
                    )
                    adListener.loadAd()
                    activity.lifecycle.addObserver(adListener)
                }
                Unit
            }
            8 -> {
                val activity = thirdArg as FragmentActivity
                val callBack = secondArg as (Boolean) -> Any?
                val s = if (started) {
                    result.getOrThrow()
                    result.getOrNull()
                } else {
                    result.getOrThrow()
                    // Same as state 7 but with the second slot id and an UpgradeCallback.
                    started = true
                    val ready = (suspend { AdConfig.initState.awaitReady() }).startCoroutineUninterceptedOrReturn(this)
                    if (ready == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                    ready
                }
                if (!(s as Boolean)) {
                    callBack.invoke(false)
                } else {
                    println("AD -> GM - loadJLVideoAd")
                    val adListener = RewardVideoLoader(
                        activity,
                        firstArg as String,
                        "YOUR_AD_SLOT_ID_2",
                        callBack
                    )
                    adListener.loadAd()
                    activity.lifecycle.addObserver(adListener)
                }
                Unit
            }
            9 -> {
                val mBinding = firstArg as AdaptMessageItemBinding
                val loaded = if (started) {
                    result.getOrThrow()
                    result.getOrNull()
                } else {
                    result.getOrThrow()
                    val msgAdapter = secondArg as MessageAdapter
                    val poster = (thirdArg as BRMessage).poster
                    started = true
                    val profitLoader = withContextOn(
                        Dispatchers.IO,
                        // AiRecognizeRequest kind 2 loads the poster picture as a bitmap.
                        AiRecognizeRequest(2, poster, null), this
                    )
                    if (profitLoader == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                    profitLoader
                }
                // A null bitmap hides the image.
                val bitmap = loaded as Bitmap?
                if (bitmap == null) {
                    mBinding.img.setVisibility(View.GONE)
                } else {
                    mBinding.img.setVisibility(View.VISIBLE)
                    val bitmapWidth = bitmap.getWidth()
                    val bitmapHeight = bitmap.getHeight()
                    // A zero bitmap width would make the ratio below meaningless, so such a bitmap
                    // leaves the view as it was.
                    if (bitmapWidth != 0) {
                        val layoutWidth = mBinding.msgItemLay.getWidth()
                        // Height keeps the bitmap's aspect ratio at the row's width. For a
                        // 1080-wide layout and a 540×300 bitmap: 1080 / 540 × 300 = 600. A layout
                        // not yet measured has width 0, which gives height 0.
                        val i: Int =
                            (layoutWidth.toFloat() * 1.0f / bitmapWidth.toFloat() * bitmapHeight.toFloat()).toInt()
                        val layoutParams: ViewGroup.LayoutParams? =
                            mBinding.img.getLayoutParams()
                        if (layoutParams != null) {
                            layoutParams.width = layoutWidth
                            layoutParams.height = i
                            mBinding.img.setLayoutParams(layoutParams)
                            mBinding.img.setScaleType(ImageView.ScaleType.FIT_XY)
                            mBinding.img.setMaxWidth(layoutParams.width)
                            mBinding.img.setMaxHeight(layoutParams.height)
                            mBinding.img.setImageBitmap(bitmap)
                        }
                    }
                }
                Unit
            }
            10 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The installer checks the install permission, then opens the system installer
                    // on the downloaded file (ActivityLaunchBlock.installApk).
                    val coroutineTask = UnknownSourceInstaller(
                        secondArg as UpgradeActivity,
                        thirdArg as File,
                        firstArg as String
                    )
                    started = true
                    // The installer runs on the default dispatcher, and its result is discarded.
                    val installTask: suspend CoroutineScope.() -> Any? = { ActivityLaunchBlock().installApk(coroutineTask) }
                    val installed = withContextOn(
                        Dispatchers.Default,
                        installTask,
                        this
                    )
                    if (installed == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                Unit
            }
            // States 1 and 11 as the first copy had them (not built, see the class comment):
            /*
            1 -> {
                val view = firstArg as BRCsptPriceSaveCompareView
                val chart: LineChart = view.chart
                val giverEntries: ArrayList<Any>
                val purchasePoints: ArrayList<Any>
                if (started) {
                    purchasePoints = thirdArg as ArrayList<Any>
                    giverEntries = secondArg as ArrayList<Any>
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    giverEntries = ArrayList()
                    purchasePoints = ArrayList()
                    val loader = ChartEntryLoader(view, giverEntries, purchasePoints, null, 5.toByte())
                    // The loader fills these lists on the IO dispatcher. They are saved first so
                    // the resumed run builds the data sets from the same filled instances.
                    secondArg = giverEntries
                    thirdArg = purchasePoints
                    started = true
                    if (CoroutineBuilders.withContext(IoDispatcher.INSTANCE, loader, this) == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                val giverSet = LineDataSetBuilder(giverEntries, "实付金额").apply {
                    mode = 1
                    drawCircles = false
                    drawCircleHole = false
                    drawFilled = true
                    setColor(view.normalColor)
                    drawValues = false
                    setCircleColor(view.normalColor)
                    fillColor = view.normalColor
                    fillAlpha = 255
                }

                val purchaseSet = LineDataSetBuilder(purchasePoints, "机显金额").apply {
                    mode = 1
                    drawCircles = false
                    drawCircleHole = false
                    drawFilled = true
                    setColor(view.highlightColor)
                    drawValues = false
                    setCircleColor(view.highlightColor)
                    fillColor = view.highlightColor
                    fillAlpha = 255
                }
                // Both data sets are built even when there is nothing to show. An empty giver list
                // hides the chart and shows the empty layout, even if purchasePoints has entries.
                if (giverEntries.isEmpty()) {
                    ViewUtils.hide(chart)
                    ViewUtils.show(view.binding.emptyLay)
                } else {
                    val legend: ChartLegend? = chart.legend
                    if (legend != null) {
                        legend.wordWrapEnabled = true
                        legend.verticalAlignment = 3
                        legend.horizontalAlignment = 2
                        legend.orientation = 1
                    }
                    val description: ChartComponent? = chart.description
                    if (description != null) {
                        description.enabled = false
                    }
                    chart.setScaleEnabled(false)
                    val context: Context = view.context
                    val mv: ChartMarker = PriceMarkerView(context)
                    mv.setChartView(chart)
                    chart.setMarker(mv)

                    val xAxis: ChartXAxis? = chart.xAxis
                    if (xAxis != null) {
                        xAxis.position = 2
                        // 8.64E07 ms = 24 × 60 × 60 × 1000, so x-axis labels are at least one day
                        // apart.
                        xAxis.granularity = 8.64E07f
                        xAxis.granularityEnabled = true
                        xAxis.setLabelOffset(ViewUtils.dp(3))
                        xAxis.valueFormatter = DateAxisValueFormatter(0.toByte())
                    }

                    val axisRight: ChartComponent? = chart.axisRight
                    if (axisRight != null) {
                        axisRight.enabled = false
                    }

                    ViewUtils.show(chart)
                    ViewUtils.hide(view.binding.emptyLay)
                    // Both sets fill opaquely at alpha 255, and MPAndroidChart draws data sets in
                    // list order. Swapping the two changes which filled area covers the other.
                    val dataSets = CollectionHelpers.listOf(arrayOf(purchaseSet, giverSet))
                    chart.setData(ChartDataBundle(dataSets))
                    chart.postInvalidate()
                }
                Unit
            }
            11 -> {
                val str = firstArg as String
                val upgradeActivity: UpgradeActivity = secondArg as UpgradeActivity
                // Starting a download first cancels any running job and waits for it to finish.
                // Only after that are the progress fields reset and a new job launched, so the old
                // job is done before the new one starts on the same cache files.
                if (!started) {
                    ResultChecks.throwOnFailure(result)
                    upgradeActivity.showProgress("正在启动下载...")
                    val job = upgradeActivity.downloadJob
                    if (job != null) {
                        started = true
                        // cancel the running download and wait until it has finished
                        job.cancel(null)
                        var outcome: Any? = Unit
                        while (true) {
                            val jobState = job.currentState()
                            // A job that is already complete needs no wait. ensureActive still
                            // throws if this coroutine was itself cancelled.
                            if (jobState !is IncompleteState) {
                                CoroutineCheck.ensureActive(getContext())
                            } else {
                                // A negative result means the job's state changed under us, so the
                                // state is read again.
                                if (job.startInternal(jobState) < 0) {
                                    continue
                                }
                                val thisEvt = ContinuationInterceptorHelper.intercepted(this)
                                val jobWaiter = JobWaiter(1, thisEvt)
                                jobWaiter.initCancellability()
                                val handle = CoroutineCheck.invokeOnCompletion(job, true, ResumeOnCompletion(jobWaiter))
                                // If this coroutine is cancelled while waiting, the completion
                                // handle is disposed.
                                jobWaiter.invokeOnCancellation(HandleGuard(handle, 2.toByte()))
                                outcome = jobWaiter.getResult()
                                if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
                                    outcome = Unit
                                }
                                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                                    break
                                }
                            }
                            outcome = Unit
                            break
                        }
                        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED
                        ) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                upgradeActivity.downloadFile = null
                upgradeActivity.downloadProgress = 0
                // For str = "5" the names are "<package>_5.apk.cache" and "<package>_5.apk" in the
                // cache directory.
                val file = File(
                    upgradeActivity.getCacheDir(),
                    upgradeActivity.getPackageName() + "_" + str + ".apk.cache"
                )
                val file2 = File(
                    upgradeActivity.getCacheDir(),
                    upgradeActivity.getPackageName() + "_" + str + ".apk"
                )
                upgradeActivity.downloadJob = CoroutineBuilders.launch(
                    upgradeActivity.getScope(),
                    null,
                    SuspendTask(thirdArg as String, file, upgradeActivity, file2, null),
                    3
                )
                upgradeActivity.refreshUpgradeUi()
                upgradeActivity.dismissProgress()
                Unit
            }
            */
            12 -> {
                val userFragment = thirdArg as UserFragment
                val loaded = if (started) {
                    result.getOrThrow()
                    result.getOrNull()
                } else {
                    result.getOrThrow()
                    val request = PayUrlRequest(
                        secondArg as String,
                        firstArg as String,
                        null,
                        4.toByte()
                    )
                    started = true
                    val entries = withContextOn(Dispatchers.IO, request, this)
                    if (entries == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                    entries
                }
                val brZytgMyEntries = loaded as BRZytgMyEntries?
                if (userFragment.getView() != null) {
                    userFragment.applyMyEntries(
                        brZytgMyEntries
                    )
                }
                Unit
            }
            else -> {
                // sync the account data with the server
                val jj: String
                val jjj: HashMap<String, String>
                val carInfoResult: Any?
                if (started) {
                    jjj = secondArg as HashMap<String, String>
                    jj = firstArg as String
                    result.getOrThrow()
                    carInfoResult = result.getOrNull()
                } else {
                    result.getOrThrow()
                    jj = "https://www.service.example/api/account_sync.php"
                    jjj = HashMap()
                    val authToken = thirdArg as String?
                    jjj.put("authToken", authToken ?: "")
                    jjj.put("account_id", "2")
                    jjj.put("appVersion", DeviceInfoHelper.getVersionCode().toString())
                    jjj.put("devId", HttpClientUtil.getClientId())

                    val accountInfo: BRAccountInfo? = AccountStore.getAccountInfo()
                    val accountSetting: AccountSettingBean? = accountInfo?.accountSetting
                    val nickName = accountSetting?.nick_alias ?: ""
                    jjj.put("nickName", nickName)
                    val bLocation: BRLocation? = AccountStore.getUserLocation()
                    if (bLocation != null) {
                        jjj.put("province", bLocation.province ?: "")
                        jjj.put("city", bLocation.city ?: "")
                        jjj.put("district", bLocation.district ?: "")
                    }
                    jjj.put("userProvince", AccountStore.getProvinceName() ?: "")
                    jjj.put("userCity", AccountStore.getCityName() ?: "")
                    jjj.put("userDistrict", AccountStore.getDistrictName() ?: "")
                    val repository = CarRepository.INSTANCE
                    val currentCar = repository.getCurrentCar()
                    jjj.put("uuid", currentCar.CAR_UUID.toString())
                    jjj.put("cheXing", currentCar.CAR_MODEL_ID.toString())
                    jjj.put("record_num", repository.listCars().size.toString())
                    val fuelStats = FuelStatsDelegate.INSTANCE
                    jjj.put("total_distance", fuelStats.totalDistance().toString())
                    jjj.put("total_odometer", fuelStats.totalOdometer().toString())
                    val modelId: Long = currentCar.CAR_MODEL_ID

                    this.firstArg = jj
                    this.secondArg = jjj
                    this.started = true
                    // The car model lookup runs on the IO dispatcher. pinPai and cheXi are added
                    // only when it returns a car info.
                    carInfoResult = withContextOn(
                        Dispatchers.IO,
                        CarInfoLookup(modelId, null, 1.toByte()),
                        this
                    )
                    if (carInfoResult == CoroutineSingletons.COROUTINE_SUSPENDED
                    ) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                val brCarInfo = carInfoResult as BRCarInfo?
                if (brCarInfo != null) {
                    jjj.put("pinPai", brCarInfo.PINPAI.toString())
                    jjj.put("cheXi", brCarInfo.CHEXI.toString())
                }
                val get = HttpClientUtil.get(jj, jjj, null)

                val objectMapper: ObjectMapper = jacksonObjectMapper()
                objectMapper.registerModule(com.fasterxml.jackson.module.kotlin.KotlinModule.Builder().withReflectionCacheSize(512).build())
                objectMapper.configure(
                    DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true
                )
                objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                objectMapper.configure(
                    DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                // Any parse or mapping failure is logged and yields null.
                var accountRoot: BRAccountRoot? = null
                try {
                    val jsonNode: JsonNode? = objectMapper.readTree(get)
                    // Only status 0 counts as success. A non-numeric status reads as -1. A missing
                    // status field throws inside the try, so it also ends in null.
                    if (jsonNode != null && jsonNode.get("status").asInt(-1) == 0) {
                        val entity: BRAccountRoot? = objectMapper.treeToValue(
                            jsonNode,
                            BRAccountRoot::class.java
                        )
                        // The cached account root is replaced only by a non-null entity.
                        if (entity != null) {
                            AccountStore.accountRoot = entity
                        }
                        accountRoot = entity
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                accountRoot
            }
        }
    }

}
