/*
 * Shows the details of one station that start passes in as a serializable extra under the
 * "StationCsptBean" key. The bean is read lazily on first access. onCreate then wires the buttons
 * and fills the views from it. The gun and type rows both open a StationDialog for the same
 * station, and cancel closes the screen.
 */
package com.calvomex.lorlalia.app.add_fuel_list.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.calvomex.lorlalia.app.add_fuel_list.StationCsptBean
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.databinding.ActivityTuanyouDetailBinding

import imageloader.loadImage
import numformat.formatDecimal

class TuanyouDetailActivity : BaseActivity<ActivityTuanyouDetailBinding>() {

    companion object {
        /**
         * This is the only entry path that puts the extra the station property casts on. Launching
         * the activity without it makes that cast throw.
         */
        fun start(context: Context, csptBean: StationCsptBean) {
            val intent = Intent(context, TuanyouDetailActivity::class.java)
            intent.putExtra("StationCsptBean", csptBean)
            context.startActivity(intent)
        }
    }

    override val binding: ActivityTuanyouDetailBinding by lazy {
        ActivityTuanyouDetailBinding.inflate(layoutInflater)
    }

    private val station: StationCsptBean by lazy {
        intent.getSerializableExtra("StationCsptBean") as StationCsptBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentStatusBar()
        initView()
        initIntent()
    }

    private fun initIntent() {
        // Placeholder drawable resource shown while the images load
        val placeholder: Int? = 2131165383
        loadImage(station.logoUrl, binding.logoSmallImg, placeholder)
        loadImage(station.storeImgUrl, binding.storeImg, placeholder)
        binding.stationTitleTxv.text = station.stationName
        binding.stationAddressTxv.text = station.address
        // The price fields are divided by 100f before formatting, so a stored 1250 becomes 12.5
        // before formatDecimal is given 2.
        binding.priceVipTxv.text = formatDecimal(station.vipPrice / 100f, 2)
        binding.priceStationTxv.text = "油站价：" + formatDecimal(station.stationPrice / 100f, 2)
        binding.distanceTxv.text = formatDecimal(station.distance, 2)
        binding.timeTxv.text = station.businessHours
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener(::onCancelClick)
        binding.gunLay.setOnClickListener(::onGunClick)
        binding.typeLay.setOnClickListener(::onTypeClick)
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    /**
     * This behaves the same as onTypeClick, and each click builds a new dialog.
     */
    private fun onGunClick(view: View) {
        StationDialog(this, station).show()
    }

    private fun onTypeClick(view: View) {
        StationDialog(this, station).show()
    }
}
