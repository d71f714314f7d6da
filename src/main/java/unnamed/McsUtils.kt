/*
 * Static helpers in a companion object. They cover log wrappers gated by three mutable flags, a
 * broadcast that hands a BRMessage to XXReceiver, and coroutine flow helpers. They also include a
 * parser that splits an HTTP-style status line into protocol, code and message, and a supertype
 * walk over aa2 state. hasNotNullSupertype uses the deque and visited set held by aa2. It calls
 * aa.c() before the walk starts and aa.a() on each return after that point.
 */
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.service.XXReceiver
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.ProtocolException
import java.util.ArrayDeque
import okhttp3.Protocol
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

abstract class McsUtils {
    companion object {
        /**
         * Each log helper prints only while logEnabled and its own level flag are both true, so
         * clearing logEnabled silences all four.
         */
        @JvmStatic
        fun errorLog(string: String) {
            if (errorLogEnabled && logEnabled) Log.e("mcssdk---", "MCS-->$string")
        }

        @JvmStatic
        fun errorLogTag(tag: String, string: String) {
            if (errorLogEnabled && logEnabled) Log.e(tag, "MCS-->$string")
        }

        @JvmStatic
        fun debugLog(string: String) {
            if (debugLogEnabled && logEnabled) Log.d("mcssdk---", "MCS-->$string")
        }

        @JvmStatic
        fun debugLogTag(tag: String, string: String) {
            if (debugLogEnabled && logEnabled) Log.d(tag, "MCS-->$string")
        }

        @JvmStatic
        fun sendNotifyOpenBroadcast(bean: BRMessage) {
            val intent = Intent("com.calvomex.action.ACTION_NOTIFY_OPEN")
            // putExtra with a BRMessage compiles only because the type is Parcelable or
            // Serializable, so the whole object travels inside the Intent.
            intent.putExtra("NotificationBean", bean)
            // An explicit component sends the broadcast only to XXReceiver in the package that
            // CsptPkNavigator.v() reports, and not to every receiver of the action.
            intent.component = ComponentName(
                CsptPkNavigator.v().packageName, XXReceiver::class.java.name
            )
            CsptPkNavigator.v().sendBroadcast(intent)
        }

        /**
         * These are plain static fields for Java callers and are read on every log call, so a
         * change applies from the next call on.
         */
        @JvmField
        var errorLogEnabled: Boolean = true
        @JvmField
        var debugLogEnabled: Boolean = true
        @JvmField
        var logEnabled: Boolean = true

        /**
         * This only delegates to the kotlinx channelFlow builder and exposes it as a static
         * method.
         */
        @JvmStatic
        fun <T> channelFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> =
            kotlinx.coroutines.flow.channelFlow(block)

        /**
         * This works like ProducerScope.awaitClose but takes the scope as an argument: it suspends
         * until the channel of pi closes and then runs block.
         */
        @JvmStatic
        suspend fun awaitClose2(pi: ProducerScope<*>, block: () -> Unit) {
            // The current Job must be pi itself, so only the producer coroutine can wait; any
            // other caller gets an IllegalStateException.
            check(coroutineContext[Job] === pi) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // A channel accepts only one invokeOnClose handler, so a second registration on
                // the same pi throws.
                suspendCancellableCoroutine<Unit> { cont ->
                    pi.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // Because it sits in finally, block runs both on a normal close and when the
                // waiting coroutine is cancelled.
                block()
            }
        }

        @JvmStatic
        fun createState(
            skipK: Boolean,
            p2: yw0 = yw0.a
        ): aa2 {
            return aa2(
                skipK,
                true,
                px1.a,
                p2,
                zw0.a
            )
        }

        /**
         * The code starts at index 9 for HTTP/1.0 and HTTP/1.1, at 4 for ICY (read as HTTP_1_0)
         * and at 12 for SOURCETABLE (read as HTTP_1_1). Any other prefix throws ProtocolException.
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): yw1 {
            val codeStart: Int
            val protocol: Protocol

            if (statusLine.startsWith("HTTP/1.")) {
                // Checking a length of at least 9 first keeps statusLine[8] and statusLine[7] in
                // range; index 8 must be the space after the version.
                if (statusLine.length < 9 || statusLine[8] != ' ') { // Http 则必须有空格分隔
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                when (statusLine[7]) {
                    '0' -> {
                        codeStart = 9
                        protocol = Protocol.HTTP_1_0 // 状态行 HTTP 1.0
                    }
                    '1' -> {
                        codeStart = 9
                        protocol = Protocol.HTTP_1_1 // 状态行 HTTP 1.1
                    }
                    else -> {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                }
            } else if (statusLine.startsWith("ICY ")) {
                codeStart = 4
                protocol = Protocol.HTTP_1_0 // 状态行 ICY <code> <message>
            } else if (statusLine.startsWith("SOURCETABLE ")) {
                codeStart = 12
                protocol = Protocol.HTTP_1_1 // 状态行 SOURCETABLE <code> <message>
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // Three code characters are required, so "ICY 20" (length 6, needs 7) is rejected.
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // For "HTTP/1.1 200 OK", substring(9, 12) gives "200"; text that is not numeric, such
            // as "2x0", throws.
            val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
                ?: throw ProtocolException("Unexpected status line: $statusLine")

            // For "HTTP/1.1 200 OK" (length 15) there is a space at index 12, so the message is
            // "OK". "HTTP/1.1 200" gives an empty message, and "HTTP/1.1 2000" throws because
            // index 12 holds '0'.
            val message: String = when {
                statusLine.length <= codeStart + 3 -> "" // 没有响应短语？那就没有必要有空格
                statusLine[codeStart + 3] != ' ' ->
                    throw ProtocolException("Unexpected status line: $statusLine")
                else ->
                    statusLine.substring(codeStart + 4) // 空格分隔状态码和短语
            }

            return yw1(protocol, code, message)
        }

        /**
         * 从 type 出发按 supertypesPolicy 遍历超类型，遇到满足条件的类型时返回 true
         */
        @JvmStatic
        fun hasNotNullSupertype(aa: aa2, type: zx1, supertypesPolicy: mf0): Boolean {
            val j = z92.j
            val context: ib2 = aa.c

            // The start type is tested as R and not D, or o. If it passes, the method returns
            // before aa.c(), and so without the matching aa.a().
            if (context.R(type) && !context.D(type) || context.o(type)) {
                return true
            }

            aa.c()

            // push and pop work at the head while add appends at the tail, so supertypes are taken
            // in breadth-first order.
            val deque: ArrayDeque<zx1> = aa.f
            val visited: hz1 = aa.g

            deque.push(type)

            while (!deque.isEmpty()) {
                // Once visited.b exceeds 1000, error() throws an IllegalStateException that lists
                // every visited type.
                if (visited.b > 1000) {
                    error("Too many supertypes for type: $type. Supertypes = ${
                        visited.joinToString()
                    }")
                }

                val current = deque.pop()
                // Only a type for which visited.add returns true is expanded; a false result skips
                // it.
                if (visited.add(current)) {
                    // The caller's supertypesPolicy applies only when D(current) is false.
                    val policy = if (context.D(current)) j else supertypesPolicy

                    // 策略为 z92.j 时不再展开该类型的超类型
                    if (policy == j) continue

                    @Suppress("UNCHECKED_CAST")
                    for (supertype in context.U(context.w(current)) as Collection<xw0>) {
                        val next: zx1 = policy.N(aa, supertype)

                        if (context.R(next) && !context.D(next) || context.o(
                                next
                            )
                        ) {
                            aa.a()
                            return true
                        }
                        deque.add(next)
                    }
                }
            }

            aa.a()
            return false
        }

        /**
         * x(mf) being true wins first, then D(mf) gives false. Otherwise, when aa.b is set, X(mf)
         * runs for its effect before b0 decides on w(mf) and ca2.
         */
        @JvmStatic
        fun isSubtypeOf(
            aa: aa2, mf: zx1, ca2: ca2): Boolean = when {
            aa.c.x(mf) -> true
            aa.c.D(mf) -> false
            else -> {
                if (aa.b) {
                    aa.c.X(mf)
                }

                aa.c.b0(aa.c.w(mf), ca2) }
        }
    }
}
