/*
 * One suspend-lambda class serves two coroutines, chosen by the constructor. Variant 0 queries one
 * station list page over HTTP and maps the JSON reply with Jackson, returning null if mapping
 * fails. Variant 1 walks the trip report's ad cards and loads one feed ad per card, one after
 * another. Before each load that may suspend, variant 1 saves its code ids, activity, iterator,
 * card and next index in the shared fields and sets pageSizeOrLabel to 1, and the resume picks up
 * the loop from there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.app.discount_fuel.BRPageStationCspt
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.utils.location.BRLocation

/**
 * Variant 0 loads one page of the station list; variant 1 fills the trip report's ad cards.
 * The state fields are shared by both variants.
 */
class StationListCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

	/**
	 * Fixed at construction; create keeps it by calling the matching constructor.
	 */
	@JvmField
	val variant: Int

	/**
	 * order_by text in variant 0 and the TripReportActivity in variant 1; it is the only state
	 * field neither variant reassigns.
	 */
	@JvmField
	val orderByOrActivity: Any?

	@JvmField
	var locationOrCodeIds: Any? = null

	@JvmField
	var distanceOrActivity: Any? = null

	@JvmField
	var itemFilterOrIterator: Any? = null

	@JvmField
	var platformOrCard: Any? = null

	/**
	 * Page number in variant 0; in variant 1, the code-id index of the next card to visit.
	 */
	@JvmField
	var pageOrIndex: Int = 0

	// Page size in variant 0, resume label in variant 1
	@JvmField
	var pageSizeOrLabel: Int = 0

	constructor(
		location: BRLocation?, filterDistance: String?, filterItem: String?, filterPlatform: String?,
		orderBy: String?, page: Int, pageSize: Int, completion: Continuation<*>?
	) : super(2, completion as Continuation<Any?>?) {
		variant = 0
		locationOrCodeIds = location
		distanceOrActivity = filterDistance
		itemFilterOrIterator = filterItem
		platformOrCard = filterPlatform
		orderByOrActivity = orderBy
		pageOrIndex = page
		pageSizeOrLabel = pageSize
	}

	constructor(activity: TripReportActivity, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
		variant = 1
		orderByOrActivity = activity
	}

	/**
	 * Builds a fresh instance from the current fields; in variant 1 only the activity is carried
	 * over, so the new coroutine starts at label 0.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		val bound = orderByOrActivity
		return when (variant) {
			0 -> StationListCoroutine(
				locationOrCodeIds as BRLocation?, distanceOrActivity as String?, itemFilterOrIterator as String?,
				platformOrCard as String?, bound as String?, pageOrIndex, pageSizeOrLabel, completion
			)
			else -> StationListCoroutine(bound as TripReportActivity, completion)
		}
	}

	override fun invoke(p1: Any?, p2: Any?): Any? {
		val unit = Result.success(Unit)
		val scope = p1 as CoroutineScope
		val completion = p2 as Continuation<*>
		return when (variant) {
			0 -> (create(scope, completion) as StationListCoroutine).invokeSuspend(unit)
			else -> (create(scope, completion) as StationListCoroutine).invokeSuspend(unit)
		}
	}

	override fun invokeSuspend(result: Result<Any?>): Any? {
		val bound = orderByOrActivity
		when (variant) {
			0 -> {
				val location = locationOrCodeIds as BRLocation?
				result.getOrThrow()
				val params = HashMap<String, String?>()
				params["a"] = "stationListV2"
				// An empty stored token is sent as an empty auth_token, the same as a missing one.
				var token = AccountSession.getString("USER_TOKEN_KEY", null)
				if (TextUtils.isEmpty(token)) {
					token = null
				}
				params["auth_token"] = token ?: ""
				val defaultCoordinateType = CoordinateTypes.DEFAULT
				params["coordinate_type"] = defaultCoordinateType
				// Coordinates are sent as integer millionths of a degree, truncated toward zero:
				// longitude -1.5 gives lon_e6 -1500000. Without a location, no lon_e6 or lat_e6 is
				// sent and coordinate_type stays the default.
				if (location != null) {
					params["lon_e6"] = (location.longitude * 1E6).toLong().toString()
					params["lat_e6"] = (location.latitude * 1E6).toLong().toString()
					val coordinateType = location.coordinateType
					// A location without its own coordinate type keeps the default.
					params["coordinate_type"] = coordinateType ?: defaultCoordinateType
				}
				params["filter_distance"] = distanceOrActivity as String?
				params["filter_item"] = itemFilterOrIterator as String?
				params["filter_platform"] = platformOrCard as String?
				params["order_by"] = bound as String?
				params["page"] = pageOrIndex.toString()
				params["page_size"] = pageSizeOrLabel.toString()

				// Passes an HttpCacheEntry built from one day in milliseconds.
				val response = HttpClientUtil.getWithDefaults(
					"https://fuel-api.example/api/jiayou/", params,
					HttpCacheEntry(java.util.concurrent.TimeUnit.DAYS.toMillis(1)), 4
				)
				// A new mapper is built on every call. Unknown and ignored properties are
				// tolerated and empty strings map to null objects, so extra or blank fields in the
				// reply do not fail the mapping.
				val mapper: ObjectMapper = jacksonObjectMapper()
				mapper.registerModule(com.fasterxml.jackson.module.kotlin.KotlinModule.Builder().withReflectionCacheSize(512).build())
				mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
				mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
				mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
				var page: Any? = null
				// Any read or mapping error, such as a non-JSON reply, is printed, and the call
				// returns null instead of throwing.
				try {
					page = mapper.treeToValue(mapper.readTree(response), BRPageStationCspt::class.java)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				return page
			}
			else -> {
				var activity = bound as TripReportActivity
				// The ad cards, as the activity's own lazy provider (mode 2) lists them.
				val adCards = lazy(TripReportLazyProvider(activity, 2))
				var index = 0
				val iterator: Iterator<*>
				val codeIds: Array<String>
				// pageSizeOrLabel is the resume label here: 0 starts the walk, and 1 resumes after
				// a card's ad load.
				when (pageSizeOrLabel) {
					0 -> {
						result.getOrThrow()
						// The value is compared with currentTimeMillis as epoch milliseconds. A
						// missing or non-numeric value counts as 0, which is in the past, so ads
						// are shown.
						val noAdDate = AccountSession.getString("NO_AD_DATE_KEY", "0")
						val parsed: Long? = if (noAdDate != null) noAdDate.toLongOrNull() else null
						val noAdUntil = parsed ?: 0L
						// Ads are switched off until the stored time: hide every ad card.
						if (noAdUntil > System.currentTimeMillis()) {
							val cards = adCards.value as Array<CardView>
							for (card in cards) {
								ViewUtils.setGone(card)
							}
							return Unit
						}
						// With no trip records only the first card is used; otherwise every card
						// is used in array order, and the card at position i takes codeIds[i].
						val cards: Iterable<*> = if (activity.viewModel.records.size <= 0)
							listOf((adCards.value as Array<CardView>).first())
						else
							(adCards.value as Array<CardView>).asIterable()
						codeIds = arrayOf("AD_CODE_ID_1", "AD_CODE_ID_2", "AD_CODE_ID_3")
						iterator = cards.iterator()
					}
					1 -> {
						// Restores the loop state saved before the suspension; the finished load's
						// result is the ad view for the saved card.
						index = pageOrIndex
						val card = platformOrCard as ViewGroup
						iterator = itemFilterOrIterator as Iterator<*>
						activity = distanceOrActivity as TripReportActivity
						codeIds = locationOrCodeIds as Array<String>
						result.getOrThrow()
						val adView = result.getOrThrow() as View?
						if (adView != null) {
							ViewUtils.setVisible(card)
							card.removeAllViews()
							card.addView(adView)
						}
					}
					else -> {
						throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
					}
				}
				// The index advances for every card, shown or skipped, so code ids stay tied to
				// card positions: with the second card switched off, the third card still gets
				// codeIds[2].
				while (iterator.hasNext()) {
					val item = iterator.next()
					val nextIndex = index + 1
					// Stops the index from wrapping past Int.MAX_VALUE into negative numbers.
					if (index < 0) {
						throw ArithmeticException("Index overflow has happened.")
					}
					val card = item as CardView
					val visibility = activity.visibilityMap
					val id = card.id
					// Cards switched off explicitly get no ad.
					if (!(visibility.get(id) == false)) {
						val loader = FeedAdObserver(activity, codeIds[index])
						// Saves all loop state before the load can suspend, with pageOrIndex
						// already at the next index; label 1 reads these fields back.
						locationOrCodeIds = codeIds
						distanceOrActivity = activity
						itemFilterOrIterator = iterator
						platformOrCard = card
						pageOrIndex = nextIndex
						pageSizeOrLabel = 1
						// When the load finishes without suspending, the view is placed here and
						// the loop continues in the same call.
						val loaded = (suspend { loader.loadAd() }).startCoroutineUninterceptedOrReturn(this)
						if (loaded === COROUTINE_SUSPENDED) {
							return COROUTINE_SUSPENDED
						}
						val group: ViewGroup = card
						val adView = loaded as View?
						if (adView != null) {
							ViewUtils.setVisible(group)
							group.removeAllViews()
							group.addView(adView)
						}
						index = nextIndex
					} else {
						index = nextIndex
					}
				}
				// Returns Unit once all cards are visited, whether or not any ad was placed.
				return Unit
			}
		}
	}
}
