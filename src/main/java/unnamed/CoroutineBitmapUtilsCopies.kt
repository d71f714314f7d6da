/*
 * Groups standalone static helpers in one object: a producer-side wait for closing, and checks and
 * copies over type and parameter symbols. It also holds a bitmap decoder that routes gainmap
 * images through a software decode before making a hardware copy, and member-signature building.
 * The rest are a caller-frame walk over coroutine stack frames and coroutine-context merging that
 * falls back to Dispatchers.Default. Each helper works on its own arguments; the decoder alone
 * mutates one of them, and it puts that back before returning. Within the object,
 * decodeBitmapStream uses isLikelyToContainGainmap and copyToHardware, and withDefaultDispatcher
 * uses combineContexts.
 */
package unnamed

// Parts moved out of unnamed/CoroutineBitmapUtils.kt (this file stays on the left-out list):
// copies of library internals under scrambled names that nothing in the build calls.
// - The class itself stood for kotlinx's CoroutineDispatcher (`: HelperBase`, companion
//   `val contextKey = ContextKey(28)`, its AbstractCoroutineContextKey); HelperBase and
//   ContextKey are in the tree under no name; the real kotlinx class is used instead.
// - copyValueParameters, findOuterClassSource, createMemberRef: kotlin-reflect's
//   load.java.descriptors copyValueParameters / getParentJavaStaticClassScope and
//   SpecialGenericSignatures' private method() (CoroutineBitmapUtils now calls the real
//   copyValueParameters, getParentJavaStaticClassScope and NameAndSignature).
// - decodeBitmapStream, isLikelyToContainGainmap, copyToHardware: Glide's GlideBitmapFactory /
//   Downsampler internals (the real Glide does these).
// - findResumableCaller: kotlinx's internal updateUndispatchedCompletion (CoroutineBitmapUtils'
//   contextKey is now the real CoroutineDispatcher.Key).
// - combineContexts and withDefaultDispatcher as first written (kotlinx's internal foldCopies and
//   newCoroutineContext; now the real newCoroutineContext forms).
// - awaitClose2 and hasJavaSourceOrigin as first written (CoroutineBitmapUtils now calls the real
//   ProducerScope.awaitClose and KotlinType.isError).
object CoroutineBitmapUtilsCopies {
        @JvmStatic
        suspend fun awaitClose2(gm: RecordSource, block: () -> Unit): Any? {
            // The wait only works when the calling coroutine's own Job is the given producer;
            // otherwise an illegal state is reported and null is returned without running block.
            if (coroutineContext[Job] !== gm) {
                ErrorLogger.illegalState("awaitClose() can only be invoked from the producer context")
                return null
            }
            try {
                // This suspends until the producer's onClose callback resumes it, then returns
                // Unit.
                return suspendCancellableCoroutine<Unit> { cont ->
                    (gm as ProducingJob).onClose { cont.resume(Unit) }
                }
            } finally {
                // block runs whether the wait ends by closing, cancellation or an exception.
                block()
            }
        }

        @JvmStatic
        fun ItemType.hasJavaSourceOrigin(): Boolean {
            // This is true when the unwrapped type is a FailedType, or a RangeType whose delegate
            // is one.
            val xh1 = this.unwrap()
            val isOriginHaz = xh1 is FailedType
            return isOriginHaz || (xh1 is RangeType && xh1.delegate() is FailedType)
        }

        @JvmStatic
        fun copyValueParameters(
            newTypes: ArrayList<ItemType>,
            oldParams: Collection<ParamSymbol>,
            owner: CallableSymbol
        ): ArrayList<ParamSymbolImpl> {
            // Types pair with parameters by position, and zip stops at the shorter list, so extra
            // types or parameters are dropped.
            val zipped = newTypes.zip(oldParams)
            val result = ArrayList<ParamSymbolImpl>(zipped.size)
            for ((type, param) in zipped) {
                // This cast throws ClassCastException for any other parameter implementation.
                val impl = param as ParamSymbolImpl
                // The copy keeps the old parameter's index, annotations, name, flags and source.
                // It takes the new type and the new owner, and the second argument is null.
                result.add(
                    ParamSymbolImpl(
                        owner,
                        null,
                        impl.index,
                        param.annotations,
                        param.name,
                        type,
                        impl.declaresDefault(),
                        impl.isCrossinline,
                        impl.isNoinline,
                        if (impl.varargElementType != null) {
                            // An element type is recomputed from the new type only when the old
                            // parameter had a vararg element type.
                            SymbolUtils.moduleOf(owner).builtIns().arrayElementType(type)
                        } else {
                            null
                        },
                        param.source,
                    )
                )
            }
            return result
        }

