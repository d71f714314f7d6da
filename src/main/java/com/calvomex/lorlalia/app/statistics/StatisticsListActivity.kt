package com.calvomex.lorlalia.app.statistics

import android.os.Bundle
import android.view.LayoutInflater

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityStatisticsListBinding

import kotlinx.coroutines.launch

import unnamed.BaseActivity

/**
 * Statistics entry screen. The cancel button closes it.
 */
class StatisticsListActivity : BaseActivity(true) {
    companion object {
        const val defaultCode = 0
    }

    private val bindingLazy = lazy {
        ActivityStatisticsListBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
        }
    }

    override val binding: ActivityStatisticsListBinding
        get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar uses the screen's f8f8fa background colour.
        setStatusBarColor(R.color.color_f8f8fa, true)
        binding.cancelBtn.setOnClickListener {
            finish()
        }

        scope.launch {
        }
    }
}
