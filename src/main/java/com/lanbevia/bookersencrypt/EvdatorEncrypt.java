package com.lanbevia.bookersencrypt;

import android.util.Pair;

public class EvdatorEncrypt {
  /**
   * AES를 이용하여 암호화를 한다. < @param data 암호화할 데이터 > < @return data 암호화된 데이터 >
   */
  public static native Pair<Integer, String> aesEncode(String data);

  static {
    System.loadLibrary("bookersencrypt");
  }
}
