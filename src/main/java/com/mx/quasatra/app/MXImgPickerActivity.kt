package com.mx.quasatra.app

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.mx.quasatra.MXImagePicker
import com.mx.quasatra.app.picker.fragment.MXPickerFragment

/** Hosts the picker page; started with MXPickerBuilder.createIntent, answers with the paths. */
class MXImgPickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        MXImagePicker.onActivityCreated(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, MXPickerFragment()).commit()
        }
    }
}
