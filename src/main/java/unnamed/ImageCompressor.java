/*
 * Runs one of two bitmap jobs as a Kotlin suspend lambda, picked by a mode byte fixed at
 * construction: JPEG encoding into a byte array (mode 0) or width scaling (any other mode). invoke
 * builds a fresh instance for the given continuation through create, which keeps the bitmap and
 * maps mode 0 to 0 and every other mode to 1. invoke then runs invokeSuspend on that instance with
 * Unit. Neither body suspends, so the result comes straight back from invokeSuspend.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.functions.Function2;

public final class ImageCompressor extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final byte mode;
    public final Bitmap bitmap;

    public ImageCompressor(Bitmap bitmap, kotlin.coroutines.Continuation continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.bitmap = bitmap;
    }

    // Mode 0 encodes the bitmap as a JPEG of about 30 KB at most; mode 1 scales a bitmap no wider than 720 px to that width.
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                Bitmap bitmap = this.bitmap;
                // Bitmaps 720 px wide or wider are resized to exactly 720 by 1280, whatever their
                // original height; narrower ones are encoded at their own size.
                if (bitmap.getWidth() >= 720) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, 720, 1280, true);
                }
                ByteArrayOutputStream baostream = new ByteArrayOutputStream();
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baostream);
                    int quality = 100;
                    // Quality drops by 5 from 100 while the output exceeds 30 KB, so it runs 100,
                    // 95, ..., 5, 0. The loop needs quality above 1 to continue, which makes 0 the
                    // last try, and that output is kept whatever its size.
                    while (baostream.size() / 1024.0f > 30.0f && quality > 1) {
                        quality -= 5;
                        baostream.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baostream);
                    }
                } catch (Exception e) {
                    // If encoding throws, partial output is discarded and a 60 by 60 copy at full
                    // quality is encoded instead; if that also throws, the empty stream gives an
                    // empty array.
                    baostream.reset();
                    try {
                        Bitmap.createScaledBitmap(bitmap, 60, 60, true).compress(Bitmap.CompressFormat.JPEG, 100, baostream);
                    } catch (Exception unused) {
                    }
                    e.printStackTrace();
                }
                return baostream.toByteArray();

            default:
                kotlin.ResultKt.throwOnFailure(obj);
                Bitmap bitmap2 = this.bitmap;
                // A 360 px wide bitmap gives scale 2.0 and comes back 720 px wide and twice as
                // tall; a 1080 px bitmap gives about 0.67 and is returned unchanged.
                float scale = 720.0f / bitmap2.getWidth();
                if (!(scale < 1.0f)) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    Bitmap bitmapNew = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                    return bitmapNew;
                }
                return bitmap2;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                return new ImageCompressor(this.bitmap, continuation, (byte) 0);
            default:
                return new ImageCompressor(this.bitmap, continuation, (byte) 1);
        }
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((ImageCompressor) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((ImageCompressor) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }
}
