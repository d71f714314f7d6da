/*
 * Turns the push agent's callback-based tag and alias calls into suspend functions: each one waits
 * on a CompletableDeferred that the callback completes. Every function returns at once, doing
 * nothing, while pushAgent is null. The aliases map keeps the last alias per type, so updateAlias
 * can skip calls that change nothing. syncTags reads the current tags through fetchTags, then adds
 * and removes only the difference.
 */
package unnamed

import com.mx.keyvalue.delegate.KVLongDelegate
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushAliasCallback
import com.umeng.message.tag.TagManager
import kotlinx.coroutines.CompletableDeferred

abstract class PushTagSync {
    /** 上次通知时间 */
    var lastNotifyTime: Long by KVLongDelegate(KeyValueUtils.keyValueStore, "key__push_notify_time")

    var pushAgent: PushAgent? = null

    /**
     * Maps an alias type to the alias last set through updateAlias.
     */
    val aliases = HashMap<String, String>()

    /** 获取标签 */
    suspend fun fetchTags(): List<String> {
        // 获取标签
        val agent = pushAgent ?: return emptyList()
        val completion = CompletableDeferred<List<String>?>()
        agent.tagManager.getTags(TagManager.TagListCallBack { _, tags -> completion.complete(tags) })
        // Suspends until the tag callback completes; without a list the result is empty.
        return completion.await() ?: emptyList()
    }

    /** 更新别名 */
    suspend fun updateAlias(type: String, alias: String) {
        // 更新别名
        val agent = pushAgent ?: return
        val oldAlias = aliases[type]
        // An unchanged alias causes no call to the agent.
        if (oldAlias == alias)  return

        val completion = CompletableDeferred<Unit>()

        if (alias.isBlank()) {
            agent.deleteAlias(oldAlias, type, UPushAliasCallback { ok, _ ->
                // The alias leaves the map only on success, but the wait ends either way.
                if (ok) aliases.remove(type)
                completion.complete(Unit)
            })
        } else {
            // 本地保存
            aliases[type] = alias

            // 上传
            agent.setAlias(alias, type, UPushAliasCallback { _, _ -> completion.complete(Unit) })
        }
        // Suspends until whichever callback above completes.
        completion.await()
    }

    open fun update() {}

    /** 上传标签 */
    suspend fun syncTags(tags: Array<String>) {
        // 上传标签
        val agent = pushAgent ?: return
        // The tags currently registered, as reported through fetchTags.
        val oldTags = fetchTags().toTypedArray()

        // 检查是否需要上传
        if (oldTags.isNotEmpty() &&
            tags.sortedArray().contentEquals(oldTags.sortedArray())) return

        // 上传标签
        if (tags.isNotEmpty()) {
            // 添加
            val diff = tags.subtract(oldTags.toSet()).toTypedArray()
            if (diff.isNotEmpty()) {
                val completion = CompletableDeferred<Unit>()
                agent.tagManager.addTags(TagManager.TCallBack { _, _ -> completion.complete(Unit) }, *diff)
                completion.await()
            }
            // 删除
            val drop = oldTags.subtract(tags.toSet()).toTypedArray()
            if (drop.isNotEmpty()) {
                val completion = CompletableDeferred<Unit>()
                agent.tagManager.deleteTags(TagManager.TCallBack { _, _ -> completion.complete(Unit) }, *drop)
                completion.await()
            }
        }
    }
}
