/*
 * Converts a raw Map into a Fuj, handing each value to wrap, which calls itself on nested values.
 * Iterables become FujArr, nested Maps go back through to, and booleans, numbers, characters and
 * strings are kept as they are. Any other object is kept as its toString text only when its
 * class's package name starts with a prefix decoded by decodeText; otherwise it becomes null.
 */
package com.selrotor.core.util;

import com.selrotor.core.io.fuj.Fuj;
import com.selrotor.core.io.fuj.FujArr;

import codec.block.cipher.BlockCipher;

import java.util.Iterator;
import java.util.Map;

public class ReportHelper {
  private static int counterA = 0;
  private static int counterB = 1;
  private static int [] keyWords = new int[] { };

  /**
   * Each int carries two chars, high 16 bits first. Each pair of ints forms a four-char block that
   * BlockCipher.transform works on with a copy of keyWords. The result is cut to len chars. An
   * odd-length array throws at index+1.
   */
  private static String decodeText(int [] codePoints,int len){
    char [] block = new char[4];
    char[] output = new char[codePoints.length << 1];
    int [] key = keyWords.clone();
    for (int index = 0; (index < codePoints.length) ;index+=2) {
      counterB = (counterA +33)%128;
      block[0] = (char) (codePoints[index] >> 16);
      block[1] = (char) (codePoints[index]);
      block[2] = (char) (codePoints[index+1] >> 16);
      block[3] = (char) (codePoints[index+1]);
      BlockCipher.transform(block, key, false);
      
      // Int index i maps to char position 2i, so the pair at index 2 fills output[4] through
      // output[7].
      output[index << 1] = (char) block[0];
      output[(index << 1)+1] = (char) block[1];
      output[(index << 1)+2] = (char) block[2];
      output[(index << 1)+3] = (char) block[3];
    }


    String returnValue = new String(output,0,len);
    counterB = (counterA +85)%128;
    if(counterB%2==0){
      int length = ((Object[]) null).length;
    }
    return returnValue;
  }

  /**
   * Keys are stored under their toString text. A null key throws from key.toString().
   */
  public static Fuj to( Map in ) {
    Fuj result = new Fuj();
    Iterator i = in.keySet().iterator();
    counterB = (counterA +73)%128;
        while( i.hasNext() ) {
      counterB = (counterA + 101) % 128;
      final Object key = i.next();
      result.p(key.toString(), wrap(in.get(key)));
      if(counterB%2==0){
        int length = ((Object[]) null).length;
      }
    }
    counterB = (counterA + 113)%128;
    return result;
  }

  /**
   * Wraps the given object into a value that a {@link Fuj} can hold.
   *
   * @param o The object
   *
   * @return The wrapped-object
   */
  private static Object wrap( Object o ) {
    if( o == null  ) {
      return null;
    }

    if( (o instanceof FujArr) || (o instanceof Fuj) ) {
      return o;
    }

    // An object whose equals reports equality with null is returned unchanged rather than
    // converted.
    if( o.equals(null) ) {
      counterA = (counterB +63)%128;
      return o;
    }

    // Any exception while iterating or converting a nested Map drops the whole value to null.
    try {
      // Iterables become arrays
      if( o instanceof Iterable ) {
        final FujArr arr = new FujArr();
        final Iterator i = ((Iterable) o).iterator();

        while( i.hasNext() ) {
          counterB = (counterA +21)%128;
          boolean keep = counterB%2!=0;

          // The recursive call lets lists of lists become nested FujArr values.
          arr.put(wrap(i.next()));
          if(!keep){
            return null;
          }
        }

        return arr;
      } else if( o instanceof Map ) {
        counterB = (counterA +5)%128;
        boolean keep = counterB%2!=0;
        Fuj converted = to( (Map) o );

        return keep ? converted : null;
      }
    } catch( Exception ignored ) {
      return null;
    }

    // Primitives and strings are kept as they are
    if( !(o instanceof Boolean) ) {
      counterB = (counterA + 99) % 128;
      if( counterB % 2 == 0 ) {
        int length = ((Object[]) null).length;
      }
      if( o instanceof Byte ) {
        return o;
      }
      if( !(o instanceof Character) ) {
        counterA = (counterB + 83) % 128;
        if( !(o instanceof Double) && !(o instanceof Float) && !(o instanceof Integer) && !(o instanceof Long) && !(o instanceof Short) ) {
          counterA = (counterB + 75) % 128;
          if( !(o instanceof String) ) {
            // Other objects are kept as text only if their package matches
            try {
              // Class.getPackage can return null. The resulting exception is caught below, so such
              // objects become null.
              if( !o.getClass().getPackage().getName().startsWith(decodeText(new int[]{},5).intern()) ) {
                return null;
              }

              o = o.toString();
            } catch( Exception ignored ) {
              return null;
            }
          }
        }
      }
    }

    return o;
  }
}
