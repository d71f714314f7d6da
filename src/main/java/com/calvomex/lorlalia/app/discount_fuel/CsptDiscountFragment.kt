/*
 * Runs the discount fuel screen, which has four dropdown filters, a list/map toggle, tips for
 * location and phone binding, and a rotating line of recent orders. Each filter popup writes its
 * choice into the activity-scoped CsptViewModel and calls vm.reload(). Location fixes from
 * LoadSession are stored in vm.location, and that observer reloads again. A stored user token
 * gates all loading: without it the list is hidden behind a login prompt, and a login that stores
 * a token runs checkAndRefresh again. Mode changes swap a list child fragment and a map child
 * fragment by tag.
 */
package com.calvomex.lorlalia.app.discount_fuel

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.PopupWindow

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.discount_fuel.fragments.ListFragment
import com.calvomex.lorlalia.app.discount_fuel.fragments.MapFragment
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderListActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentAddCsptBinding
import com.calvomex.lorlalia.databinding.LayoutStationCsptDistanceBinding
import com.calvomex.lorlalia.databinding.LayoutStationCsptPlatformBinding
import com.calvomex.lorlalia.databinding.LayoutStationCsptSortBinding
import com.calvomex.lorlalia.databinding.LayoutStationCsptTypeBinding
import com.calvomex.lorlalia.utils.location.BRLocation
import com.calvomex.lorlalia.views.CheckableTextView
import com.mx.dalraria.MXStarter

import unnamed.AccountStore
import unnamed.BaseActivity
import unnamed.CsptViewModel
import unnamed.DiscountPhoneCoroutine
import unnamed.DiscountTipCycler
import unnamed.DistancePickerObserver
import unnamed.FuelTypePicker
import unnamed.KeyValueUtils
import unnamed.LoadSession
import unnamed.LocationRequest
import unnamed.LocationTracker
import unnamed.LocationWatcher
import unnamed.NoOpClickListener
import unnamed.PlatformPicker
import unnamed.PopupItemClickListener
import unnamed.SortOptionsObserver
import unnamed.StationApi
import unnamed.TipUpdateListener
import unnamed.ViewUtils

class CsptDiscountFragment : BaseFragment<FragmentAddCsptBinding>() {

    /**
     * Each filter is created on first access, which first happens in onViewCreated when its
     * initial selection is read, so the binding views it is given already exist. After the first
     * click, each filter keeps its PopupWindow and reuses it.
     */
    private val distanceFilter by lazy { buildDistanceFilter() }                        // 距离
    private val csptFilter by lazy { buildCsptFilter() }                       // 类型
    private val platformFilter by lazy { buildPlatformFilter() }
    private val sortFilter by lazy { buildSortFilter() }

    // Shared with the list and map fragments, which take it from the activity.
    val vm: CsptViewModel by activityViewModels()

    /**
     * Needs the host activity to be a BaseActivity, or the cast in buildLocationBiz throws
     * ClassCastException. First read in onStart, and later in every location callback to check
     * readiness.
     */
    val locationBiz by lazy { buildLocationBiz() }

    /**
     * The same BaseActivity cast applies. The locating observer starts this session and tears it
     * down again.
     */
    private val locationLifecycle by lazy { buildLocationLifecycle() }

    /**
     * Inflated with attachToParent false because the fragment framework attaches the returned root
     * itself.
     */
    override fun generalViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAddCsptBinding =
        FragmentAddCsptBinding.inflate(inflater, container, false)

