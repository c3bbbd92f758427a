/*
 * Supplies a Tracker by asking the ClusteringModule to build one from a ClusterAnalyzer, a
 * ClusterStore and a SqliteClusterStore, each drawn from its provider on every get call. If the
 * module returns null, Preconditions throws with a message that decryptString builds from the
 * static tables and XOR key. The static counters tick and tock are shared by all methods.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiFilterFactory implements Factory {
  private final ClusteringModule filter;

  private final Provider<ClusterAnalyzer> sourceProvider;

  private final Provider<ClusterStore> configProvider;

  private final Provider<SqliteClusterStore> dataProvider;

  private PoiFilterFactory(ClusteringModule filter,
      Provider<ClusterAnalyzer> sourceProvider, Provider<ClusterStore> configProvider,
      Provider<SqliteClusterStore> dataProvider) {
    this.filter = filter;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
  }

  private static int xorKey = -889685124;

  private static int tick;

  private static int tock = 1;

  private static short[] shortTable;

  private static byte[] byteTable = {};

  private static int offset = 1167406700;

  private static int shift = 122;

  public static PoiFilterFactory create(ClusteringModule filter,
      Provider<ClusterAnalyzer> sourceProvider, Provider<ClusterStore> configProvider,
      Provider<SqliteClusterStore> dataProvider) {
    PoiFilterFactory poiFilterFactory =  new PoiFilterFactory(filter, sourceProvider, configProvider,
        dataProvider);
    tock = (tick + 99) % 128;
    return poiFilterFactory;
  }

  /**
   * Each call asks the module for a new Tracker; nothing is cached here.
   */
  @Override public final Object get() {
    tock = (tick + 41) % 128;
    Tracker poiFilter =
        Preconditions.checkNotNull(
            filter.provideProcessor(sourceProvider.get(), configProvider.get(), dataProvider.get()),
            decryptString(-1167406700, (short) -67, 889685191, -123, (byte) -115).intern());
    int next = tock + 11;
    tick = next % 128;
    if (next % 2 != 0) {
      ((PoiFilterFactory) null).hashCode();
    }
    return poiFilter;
  }

  /**
   * Builds the text one char at a time, starting from initVect plus xorKey; the table is read
   * backwards from counter1.
   */
  private static String decryptString(int size, short param,
      int initVect, int length, byte rad) {
    StringBuilder builder = new StringBuilder();
    int count = length + shift;
    boolean fromTable = count == -1;
    if (fromTable) {
      tock = (tick + 59) % 128;
    }

    // The character count is read from the table when the given length is a marker
    if (fromTable) {
      int step = tock + 5;
      tick = step % 128;
      if (step % 2 != 0) {
        int nullLength = ((Object[]) null).length;
      }
      // With byteTable null, shortTable supplies the entries instead.
      if (byteTable == null) {
        count = (short) (shortTable[offset + size] + shift);
      } else {
        count = (byte) (byteTable[offset + size] + shift);
      }
    }

    // A count of zero or less gives an empty string.
    if (count > 0) {
      int counter1 = size + count - 2 + offset + (fromTable ? 1 : 0);
      // The char cast keeps only the low 16 bits, so the sum wraps.
      char xorIndex = (char) (initVect + xorKey);
      builder.append(xorIndex);
      for (int a = 1; a < count; a++) {
        int step = tick + 73;
        tock = step % 128;
        if (step % 2 == 0) {
          ((PoiFilterFactory) null).hashCode();
        }
        short delta;
        if (byteTable == null) {
          delta = (short) (shortTable[counter1] + param);
        } else {
          delta = (byte) (byteTable[counter1] + param);
        }
        counter1--;
        // Each later char is the previous one plus the table entry and param, XORed with rad.
        xorIndex += delta ^ rad;
        builder.append(xorIndex);
      }
    }
    return builder.toString();
  }
}
