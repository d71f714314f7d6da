/*
 * Launches activities. It goes through the fragment from MXPrivateFragment.getStarterFragment only
 * when the caller wants the result code and data back; otherwise it is a plain startActivity. The
 * Class overloads build an explicit Intent, and the Fragment overloads use the host activity, so
 * every path ends in the first start method.
 */
package com.mx.dalraria

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 描述 页面跳转能力 + 数据交互
 */
object MXStarter {
    /**
     * 使用 无感Fragment 跳转页面
     */
    fun start(activity: FragmentActivity, intent: Intent, result: ((result: Int, data: Intent?) -> Any?)? = null) {
        if (result == null) {
            activity.startActivity(intent)
        } else {
            val starterFragment = MXPrivateFragment.getStarterFragment(activity.supportFragmentManager)
            starterFragment.startActivity(intent, result)
        }
    }

    /**
     * 使用 无感Fragment 跳转页面
     */
    fun start(fragment: Fragment, intent: Intent, result: ((result: Int, data: Intent?) -> Any?)? = null) {
        start(fragment.requireActivity(), intent, result)
    }

    /**
     * 使用 无感Fragment 跳转页面
     */
    fun start(activity: FragmentActivity, clazz: Class<out Activity>, result: ((result: Int, data: Intent?) -> Any?)? = null) {
        start(activity, Intent(activity, clazz), result)
    }

    /**
     * 使用 无感Fragment 跳转页面
     */
    fun start(fragment: Fragment, clazz: Class<out Activity>, result: ((result: Int, data: Intent?) -> Any?)? = null) {
        // requireActivity is called twice here and throws if the fragment is not attached.
        start(fragment.requireActivity(), Intent(fragment.requireActivity(), clazz), result)
    }

}
