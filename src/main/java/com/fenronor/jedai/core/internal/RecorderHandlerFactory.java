package com.fenronor.jedai.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.UnsupportedEncodingException;

import javax.inject.Provider;

/**
 * Factory class for {@link Handler}.
 */
public final class RecorderHandlerFactory
    implements Factory<Handler> {
  private final SystemServiceModule systemServiceModule;

  private final Provider<HandlerThread> threadProvider;

  private RecorderHandlerFactory(SystemServiceModule systemServiceModule,
      Provider<HandlerThread> threadProvider) {
    this.systemServiceModule = systemServiceModule;
    this.threadProvider = threadProvider;
  }

  @Override
  public Handler get() {
    int i = counter + 43;
    sequence = i % 128;
    Handler handler;
    int shift;
    if (i % 2 == 0) {
      handler = systemServiceModule.provideRecorderHandler(threadProvider.get());
      shift = 27;
    } else {
      handler = systemServiceModule.provideRecorderHandler(threadProvider.get());
      shift = 127;
    }
    Handler result = Preconditions.checkNotNull(handler, decode(null, null, shift, "").intern());
    int i2 = counter + 99;
    sequence = i2 % 128;
    return result;
  }

  public static RecorderHandlerFactory create(SystemServiceModule systemServiceModule,
      Provider<HandlerThread> threadProvider) {
    RecorderHandlerFactory factory = new RecorderHandlerFactory(systemServiceModule, threadProvider);
    int i = counter + 55;
    sequence = i % 128;
    if (i % 2 == 0) {
      int trap = ((Object[]) null).length;
    }
    return factory;
  }

  // Obfuscation state counters
  private static int sequence = 1;
  private static int counter;
  // Value subtracted from each table entry
  private static int bias = 127;
  // Selects the byte source, else the char or int source
  private static boolean useBytes = true;
  private static boolean useChars = true;

  // Looks up each source value, in reverse order, in the table
  private static String decode(String text, int[] indices, int shift, String encoded) {
    try {
      byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
      char[] chars = text != null ? text.toCharArray() : null;
      char[] source = table;
      int j = 0;
      if (useBytes) {
        int i = counter + 89;
        sequence = i % 128;
        int length = bytes.length;
        char[] res = new char[length];
        while (j < length) {
          int k = sequence + 71;
          counter = k % 128;
          if (k % 2 != 0) {
            res[j] = (char) (source[bytes[length * j] << shift] % bias);
            j += 61;
            continue;
          }
          res[j] = (char) (source[bytes[length - 1 - j] + shift] - bias);
          j++;
        }
        return new String(res);
      }
      if (!useChars) {
        int length = indices.length;
        char[] res = new char[length];
        for (; j < length; j++) {
          res[j] = (char) (source[indices[length - 1 - j] - shift] - bias);
        }
        return new String(res);
      }
      int length = chars.length;
      char[] res = new char[length];
      int i = sequence + 57;
      counter = i % 128;
      while (j < length) {
        int k = counter + 79;
        sequence = k % 128;
        if (k % 2 == 0) {
          res[j] = (char) (source[chars[length << j] / shift] / bias);
          j += 83;
          continue;
        }
        res[j] = (char) (source[chars[length - 1 - j] - shift] - bias);
        j++;
      }
      return new String(res);
    } catch (UnsupportedEncodingException e) {
      throw rethrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // String table
  private static char[] table = new char[] {};
}
