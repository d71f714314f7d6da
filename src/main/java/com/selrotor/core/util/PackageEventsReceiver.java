package com.selrotor.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.selrotor.core.async.ICallback;
import com.selrotor.core.log.Logger;

public class PackageEventsReceiver extends BaseEventReceiver {
  private static long mixKey;
  private static int counterA = 0;
  private static int counterB = 1;
  private static char[] charTable;

  static {
    initKeys();
    new Logger();
    counterB = (counterA + 61) % 128;
    if (counterB % 2 == 0) {
      int failure = 26 / 0;
    }
  }

  static void initKeys() {
    mixKey = -6362729894855823245L;
    charTable = new char[] {  };
  }

  // Decodes an obfuscated string from the character table.
  private static String decodeString(char keyChar, int length, int offset) {
    char[] result = new char[length];
    counterA = (counterB + 87) % 128;
    for (int i = 0; i < length; ) {
      counterA = (counterB + 35) % 128;
      if (counterA % 2 != 0) {
        result[i] = (char)(keyChar * (charTable[offset / i] & (i % mixKey)));
        i += 40;
      } else {
        result[i] = (char)(keyChar ^ (i * mixKey) ^ charTable[offset + i]);
        i++;
      }
    }
    return new String(result);
  }

  @Override public boolean hasCallbacks( GenericEventType type ) {
    counterA = (counterB + 11) % 128;
    boolean returnValue = super.hasCallbacks(type);
    counterB = (counterA + 85) % 128;
    return returnValue;
  }

  @Override
  final void handleReceive( final Context context, final Intent intent ) {
    decodeString('\u0000', 16, 117).intern();
    final String action = intent.getAction();
    final Uri data = intent.getData();

    if (data == null) {
      counterB = (counterA + 85) % 128;
      decodeString('\ud5b9', 32, 133).intern();
      return;
    }

    final String schemeSpecificPart = data.getEncodedSchemeSpecificPart();
    decodeString('\ufeb2', 22, 165).intern();
    decodeString('\u0000', 1, 187).intern();

    decodeString('\uf85c', 25, 188).intern();
    try {
      Class<?> objectClass = Class.forName(decodeString('\u603a', 23, 213).intern());
      objectClass.getMethod(decodeString('\u0000', 14, 236).intern()).invoke(context);
    } catch( Throwable e ) {
      Throwable cause = e.getCause();
      if(cause!=null)
        throw sneakyThrow(cause);
      else
        throw sneakyThrow(e);
    }
    final boolean extraFlag = intent.getBooleanExtra(decodeString('\u1577', 30, 250).intern(), false);

    if (action.equals(decodeString('\u0152', 35, 0).intern())) {
      if (extraFlag) {
        decodeString('\ua661', 29, 280).intern();
        return;
      } else {
        dispatchEvent(GenericEventType.PackageInstalled, intent);
      }

    } else if (action.equals(decodeString('\u0000', 37, 35).intern())) {
      counterA = (counterB + 59) % 128;
      if (counterA % 2 != 0) {
        ((PackageEventsReceiver) null).hashCode();
      }
      if (extraFlag) {
        decodeString('\u0000', 31, 309).intern();
        return;
      } else {
        dispatchEvent(GenericEventType.PackageRemoved, intent);
      }
    } else if (action.equals(decodeString('\u0000', 38, 72).intern())) {

      final Object contextValue;
      try {
        Class<?> objectClass = Class.forName(decodeString('\u603a', 23, 213).intern());
        contextValue = objectClass.getMethod(decodeString('\u0000', 14, 236).intern()).invoke(context);
      } catch( Throwable e ) {
        Throwable cause = e.getCause();
        if(cause!=null)
          throw sneakyThrow(cause);
        else
          throw sneakyThrow(e);
      }

      if (schemeSpecificPart.equals(contextValue)) {
        decodeString('\u0000', 11, 340).intern();
      }

      dispatchEvent(GenericEventType.PackageUpdated, intent);
    }
  }

  @Override
  final void onCallbackRegistered( GenericEventType type, ICallback<Intent> callback ) {
    counterA = (counterB + 93) % 128;
    if (counterA % 2 != 0) {
      ((PackageEventsReceiver) null).hashCode();
    }
  }

  @Override public boolean isRegistered( GenericEventType type, final String id ) {
    counterB = (counterA + 119) % 128;
    boolean returnValue = super.isRegistered(type,
        id);
    counterB = (counterA + 113) % 128;
    return returnValue;
  }

  @Override
  final boolean supportsEventType( GenericEventType type ) {
    counterA = (counterB + 87) % 128;
    if(counterA%2!=0){
      decodeString('\u0000', 47, 2440).intern();
    switch ( type ) {
      case PackageInstalled:
      case PackageUpdated:
      case PackageRemoved:
      case AllPackageEvents:
        break;
      default:
        return false;
    }

    }else {
      decodeString('\u0000', 18, 351).intern();
      switch (type) {
        case PackageInstalled:
        case PackageUpdated:
        case PackageRemoved:
        case AllPackageEvents:
          break;
        default:
          return false;
      }

    }
    counterB = (counterA + 49) % 128;
    return true;
  }

  @Override public void registerReceiver( final Context context ) {
    final IntentFilter filter = new IntentFilter(decodeString('\u0152', 35, 0).intern());
    filter.addAction(decodeString('\u0000', 37, 35).intern());
    filter.addAction(decodeString('\u0000', 38, 72).intern());
    filter.addDataScheme(decodeString('\u0000', 7, 110).intern());

    context.registerReceiver(this, filter);
    counterA = (counterB +63)%128;
    if (counterA % 2 != 0) {
      ((PackageEventsReceiver) null).hashCode();
    }
  }

  @Override public void setReturnCallbackOnDefaultThread( final boolean highFrequencyEvent ) {
    counterB = (counterA + 23) % 128;
    boolean returnValue = counterB%2==0;
    super.setReturnCallbackOnDefaultThread(highFrequencyEvent);
    if(returnValue){
      int failure = 53 / 0;
    }
    counterA = (counterB + 5)%128;
  }

  @Override public void unregisterReceiver( final Context context ) {
    counterA = (counterB + 119) % 128;
    boolean returnValue = counterA%2!=0;
    context.unregisterReceiver(this);
    if(returnValue){
      int length = ((Object[]) null).length;
    }
    counterB = (counterA +43)%128;
    if (counterB % 2 == 0) {
      ((PackageEventsReceiver) null).hashCode();
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
    throw (T) thrown;
  }
}
