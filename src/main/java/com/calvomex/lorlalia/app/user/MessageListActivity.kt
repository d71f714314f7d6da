package com.calvomex.lorlalia.app.user

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.databinding.ActivityMessageListBinding
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import unnamed.ActivityLaunchBlock
import unnamed.BaseActivity
import unnamed.CallbackDispatcher
import unnamed.ClickDispatcher
import unnamed.MessageAdapter

class MessageListActivity : BaseActivity(true) {

    private val lazyBinding = lazy {
        ({ ActivityMessageListBinding.inflate(layoutInflater) }).invoke()
    }

    override val binding: ActivityMessageListBinding get() = lazyBinding.value

    val adapter: MessageAdapter by lazy {
        ({ MessageAdapter(this) }).invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lazyBinding.value.recycleView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        lazyBinding.value.recycleView.adapter = adapter
        val openMessage = CallbackDispatcher(this, 24)
        adapter.setItemClick { position, message -> openMessage.invoke(position, message) }
        lazyBinding.value.cancelBtn.setOnClickListener(ClickDispatcher(this, 25))
        // The list is read from the server, shown and kept in the local message box.
        scope.launch(start = CoroutineStart.ATOMIC) {
            ActivityLaunchBlock().loadMessageList(this@MessageListActivity)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
