/*
 * Dagger factory that builds a ValueSupplier by passing a SensorDataLogger from the provider to
 * SystemServiceModule.provideValueSupplier. Instances come only from create, and every get call
 * asks the provider and the module again, so any sharing of the result depends on them. A null
 * from the module becomes a NullPointerException whose message decode produces.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreFactory implements Factory<ValueSupplier> {
  private final SystemServiceModule module;
  private final Provider<SensorDataLogger> provider;
  private static int stateA = 1;
  private static int stateB = 0;
  /**
   * Mask XORed into every character decode produces.
   */
  private static long key = 437621912866430720L;

  private StoreFactory(SystemServiceModule module, Provider<SensorDataLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Stores both arguments as given, without checking them for null.
   */
  public static StoreFactory create(SystemServiceModule module, Provider<SensorDataLogger> provider) {
      StoreFactory storeFactory = new StoreFactory(module, provider);
      int i =  stateA+5;
      stateB = i%128;
      int ii = i%2;
    return storeFactory;
  }

  @Override
    public final ValueSupplier get() {
        ValueSupplier valueSupplier;
        int i = stateA + 73;
        stateB = i % 128;
        if ((i % 2) != 0) {
            valueSupplier = Preconditions.checkNotNull(module.provideValueSupplier(provider.get()), decode("").intern());
            ((StoreFactory) null).superHashCode();
        } else {
            // decode runs before checkNotNull, so the message is built on every call even when the
            // supplier is not null and is returned unchanged.
            valueSupplier = Preconditions.checkNotNull(module.provideValueSupplier(provider.get()), decode("").intern());
        }
        int i2 = stateB + 47;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        return valueSupplier;
    }

    // Decodes an obfuscated string; the first character is the seed.
    private static String decode(String input){
        char[] inputChar = input != null?input.toCharArray():null;
        char firstChar = inputChar[0];
        char[] outputChar = new char[inputChar.length-1];
        for(int i=1;i<inputChar.length;i++){
            // Output character i-1 is input character i XORed with i times the first character and
            // with key, keeping the low 16 bits; the first character itself is not copied.
            outputChar[i-1] =(char)(inputChar[i]^i*firstChar^key);
            int j = stateA+95;
            stateB = j%128;
            int k = j%2;
        }
        String output = new String(outputChar);
        int c = stateA+21;
        stateB = c%128;
        int s= c%2;
        return output;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
