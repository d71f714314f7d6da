package com.calvomex.lorlalia.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of the older type list: the given fragments in order, titled by titles(position); each
 * page is handed to bind(fragment, position) when the pager first asks for it.
 */
class TypeListPagerAdapter(
    private val fragments: List<Fragment>,
    private val titles: (Int) -> String,
    private val bind: (Fragment, Int) -> Unit,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position].also { bind(it, position) }

    override fun getPageTitle(position: Int): CharSequence = titles(position)
}
