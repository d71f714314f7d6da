package unnamed

/**
 * Records that the app collected a kind of personal information ("车型信息", "文字记录",
 * "粗略位置"…) for the "collected information" list; the work runs on AppUtils2's background
 * thread (key "key_info_collect_type_<type>").
 */
object UserBehaviorLog {
    @JvmStatic
    fun log(type: String) = AppUtils2.startWorker(type)
}
