package com.calvomex.lorlalia.app.user

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityAboutBinding
import unnamed.AboutClickListener
import unnamed.BaseActivity
import unnamed.DeviceInfoHelper
import unnamed.ViewUtils

class AboutActivity : BaseActivity(true) {

    private val lazyBinding = lazy {
        ({ ActivityAboutBinding.inflate(layoutInflater) }).invoke()
    }

    override val binding: ActivityAboutBinding get() = lazyBinding.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.versionTxv.text = "版本：" + DeviceInfoHelper.getVersionName()
        binding.cancelBtn.setOnClickListener(AboutClickListener(this, 0))
        binding.shareBtn.setOnClickListener(AboutClickListener(this, 1))
        // The end year comes from the device clock at run time. The build number is the installed
        // version code.
        binding.copyrightTxv.text = "Copyright @示例科技 2009 ~ " + ViewUtils.formatDate(System.currentTimeMillis(), "yyyy") + " build " + DeviceInfoHelper.getVersionCode() + "\n京ICP备0000000000号-1"
    }
}
