package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.smartpoi.JedAISmartPoi;
import com.fenronor.jedai.core.smartpoi.SmartPoiAlgorithmType;

public final class AlgorithmFactory {
  private static long seed;

  private static char charTable[];

  private static int sequence;

  private static int counter;

  static {
    seed = 2646505564677797877L;
    counter = 1;
    charTable = new char[]{};
  }

  public static Checkable createAlgorithm(
      Context context,
      JedAIApi jedAIApiWrapper,
      RequestConfig requestConfig,
      JedAISmartPoi jedAISmartPoi,
      SmartPoiAlgorithmType algorithmType) {
    Checkable algorithm = null;
    switch (algorithmType) {
      case Algorithm_3: {
        algorithm = new PersonalPoiFinder(jedAIApiWrapper,
            requestConfig,
            jedAISmartPoi.getPersonalPoiManager());
        int step = counter + 119;
        sequence = step % 128;
        if (step % 2 != 0) {}
        break;
      }
      case Algorithm_4: {
        HomeWorkPoiUpdater updater = new HomeWorkPoiUpdater(context,
            jedAIApiWrapper,
            requestConfig,
            jedAISmartPoi.getPersonalPoiManager(),
            new HomeOfficeClusterCalculator(),
            new SystemClock());
        int step = counter + 85;
        sequence = step % 128;
        int parity = step % 2;
        algorithm = updater;
        break;
      }
      case Algorithm_6:
        algorithm = new PoiRequestBuilder(
            decodeString(
                92,
                '\u0000',
                0
            ).intern(), requestConfig);
        break;
      case Algorithm_7:
        algorithm = new SmartPoiRequestFactory(
            decodeString(
                135,
                '\u8165',
                92
            ).intern(), requestConfig);
        break;
      case Algorithm_11: {
        algorithm = new NearbyPoiRequest(
            decodeString(
                118,
                '\u822d',
                227
            ).intern(), requestConfig);
        int step = counter + 107;
        sequence = step % 128;
        if (step % 2 != 0) {}
        break;
      }
      case Algorithm_12: {
        AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo();
        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        RequestFactory requestFactory = new RequestFactory();
        algorithm = new JedAIAlgorithm(requestFactory,
            requestConfig,
            jedAIApiWrapper,
            context,
            deviceInfo,
            instance);
        break;
      }
      default:
        break;
    }

    return algorithm;
  }

  // Decodes an obfuscated string from the character table.
  private static String decodeString(int length, char key, int offset) {
    int step = counter + 83;
    sequence = step % 128;
    int parity = step % 2;
    char[] chars = new char[length];

    for (int index = 0; index < length; index++) {
      int loopStep = sequence + 101;
      counter = loopStep % 128;
      int loopParity = loopStep % 2;
      chars[index] = (char) (int) (charTable[offset + index] ^ index * seed ^ key);
    }

    return new String(chars);
  }
}