        @JvmStatic
        fun decodeBitmapStream(stream: InputStream, options: BitmapFactory.Options, ch1: ImageSource): Bitmap? {
            // Only API level 34, with a hardware config requested and a gainmap likely, takes the
            // software-then-copy route; every other case decodes directly.
            if (Build.VERSION.SDK_INT == 34 && CoordinateConverter.isHardwareConfig(options) &&
                isLikelyToContainGainmap(ch1)
            ) {
                // This guards the precondition that the caller asked for HARDWARE, since the
                // finally block restores exactly that value.
                DeviceInfo.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE)
                // Decode in software first, then copy the result into a hardware bitmap
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                var bitmap: Bitmap? = null
                try {
                    bitmap = BitmapFactory.decodeStream(stream, null, options)
                    // A failed decode yields null here, and no copy is attempted.
                    return bitmap?.let { copyToHardware(it) }
                } finally {
                    // The software bitmap is recycled because only the hardware copy is returned.
                    // Restoring HARDWARE leaves the caller's options as they were passed in.
                    bitmap?.recycle()
                    options.inPreferredConfig = Bitmap.Config.HARDWARE
                }
            }
            return BitmapFactory.decodeStream(stream, null, options)
        }

        @JvmStatic
        fun findOuterClassSource(td: ClassSymbol): ClassStaticScope? {
            var found: ClassSymbol? = null
            // Any is skipped, and the loop stops at the first supertype whose classifier has kind
            // 1 or 3.
            for (type in td.defaultType().typeConstructor().supertypes()) {
                if (BuiltinTypes.isAny(type)) {
                    continue
                }
                val res = type.typeConstructor().classifier()
                if (SymbolUtils.hasKind(res, 1) || SymbolUtils.hasKind(res, 3)) {
                    found = res as ClassSymbol
                    break
                }
            }
            if (found == null) {
                return null
            }
            // If that class's static scope is not a ClassStaticScope, the search repeats on its
            // own supertypes. It ends with null once a class has no such supertype.
            return found.staticScope() as? ClassStaticScope ?: findOuterClassSource(found)
        }

        @JvmStatic
        fun isLikelyToContainGainmap(ch1: ImageSource): Boolean {
            try {
                val hasIt = ch1.likelyHasGainmap()
                // The result is logged only when the tag's verbose logging is enabled; either way
                // the same value is returned.
                if (Log.isLoggable("GlideBitmapFactory", 2)) {
                    Log.v("GlideBitmapFactory", "isLikelyToContainGainmap=$hasIt")
                    return hasIt
                }
                return hasIt
            } catch (e: IOException) {
                if (Log.isLoggable("GlideBitmapFactory", 2)) {
                    Log.v("GlideBitmapFactory", "isLikelyToContainGainmap failed", e)
                }
            }
            return false
        }

        @JvmStatic
        fun createMemberRef(os: String, fn: String, od: String, dd: String): NamedSignature {
            val id = Identifier.of(fn)
            // Worked example: owner "java/lang/String", name "length", parameters "" and return
            // "I" give "java/lang/String.length()I".
            val signature = "$fn($od)$dd"
            return NamedSignature(id, "$os.$signature")
        }

        @JvmStatic
        fun copyToHardware(bitmap: Bitmap): Bitmap {
            val gainmap = bitmap.gainmap
            if (gainmap != null) {
                // ALPHA_8 gainmap contents are converted before the copy, and the converted
                // gainmap replaces the one on the source bitmap.
                if (gainmap.gainmapContents.config == Bitmap.Config.ALPHA_8) {
                    bitmap.gainmap = GainmapConverter.convert(gainmap)
                }
            }
            // This returns a new, immutable hardware bitmap; the source stays with the caller, and
            // decodeBitmapStream recycles it.
            return bitmap.copy(Bitmap.Config.HARDWARE, false)
        }

        @JvmStatic
        fun findResumableCaller(js1: Continuation<*>, ts1: CoroutineContext, o: Any?): DirectCoroutine? {
            var r: DirectCoroutine? = null
            // The walk happens only when the continuation is a stack frame and the context holds a
            // MarkerElement; otherwise null is returned.
            if (js1 is CoroutineStackFrame && ts1[MarkerElement.key] != null) {
                // Walk up the caller frames until a dispatching coroutine is reached
                var frame: CoroutineStackFrame = js1
                // The walk stops at a DispatchingCoroutine or at the top of the chain; the first
                // DirectCoroutine found gets ts1 and o saved and is returned.
                while (frame !is DispatchingCoroutine) {
                    frame = frame.callerFrame ?: break
                    if (frame is DirectCoroutine) {
                        r = frame
                        break
                    }
                }
                r?.saveContext(ts1, o)
            }
            return r
        }

        @JvmStatic
        fun combineContexts(
            ts1: CoroutineContext,
            ts2: CoroutineContext,
            z: Boolean
        ): CoroutineContext {
            val origErr = ts2
            val hasErrSource = ts1.fold(false, UtilityLambda(10)) as Boolean
            val hasErrNew = ts2.fold(false, UtilityLambda(10)) as Boolean
            // With no element flagged by the first fold in either context, a plain plus is used,
            // so ts2 wins on duplicate keys.
            if (!hasErrSource && !hasErrNew) {
                val r = ts1 + ts2
                return r
            }
            val d = EmptyCoroutineContext
            val r =
                (
                    ts1.fold(
                        d,
                        UtilityLambda(11)
                    ) as CoroutineContext
                ) +
                    (
                        if (hasErrNew) {
                            // ts2 is refolded only when it has flagged elements; otherwise it is
                            // added as it was passed in.
                            ts2.fold(
                                d,
                                UtilityLambda(12)
                            ) as CoroutineContext
                        } else {
                            origErr
                        }
                    )

            return r
        }

        @JvmStatic
        fun withDefaultDispatcher(bt1: CoroutineScope, ts1: CoroutineContext): CoroutineContext {
            val r = combineContexts(bt1.coroutineContext, ts1, true)
            val default = Dispatchers.Default
            // Dispatchers.Default is added only when the merged context has no interceptor and is
            // not Default itself.
            return if (r !== default && r[ContinuationInterceptor] == null) r + default else r
        }


}
