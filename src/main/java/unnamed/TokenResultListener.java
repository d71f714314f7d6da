/*
 * Receives the security SDK's init result and stores its token in slot 0 of the shared array. It
 * then opens the condition variable so a waiting thread can proceed, even when the result is null.
 */
package unnamed;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class TokenResultListener implements APSecuritySdk.InitResultListener {
   public final String[] tokenHolder;
   public final ConditionVariable initDone;

   public TokenResultListener(String[] tokenHolder, ConditionVariable initDone) {
      this.tokenHolder = tokenHolder;
      this.initDone = initDone;
   }

   @Override
   public final void onResult(APSecuritySdk.TokenResult result) {
      if (result != null) {
         String apdidToken = result.apdidToken;
         this.tokenHolder[0] = apdidToken;
      }

      this.initDone.open();
   }
}
