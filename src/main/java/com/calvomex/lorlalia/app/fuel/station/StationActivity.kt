/*
 * Shows nearby stations in two tabs, a recent list and a map. It switches between them by hiding
 * and showing fragments rather than replacing them. The SELECT and ELECTRIC extras set the view
 * model's mode and title. In select mode, the first station chosen is returned to the caller and
 * the screen closes. Opening the map tab starts one location load: the load asks for permission
 * and then requests a fix. Each step carries a generation number, so results that arrive after
 * releaseResources or onDestroy are ignored.
 */
package com.calvomex.lorlalia.app.fuel.station

import android.content.Intent
import kotlinx.coroutines.Job
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView

import androidx.activity.viewModels

import com.calvomex.lorlalia.app.fuel.station.fragments.StationListFragment
import com.calvomex.lorlalia.app.fuel.station.fragments.StationMapFragment
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.ActivityStationBinding
import com.mobile.auth.R
import com.mx.vellevio.resource.MXSkinResource

import unnamed.BaseActivity
import unnamed.LoadSession
import unnamed.LocationTracker
import unnamed.PermissionDialog
import unnamed.StationViewModel

class StationActivity : BaseActivity(true) {
    companion object MODES {
        const val DEFAULT_MODE = 0
    }

    var locationRequested = false
    /**
     * Increased by releaseResources. Callbacks compare their captured value with this to detect
     * that they are stale.
     */
    var loadGeneration = 0
    var pendingJob: Job? = null
    /**
     * This stays null until the first showFragment call. It decides which fragment handles back
     * presses.
     */
    var currentF: BaseFragment<*>? = null
    /**
     * The binding is inflated on its first access through the overridden binding getter.
     */
    val bindingLazy = lazy { ActivityStationBinding.inflate(layoutInflater) }
    override val binding: ActivityStationBinding get() = bindingLazy.value
    val viewModel: StationViewModel by viewModels()
    var loadSession: LoadSession? = null
    val listF = StationListFragment()
    val mapF = StationMapFragment()

    /**
     * The visible fragment handles back first, and a true result from it stops the activity's
     * default handling.
     */
    override fun handleBackPressed() {
        if (currentF?.onBackPressed() == true) {
            return
        }
        super.handleBackPressed()
    }

    /**
     * Each fragment is added only once, tagged with its class name, and is shown or hidden after
     * that. Choosing the fragment that is already current calls clickPage and commits nothing.
     */
    fun showFragment(fragment: BaseFragment<*>) {
        val transaction = supportFragmentManager.beginTransaction()
        val current = currentF
        if (current === fragment) {
            fragment.clickPage()
            return
        }
        if (current != null) {
            transaction.hide(current)
        }
        if (!fragment.isAdded) {
            transaction.add(R.id.container, fragment, fragment.javaClass.simpleName)
        } else {
            transaction.show(fragment)
        }
        // This commits even after the state has been saved, so the switch may be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss()
        currentF = fragment
    }

    /**
     * A selected tab is bold, 16sp and black; an unselected tab is normal weight, 14sp and
     * color_tab_text.
     */
    fun styleTab(
        tab: TextView,
        sel: Boolean
    ) {
        if (sel) {
            tab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            tab.setTextColor(MXSkinResource.getColor(this, com.kwad.sdk.R.color.black))
        } else {
            tab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            tab.setTextColor(MXSkinResource.getColor(this, R.color.color_tab_text))
        }
    }

    fun showMapTab() {
        showFragment(mapF)
        styleTab(binding.recentCB, false)
        styleTab(binding.mapCB, true)
        // loadStations sets locationRequested and nothing here clears it, so only the first map
        // opening starts a load.
        if (!locationRequested) {
            loadStations()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        // Both flags must be in the view model before start() is called and before the observers
        // below run.
        viewModel.selectMode = intent.getBooleanExtra("SELECT", false)
        viewModel.electric = intent.getBooleanExtra("ELECTRIC", false)
        binding.mapCB.setText(R.string.station_custom_tab)
        binding.titleTxv.text = if (viewModel.electric) "充电站" else "加油站"
        viewModel.start()
        binding.recentCB.setOnClickListener {
            showFragment(listF)
            styleTab(binding.recentCB, true)
            styleTab(binding.mapCB, false)
        }
        binding.mapCB.setOnClickListener { showMapTab() }
        // Selects the recent list at launch by running the same handler a tap would run.
        binding.recentCB.performClick()
        // In select mode the picked station goes back to the caller under "Station".
        viewModel.selectedStation.observe(this) { station ->
            if (viewModel.selectMode && station != null) {
                setResult(RESULT_OK, Intent().putExtra("Station", station))
                finish()
            }
        }
        // States 0 and 1 both show the list and clear the status text. Any other value opens the
        // map tab, which can start the first load.
        viewModel.state.observe(this) {
            when (it) {
                DEFAULT_MODE -> {
                    showFragment(listF)
                    viewModel.statusText.value = null
                }
                1 -> {
                    showFragment(listF)
                    viewModel.statusText.value = null
                }
                else -> {
                    showMapTab()
                }
            }
        }
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    /**
     * After this runs, any callback from the earlier load sees a generation mismatch and does
     * nothing. The session is detached and its location listener is stopped.
     */
    fun releaseResources() {
        // bumps the generation handed to pending load callbacks
        loadGeneration++
        pendingJob?.cancel()
        pendingJob = null
        // Each step is null-safe, so calling this with no session only bumps the generation and
        // clears the status.
        with(loadSession) {
            this?.owner = null
            this?.callback = null
            this?.let { LocationTracker.instance.onStop(it.listener) }
        }
        loadSession = null
        viewModel.statusText.value = null
    }

    /**
     * With the permission, one location fix is asked for; a load that is no longer the newest
     * (gen below loadGeneration) is dropped. Without it the status shows why nothing is found.
     */
    fun onLocationPermission(gen: Int, granted: Boolean) {
        if (gen != loadGeneration) return
        if (!granted) {
            viewModel.statusText.value = "没有定位权限，无法查找附近的站点"
            return
        }
        // The session is kept in a field so that releaseResources can detach it later.
        val session = LoadSession(this)
        loadSession = session
        // The generation is checked again because releaseResources or onDestroy may run while the
        // location fix is still pending.
        session.load(-1L) { location ->
            if (gen == loadGeneration) {
                viewModel.updateLocation(location)
                viewModel.statusText.value = null
            }
        }
    }

    fun loadStations() {
        locationRequested = true
        releaseResources() // Reset before each load
        // This is read after releaseResources has bumped the counter. For example, if it was 0, it
        // becomes 1 and gen is 1; a later onDestroy makes it 2, so this load's callbacks are
        // dropped.
        val gen = loadGeneration
        viewModel.statusText.value = getString(R.string.station_locating)
        // A null result counts as denied, because only true grants the permission.
        PermissionDialog(this, listOf(PermissionDialog.LOCATION_PERMISSION)).request { granted ->
            onLocationPermission(gen, granted == true)
        }
    }
}
