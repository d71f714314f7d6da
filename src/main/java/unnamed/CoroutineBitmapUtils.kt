package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.UtilKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * (Still in unnamed/CoroutineBitmapUtilsCopies.kt, left out: decodeBitmapStream,
 * isLikelyToContainGainmap and copyToHardware need Glide's GlideBitmapFactory, ImageReader and
 * gainmap copier, which Glide 4.16 lacks or keeps package-private; findResumableCaller,
 * kotlinx's updateUndispatchedCompletion, which Kotlin code outside kotlinx can't reach.)
 */
abstract class CoroutineBitmapUtils {

    companion object {
        /** The context key the first copy's dispatcher base had: kotlinx's CoroutineDispatcher.Key. */
        @OptIn(ExperimentalStdlibApi::class)
        @JvmField
        val contextKey: CoroutineDispatcher.Key = CoroutineDispatcher.Key

        @JvmStatic
        fun generateIv(cipher: Cipher, s: String?): ByteArray {
            val random = SecureRandom()
            val blockSize = cipher.blockSize
            val text = if (TextUtils.isEmpty(s)) "${random.nextDouble()}" else s!!
            // text扩展成blockSize*2长度
            val ext = ByteArray(blockSize * 2)
            var extTemp: Byte
            // 生成iv
            val iv = ByteArray(blockSize)
            random.nextBytes(iv)
            for (i in 0 until blockSize * 2) {
                // 取相应位置的字符
                var index = i
                if (index >= text.length) {
                    index %= text.length
                }
                // 对应字符的ascii码
                extTemp = (text.codePointAt(index) and 127).toByte()
                ext[i] = extTemp
                if (i >= blockSize) {
                    ext[i] = (ext[0].toInt() and extTemp.toInt()).toByte()
                }
            }
            // 取后一半
            System.arraycopy(ext, blockSize, iv, 0, blockSize)
            return iv
        }

        /** kotlinx's ProducerScope.awaitClose: suspends until the channel closes, then runs block. */
        @JvmStatic
        suspend fun awaitClose2(gm: ProducerScope<*>, block: () -> Unit) = gm.awaitClose(block)

        /** kotlin-reflect's copyValueParameters: oldParams copied onto owner with newTypes. */
        @JvmStatic
        fun copyValueParameters(
            newTypes: ArrayList<KotlinType>,
            oldParams: Collection<ValueParameterDescriptor>,
            owner: CallableDescriptor
        ): List<ValueParameterDescriptor> = UtilKt.copyValueParameters(newTypes, oldParams, owner)

        /** kotlin-reflect's getParentJavaStaticClassScope: the static scope of td's nearest Java superclass. */
        @JvmStatic
        fun findOuterClassSource(td: ClassDescriptor): LazyJavaStaticClassScope? = UtilKt.getParentJavaStaticClassScope(td)

        /** kotlin-reflect's SpecialGenericSignatures method(): the name and JVM signature of os.fn(od)dd. */
        @JvmStatic
        fun createMemberRef(os: String, fn: String, od: String, dd: String): SpecialGenericSignatures.Companion.NameAndSignature =
            SpecialGenericSignatures.Companion.NameAndSignature(os, Name.identifier(fn), od, dd)

        /**
         * kotlinx's CoroutineContext.newCoroutineContext(addedContext): ts1 + ts2, with copyable
         * thread-context elements folded in (z, "a new coroutine", is only what
         * withDefaultDispatcher passed; it calls the real scope form itself).
         */
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun combineContexts(
            ts1: CoroutineContext,
            ts2: CoroutineContext,
            z: Boolean
        ): CoroutineContext = ts1.newCoroutineContext(ts2)

        @JvmStatic
        val instance: RemarkImageRepository
            get() = RemarkImageRepository.lazyInstance.value as RemarkImageRepository

        /** kotlin-reflect's KotlinType.isError: an error type, or a flexible type over one. */
        @JvmStatic
        fun KotlinType.hasJavaSourceOrigin(): Boolean = KotlinTypeKt.isError(this)

        @JvmStatic
        fun isErrorType(type: KotlinType): Boolean = KotlinTypeKt.isError(type)

        /** kotlinx's CoroutineScope.newCoroutineContext: the scope's context plus ts1, on Dispatchers.Default when it names no dispatcher. */
        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        fun withDefaultDispatcher(bt1: CoroutineScope, ts1: CoroutineContext): CoroutineContext =
            bt1.newCoroutineContext(ts1)

    }
}