    /**
     * Fires when a show or hide transaction changes this fragment, not on first display. When it
     * becomes visible again, checkAndRefresh is tried, but only while no stations are loaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadListIfEmpty()
        }
    }


    /**
     * Rereads the phone number on every start. With no saved account the value becomes null, so
     * the phone tip shows. Location readiness is also recomputed here, so a change made while the
     * screen was away takes effect on return.
     */
    override fun onStart() {
        super.onStart()
        vm.phoneNumber.value =
            AccountStore.getSavedAccountSetting()?.phone_number
        vm.setLocationEnabled(locationBiz.isReady())
        loadListIfEmpty()
        // Orders placed meanwhile (on a pay page) reach the tips unless they are already cycling.
        loadRecentList()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.orderListBtn.setOnClickListener {
            startActivity(
                Intent(requireContext(), CsptOrderListActivity::class.java)
            )
        }

        // Seeds the view model from the filters' initial selections before any popup is opened, so
        // the first reload already carries them.
        vm.cityName.value = distanceFilter.selectedValue.toString()
        vm.brandName.value = csptFilter.getSelectedValue()
        // This label-to-code mapping is repeated in the platform popup's callback. Both copies
        // must change together, or the first load and later selections will send different codes.
        // Any label not listed becomes "all".
        vm.fuelTypeName.value = when (platformFilter.getSelectedValue()) {
            "滴滴加油" -> "xiaoju"
            "团油" -> "tuanyou"
            else -> "all"
        }
        // Like the platform mapping, this is duplicated in the sort popup callback. Any label
        // other than the first two sends "price".
        vm.sortOrder.value = when (sortFilter.getSelectedValue()) {
            "综合排序" -> "combined"
            "距离优先" -> "distance"
            else -> "price"
        }

        // Opens the distance dropdown. The popup is built once and cached on the filter, and each
        // click binds it again from contentView. The labels and checked states are refreshed each
        // time, so the current selection shows.
        binding.distanceFilterLay.setOnClickListener { anchor ->
            val filter = distanceFilter
            val onSelected: (String) -> Unit = {
                vm.cityName.value = distanceFilter.selectedValue.toString()
                vm.reload()
            }
            // distanceOptions must hold at least five entries, one per item view, or
            // options[index] throws an index error.
            val options = filter.distanceOptions
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The final true makes the
            // popup focusable, so it takes input until dismissed.
            val popup = filter.popupWindow ?: PopupWindow(
                LayoutStationCsptDistanceBinding.inflate(LayoutInflater.from(filter.context), null, false).root,
                -1, -2, true
            ).also { filter.popupWindow = it }
            val popupBinding = LayoutStationCsptDistanceBinding.bind(popup.contentView)
            val views = arrayOf<CheckableTextView>(
                popupBinding.distance0,
                popupBinding.distance1,
                popupBinding.distance2,
                popupBinding.distance3,
                popupBinding.distance4
            )
            popupBinding.distanceMoreLay.setOnClickListener(NoOpClickListener(0))
            for ((index, itemView) in views.withIndex()) {
                itemView.text = "${options[index]}公里"
                itemView.tag = options[index]
                // Only an item whose option equals selectedValue is checked. For example, if
                // selectedValue equals options[2], only distance2 shows as checked.
                itemView.isChecked = options[index] == filter.selectedValue
                itemView.setOnClickListener(PopupItemClickListener(itemView, filter, popup, onSelected, 1))
            }
            filter.distanceTextView?.text = "${filter.selectedValue}公里"
            popup.isTouchable = true
            // A transparent background drawable. Older Android releases need a non-null background
            // before a PopupWindow dismisses on an outside touch.
            popup.setBackgroundDrawable(ColorDrawable(0))
            popup.showAsDropDown(anchor)
        }

        // Opens the type dropdown. It follows the distance popup's pattern but has eight item
        // views, so filter.options needs at least eight entries.
        binding.csptFilterLay.setOnClickListener { anchor ->
            val filter = csptFilter
            val onSelected: (String) -> Unit = {
                vm.brandName.value = csptFilter.getSelectedValue()
                vm.reload()
            }
            val options = filter.options
            val popup = filter.popupWindow ?: PopupWindow(
                LayoutStationCsptTypeBinding.inflate(LayoutInflater.from(filter.context), null, false).root,
                -1, -2, true
            ).also { filter.popupWindow = it }
            val popupBinding = LayoutStationCsptTypeBinding.bind(popup.contentView)
            val views = arrayOf<CheckableTextView>(
                popupBinding.distance0,
                popupBinding.distance1,
                popupBinding.distance2,
                popupBinding.distance3,
                popupBinding.distance4,
                popupBinding.distance5,
                popupBinding.distance6,
                popupBinding.distance7
            )
            popupBinding.distanceMoreLay.setOnClickListener(NoOpClickListener(0))
            for ((index, itemView) in views.withIndex()) {
                itemView.text = options[index]
                itemView.tag = options[index]
                itemView.isChecked = options[index] == filter.getSelectedValue()
                itemView.setOnClickListener(PopupItemClickListener(itemView, filter, popup, onSelected, 0))
            }
            filter.textView?.text = filter.getSelectedValue()
            popup.isTouchable = true
            popup.setBackgroundDrawable(ColorDrawable(0))
            popup.showAsDropDown(anchor)
        }
        // Opens the platform dropdown, which has three item views, so platforms needs at least
        // three entries. The callback maps the picked label with the same rules as onViewCreated.
        binding.platformFilterLay.setOnClickListener { anchor ->
            val filter = platformFilter
            val onSelected: (String) -> Unit = {
                vm.fuelTypeName.value = when (platformFilter.getSelectedValue()) {
                    "滴滴加油" -> "xiaoju"
                    "团油" -> "tuanyou"
                    else -> "all"
                }
                vm.reload()
            }
            val options = filter.platforms
            val popup = filter.popupWindow ?: PopupWindow(
                LayoutStationCsptPlatformBinding.inflate(LayoutInflater.from(filter.context), null, false).root,
                -1, -2, true
            ).also { filter.popupWindow = it }
            val popupBinding = LayoutStationCsptPlatformBinding.bind(popup.contentView)
            val views = arrayOf<CheckableTextView>(
                popupBinding.distance0,
                popupBinding.distance1,
                popupBinding.distance2
            )
            popupBinding.distanceMoreLay.setOnClickListener(NoOpClickListener(0))
            for ((index, itemView) in views.withIndex()) {
                itemView.text = options[index]
                itemView.tag = options[index]
                itemView.isChecked = options[index] == filter.getSelectedValue()
                itemView.setOnClickListener(PopupItemClickListener(itemView, filter, popup, onSelected, 2))
            }
            filter.textView?.text = filter.getSelectedValue()
            popup.isTouchable = true
            popup.setBackgroundDrawable(ColorDrawable(0))
            popup.showAsDropDown(anchor)
        }
        // Opens the sort dropdown, which has three item views. The callback maps the picked label
        // to combined, distance or price and then reloads.
        binding.sortFilterLay.setOnClickListener { anchor ->
            val filter = sortFilter
            val onSelected: (String) -> Unit = {
                vm.sortOrder.value = when (sortFilter.getSelectedValue()) {
                    "综合排序" -> "combined"
                    "距离优先" -> "distance"
                    else -> "price"
                }
                vm.reload()
            }
            val options = filter.sortOptions
            val popup = filter.popupWindow ?: PopupWindow(
                LayoutStationCsptSortBinding.inflate(LayoutInflater.from(filter.context), null, false).root,
                -1, -2, true
            ).also { filter.popupWindow = it }
            val popupBinding = LayoutStationCsptSortBinding.bind(popup.contentView)
            val views = arrayOf<CheckableTextView>(
                popupBinding.distance0,
                popupBinding.distance1,
                popupBinding.distance2
            )
            popupBinding.distanceMoreLay.setOnClickListener(NoOpClickListener(0))
            for ((index, itemView) in views.withIndex()) {
                itemView.text = options[index]
                itemView.tag = options[index]
                itemView.isChecked = options[index] == filter.getSelectedValue()
                itemView.setOnClickListener(PopupItemClickListener(itemView, filter, popup, onSelected, 3))
            }
            filter.textView?.text = filter.getSelectedValue()
            popup.isTouchable = true
            popup.setBackgroundDrawable(ColorDrawable(0))
            popup.showAsDropDown(anchor)
        }

        // ViewSwitcher calls the factory right away to create its two child views, so the layout
        // is inflated twice. Each is created with attachToParent false because the switcher adds
        // them itself.
        binding.tipSwitcher.setFactory {
            LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_cspt_tip_text_item, binding.tipSwitcher, false)
        }
        binding.tipSwitcher.inAnimation =
            AnimationUtils.loadAnimation(requireContext(), android.R.anim.slide_in_left)
        binding.tipSwitcher.outAnimation =
            AnimationUtils.loadAnimation(requireContext(), android.R.anim.slide_out_right)

