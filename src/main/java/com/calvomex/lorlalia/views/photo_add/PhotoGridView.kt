/*
 * Shows up to six photo paths in a three-column grid, where an empty string marks the trailing add
 * cell. The adapter's list is the only state: refreshItems drops every empty entry and appends one
 * only while fewer than six paths remain. Clicking a path removes it; clicking the add cell
 * reports the remaining capacity through pathCallback, and the host is then expected to pass its
 * picks to addPaths. getAllPath strips image-host prefixes before returning paths. initGrid must
 * run before clicks do anything.
 */
package com.calvomex.lorlalia.views.photo_add

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseActivity
import unnamed.KeyValueUtils
import unnamed.ServerConfig

class PhotoGridView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    private val adapter = PhotoGridAdapter()
    private val maxCount: Byte = 6

    /** Told how many more photos fit when the add cell is clicked; the host picks them. */
    var pathCallback: ((Int) -> Any?)? = null

    /**
     * Seeds the list with the add cell so an empty grid still offers one.
     */
    fun initGrid(activity: BaseActivity) {
        layoutManager = GridLayoutManager(activity, 3)
        adapter.apply {
            list.add("")
            this@PhotoGridView.setAdapter(this)
            setItemClick { position, _ ->
                val list = adapter.list
                // Ignores clicks on positions the list no longer has.
                if (list.size <= position) {
                    return@setItemClick
                }
                var cntCount = 0

                for (s in list) {
                    if (s.isNotEmpty()) {
                        cntCount++
                    }
                }
                if (list[position].isNotEmpty()) {
                    //点击关闭按钮，则移出该元素
                    if (cntCount == maxCount.toInt()) {
                        list.add("")
                    }
                    adapter.list.removeAt(position)
                } else {
                    // With 4 paths present the callback receives 2.
                    pathCallback?.invoke(maxCount - cntCount)
                    return@setItemClick
                }
                refreshItems()
            }
        }
    }

    /**
     * Null or empty input leaves only the add cell; more than six paths are kept, and then no add
     * cell is appended.
     */
    fun setDefaultList(list: List<String>?) {
        adapter.list.clear()
        if (!list.isNullOrEmpty()) {
            adapter.list.addAll(list)
        }
        refreshItems()
    }

    /**
     * All or nothing: 4 existing paths plus 3 new returns false and adds none; empty strings in ss
     * are dropped by refreshItems.
     */
    fun addPaths(ss: Array<String>): Boolean {
        val adapter = adapter
        val realPaths = adapter.list.filter { it.isNotEmpty() }
        if (realPaths.size + ss.size > maxCount) {
            return false
        }
        adapter.list.addAll(ss)
        refreshItems()
        return true
    }

    fun refreshItems() {
        val adapter = adapter
        val list = adapter.list

        //先删除多余的
        list.removeAll {
            it.isEmpty()
        }

        //如果没有到上限值，就加提示字符串。默认空对象为选择图片，否则是图片路径
        if (list.filter { it.isNotEmpty() }.size < maxCount) {
            list.add("")
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 将adapter内的所有没被删除的项遍历，处理成一个集合
     */
    fun getAllPath(): List<String> {
        // The stored key is trimmed, and a blank value falls back to the fixed host.
        val imgBaseKey =
            KeyValueUtils.readKeyValue("IMG_BASE_KEY", "")?.toString()?.trim() ?: ""
        val base: String = if (imgBaseKey.isNullOrEmpty()) {
            "http://cdn1.imagehost.example/"
        } else {
            imgBaseKey
        }
        return adapter.list.filter {
            it.isNotEmpty()
        }.map {
            var path = it

            //去掉图片服务器前缀（https或http形式），并截掉参数和锚点
            var cut: String? = null
            if (path.isNotEmpty()) {
                for (host in listOf(ServerConfig.getCurrent().imageUrl, "https://cdn1.imagehost.example/")) {
                    val httpHost = host.replace("https:", "http:")
                    val prefix = if (path.startsWith(host)) {
                        host
                    } else if (path.startsWith(httpHost)) {
                        httpHost
                    } else {
                        null
                    }
                    if (prefix == null) {
                        continue
                    }
                    cut = path.substring(prefix.length).substringBefore('?').substringBefore('#')
                    break
                }
            }
            if (cut != null) {
                path = cut
            } else if (path.startsWith(base)) {
                path = path.replace(base, "")
            }
            path
        }
    }
}
