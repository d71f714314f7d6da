package unnamed

import com.mx.keyvalue.delegate.KVLongDelegate
import com.umeng.message.PushAgent

abstract class PushTagSync {
    /** 上次通知时间 */
    var lastNotifyTime: Long by KVLongDelegate(KeyValueUtils.keyValueStore!!, "key__push_notify_time")

    var pushAgent: PushAgent? = null

    val aliases = HashMap<String, String>()

    /** 获取标签 */
    suspend fun fetchTags(): List<String> {
        // 获取标签
        val agent = pushAgent ?: return emptyList()
        val holder = CallbackHolder()
        val completion = CompletionCallback()
        agent.tagManager.getTags(
            TagsCallback(holder, completion)
        )
        // Suspends until TagsCallback completes; if holder gets no list, the result is empty.
        completion.await(0)
        return holder.value as List<String>? ?: emptyList()
    }

    /** 更新别名 */
    suspend fun updateAlias(type: String, alias: String) {
        // 更新别名
        val agent = pushAgent ?: return
        val oldAlias = aliases[type]
        // The alias already stored for this type makes no remote call.
        if (oldAlias == alias)  return

        val completion = CompletionCallback()

        // A blank alias deletes the stored one for this type instead of setting a new one.
        if (alias.isBlank()) {
            agent.deleteAlias(oldAlias, type, TagAliasListener(this, type, completion))
        } else {
            // 本地保存
            aliases[type] = alias

            // 上传
            agent.setAlias(alias, type, TagResultCallback(completion, 2))
        }
        completion.await(0)
    }

    open fun update() {}

    /** 上传标签 */
    suspend fun syncTags(tags: Array<String>) {
        // 上传标签
        val agent = pushAgent ?: return
        val oldTags = fetchTags().toTypedArray()

        // 检查是否需要上传
        if (oldTags.isNotEmpty() &&
            tags.sortedArray().contentEquals(oldTags.sortedArray())) return

        // 上传标签
        if (tags.isNotEmpty()) {
            // 添加
            val diff = tags.subtract(oldTags.toSet()).toTypedArray()
            // Adds finish before deletes start; each step is awaited.
            if (diff.isNotEmpty()) {
                val completion = CompletionCallback()
                agent.tagManager.addTags(TagResultCallback(completion, 0), *diff)
                completion.await(0)
            }
            // 删除
            val drop = oldTags.subtract(tags.toSet()).toTypedArray()
            if (drop.isNotEmpty()) {
                val completion = CompletionCallback()
                agent.tagManager.deleteTags(TagResultCallback(completion, 1), *drop)
                completion.await(0)
            }
        }
    }
}