        binding.phoneTipLay.setOnClickListener {
            scope.launch { DiscountPhoneCoroutine.bindPhone(this@CsptDiscountFragment) }
        }

        // A null value is ignored, so no tracking starts and no tip changes until locating is set.
        vm.locating.observe(viewLifecycleOwner) { enabled ->
            if (enabled == null) return@observe
            if (enabled) {
                ViewUtils.hide(binding.locationTipLay)
                // The callback checks locating again because a fix can arrive after it was
                // switched off. If the location source is no longer ready, the view model is told
                // location is disabled instead of getting a value.
                locationLifecycle.load(1000) { location: BRLocation ->
                    if (locationBiz.isReady()) {
                        if (vm.locating.value == true) {
                            // version is bumped before location is assigned, so it has already
                            // changed when the location observer reloads.
                            vm.version += 1L
                            vm.location.value = location
                        }
                    } else {
                        vm.setLocationEnabled(false)
                    }
                }
            } else {
                // 停止持续定位
                locationLifecycle.callback = null
                // Clears the session's callback and pending request, then unregisters its listener
                // from the shared tracker. A later call to load() is needed to resume.
                locationLifecycle.pendingRequest = null
                LocationTracker.instance.onStop(locationLifecycle.listener)
                ViewUtils.show(binding.locationTipLay)
                // Tapping the tip asks for location again through DiscountPhoneCoroutine. The job
                // runs in scope.
                binding.locationTipLay.setOnClickListener {
                    scope.launch { DiscountPhoneCoroutine.loadLocationFlag(this@CsptDiscountFragment) }
                }
            }
        }
        vm.phoneNumber.observe(viewLifecycleOwner) { phone ->
            if (phone.isNullOrEmpty()) {
                ViewUtils.show(binding.phoneTipLay)
            } else {
                ViewUtils.hide(binding.phoneTipLay)
            }
        }

