/*
 * Tracked views are refreshed through onSkinChange once a lifecycle event has registered the
 * factory, and ON_DESTROY ends that; views implementing ISkinChange and tags this factory declines
 * are never tracked here.
 */
package com.mx.vellevio.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.mx.vellevio.base.ISkinChange
import com.mx.vellevio.resource.MXSkinResource
import java.lang.ref.WeakReference

/**
 * The inflater factory that MXSkinManager.attach installs: it creates the views of a layout,
 * remembers those whose background, text color, hint color or image is a resource, gives them
 * the current skin's resources and gives them again on every skin change while the owner lives.
 */
class MXSkinFactory : LayoutInflater.Factory2, LifecycleEventObserver, ISkinChange {
    /**
     * The view is held weakly so this list does not keep a finished screen's views alive; each id
     * is 0 when the layout gave no resource for that attribute.
     */
    private class SkinView(view: View, val background: Int, val textColor: Int, val hintColor: Int, val src: Int) {
        val ref = WeakReference(view)
    }

    private val views = ArrayList<SkinView>()

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = createView(name, context, attrs) ?: return null
        // The kit's own skin views keep themselves up to date.
        if (view is ISkinChange) return view
        // Only a resource reference yields an id; a literal such as #FFFFFF returns the default 0,
        // so that attribute is left unskinned.
        val background = attrs.getAttributeResourceValue(ANDROID_NS, "background", 0)
        val textColor = attrs.getAttributeResourceValue(ANDROID_NS, "textColor", 0)
        val hintColor = attrs.getAttributeResourceValue(ANDROID_NS, "textColorHint", 0)
        val src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0)
        if (background != 0 || textColor != 0 || hintColor != 0 || src != 0) {
            val item = SkinView(view, background, textColor, hintColor, src)
            views.add(item)
            // Applied at once so a view inflated under a loaded skin shows it without waiting for
            // the next change.
            apply(item)
        }
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(null, name, context, attrs)

    /**
     * Returning null hands the tag to the next factory or the inflater's own creation, so such
     * views are built but not tracked.
     */
    private fun createView(name: String, context: Context, attrs: AttributeSet): View? {
        // Fragments and their containers are left to the activity's own factory, which adds them.
        if (name == "fragment" || name == "view" || name == "include" || name == "merge" ||
            name == "androidx.fragment.app.FragmentContainerView") return null
        val inflater = LayoutInflater.from(context)
        // A bare name such as TextView is tried as android.widget.TextView, then
        // android.view.TextView, then android.webkit.TextView; a dotted name is tried once as
        // given.
        val prefixes = if (name.contains('.')) arrayOf<String?>(null)
        else arrayOf<String?>("android.widget.", "android.view.", "android.webkit.")
        for (prefix in prefixes) {
            try {
                return inflater.createView(context, name, prefix, attrs)
            } catch (e: ClassNotFoundException) {
                // try the next prefix
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    private fun apply(item: SkinView) {
        val view = item.ref.get() ?: return
        val context = view.context
        try {
            if (item.background != 0) {
                val type = context.resources.getResourceTypeName(item.background)
                // A background from res/color is set as the skinned color value; any other
                // resource type is loaded as a drawable.
                if (type == "color") view.setBackgroundColor(MXSkinResource.getColor(context, item.background))
                else view.background = MXSkinResource.getDrawable(context, item.background)
            }
            if (view is TextView) {
                if (item.textColor != 0) MXSkinResource.getColorStateList(context, item.textColor)?.let { view.setTextColor(it) }
                if (item.hintColor != 0) MXSkinResource.getColorStateList(context, item.hintColor)?.let { view.setHintTextColor(it) }
            }
            if (view is ImageView && item.src != 0) {
                view.setImageDrawable(MXSkinResource.getDrawable(context, item.src))
            }
        } catch (e: Exception) {
            MXSkinUtils.log("skin apply failed: $e")
        }
    }

    override fun onSkinChange() {
        // Entries whose view was collected are dropped first; the loop then runs over a snapshot
        // copy.
        views.removeAll { it.ref.get() == null }
        views.toList().forEach { apply(it) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            MXSkinObserver.deleteObserver(this)
            views.clear()
            source.lifecycle.removeObserver(this)
        } else {
            MXSkinObserver.addObserver(this)
        }
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
