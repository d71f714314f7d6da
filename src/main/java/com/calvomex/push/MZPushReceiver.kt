package com.calvomex.push

import org.android.agoo.mezu.MeizuPushReceiver

/**
 * 自定义魅族通知栏receiver类
 */
class MZPushReceiver : MeizuPushReceiver()