        // Every new location triggers a reload, which includes each fix accepted while locating is
        // on.
        vm.location.observe(viewLifecycleOwner) {
            vm.reload()
        }
        // The watcher is tied to the fragment's lifecycle and lifecycleScope, not the view's. It
        // reports through TipUpdateListener.
        LocationWatcher(
            requireContext(),
            lifecycleScope,
            lifecycle
        ).setCallback(TipUpdateListener(this, 1))

        // 初始加载
        loadRecentList()

        // Decides between the login prompt and the first data load.
        checkAndRefresh()

        // 模式切换开关
        binding.modSwitch.setOnClickListener {
            // A null value counts as false, so the first tap switches to list mode. showList is
            // kept equal to discountEnabled.
            val newMode = !(vm.discountEnabled.value ?: false)
            vm.showList = newMode
            vm.discountEnabled.value = newMode
        }

        // The label and icon describe the other mode, the one a tap switches to: in list mode the
        // button shows the map icon. The content description copies the label for accessibility.
        vm.discountEnabled.observe(viewLifecycleOwner) { showList ->
            binding.modTxv.text = if (showList) "地图模式" else "列表模式"
            binding.modImg.setImageResource(if (showList) R.drawable.icon_cspt_map else R.drawable.icon_cspt_list)
            binding.modSwitch.contentDescription = binding.modTxv.text
            showMode(showList)
        }


    }

    /**
     * With no token, the list is made invisible, so it keeps its layout space, and the login
     * action is shown. With a token, hasMore lets only the first successful pass reload. Later
     * calls from onStart or onHiddenChanged then return without loading.
     */
    private fun checkAndRefresh() {
        // 检查是否登录（Token是否存在）
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        if (token.isNullOrEmpty()) {
            // 未登录：显示登录提示
            ViewUtils.invisible(binding.listRootLay)
            ViewUtils.show(binding.bindPhoneTipLay)
            binding.actionBtn.text = "请先登录 >>"
            binding.actionBtn.setOnClickListener { openLogin(it) }
            return
        }
        if (vm.hasMore) return
        vm.hasMore = true
        // 满足条件，初始化加载数据
        ViewUtils.hide(binding.bindPhoneTipLay)
        ViewUtils.show(binding.listRootLay)
        vm.reload()
    }

    private fun openLogin(view: View) {
        // The result code passed back is not used. handleLoginResult decides by the stored token
        // alone.
        MXStarter.start(requireActivity(), LoginActivity::class.java) { resultCode, data ->
            handleLoginResult(resultCode, data)
        }
    }

    /**
     * Returns without doing anything unless a non-empty token is now stored. The login prompt then
     * stays visible.
     */
    fun handleLoginResult(resultCode: Int, data: Intent?) {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        if (token.isNullOrEmpty()) {
            return
        }
        // 登录成功：检查并刷新
        checkAndRefresh()
    }


    /**
     * Each filter builder gets its own label view and the fragment's lifecycle, not the view
     * lifecycle.
     */
    private fun buildCsptFilter(): FuelTypePicker {
        return FuelTypePicker(requireContext(), binding.csptFilterTxv, lifecycle)
    }


    private fun buildDistanceFilter(): DistancePickerObserver {
        return DistancePickerObserver(requireContext(), binding.distanceFilterTxv, lifecycle)
    }

    private fun buildLocationBiz(): LocationRequest {
        return LocationRequest(requireActivity() as BaseActivity)
    }

    private fun buildLocationLifecycle(): LoadSession {
        return LoadSession(requireActivity() as BaseActivity)
    }

    private fun buildPlatformFilter(): PlatformPicker {
        return PlatformPicker(requireContext(), binding.platformFilterTxv, lifecycle)
    }

    private fun buildSortFilter(): SortOptionsObserver {
        return SortOptionsObserver(requireContext(), binding.sortFilterTxv, lifecycle)
    }

    /**
     * Even when stations is empty, checkAndRefresh reloads only if hasMore is still false.
     */
    private fun loadListIfEmpty() {
        if (vm.stations.isNotEmpty()) return
        checkAndRefresh()
    }


    /**
     * Holds the running tip cycle so loadRecentList can tell if one is still active.
     */
    private var tipsJob: kotlinx.coroutines.Job? = null

    /**
     * onViewCreated calls this before onStart does, so the onStart call usually finds the job
     * active and returns. A new cycle starts only after the previous cycle() has finished or been
     * cancelled.
     */
    private fun loadRecentList() {
        if (tipsJob?.isActive == true) return
        tipsJob = scope.launch {
            DiscountTipCycler(this, this@CsptDiscountFragment) { StationApi.recentOrderBriefList() }.cycle()
        }
    }

    /**
     * commitNow throws once state is saved, so in that case the mode switch is skipped, not
     * deferred.
     */
    private fun showMode(showList: Boolean) {
        if (childFragmentManager.isStateSaved) return

        val TAG_LIST = "discount_list"
        val TAG_MAP = "discount_map"

        val targetTag = if (showList) TAG_LIST else TAG_MAP
        // Looking up by tag reuses child fragments across toggles. For example, the first list
        // switch adds a ListFragment tagged discount_list, switching to map hides it and adds a
        // MapFragment, and switching back shows the same ListFragment.
        val targetFragment =
            childFragmentManager.findFragmentByTag(targetTag) ?: if (showList) ListFragment() else MapFragment()

        childFragmentManager.beginTransaction().apply {
            // Hides every child fragment except the target, including children this method did not
            // add. commitNow applies the change synchronously.
            childFragmentManager.fragments.filter { it != targetFragment }.forEach { hide(it) }
            if (targetFragment.isAdded) show(targetFragment)
            else add(binding.fragments.id, targetFragment, targetTag)
        }.commitNow()
    }

    // 为地图发起一次定位
    fun locateForMap() {
        // Makes the same location request as the location tip. It runs in scope.
        scope.launch { DiscountPhoneCoroutine.loadLocationFlag(this@CsptDiscountFragment) }
    }

}
