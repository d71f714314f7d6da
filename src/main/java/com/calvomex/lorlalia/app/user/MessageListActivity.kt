package com.calvomex.lorlalia.app.user

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.ActivityMessageListBinding
import unnamed.BaseActivity
import unnamed.CallbackDispatcher
import unnamed.ClickDispatcher
import unnamed.MessageAdapter
import unnamed.initAtomic

class MessageListActivity : BaseActivity(true) {

    private val lazyBinding = lazy {
        ({ ActivityMessageListBinding.inflate(layoutInflater) }).invoke()
    }

    override fun getBinding(): ViewBinding = lazyBinding.value

    val adapter: MessageAdapter by lazy {
        ({ MessageAdapter() }).invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lazyBinding.value.recycleView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        lazyBinding.value.recycleView.adapter = adapter
        adapter.setItemClick(CallbackDispatcher(this, 24))
        lazyBinding.value.cancelBtn.setOnClickListener(ClickDispatcher(this, 25))
        scope.initAtomic {
            val msgList = ArrayList<BRMessageObj>()
            // If BR returns null, nothing is fetched or marked, and the adapter gets an empty
            // list.
            BR(BRUser())?.apply {
                msgList.addAll(getAllMessage())
                // Every message with readAt of 0 or less is marked read by id as soon as the list
                // loads. This happens before the user opens any of them.
                fixReadStatus(*msgList.filter { it.readAt <= 0 }.map { it.id }.toTypedArray())
            }
            // Newest first, by createAt.
            msgList.sortByDescending { it.createAt }
            adapter.setData(msgList)
        }
    }
}
