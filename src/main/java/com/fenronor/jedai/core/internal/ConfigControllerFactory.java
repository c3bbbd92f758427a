/*
 * Dagger factory for the ConfigController binding. get pulls an SdkConfigController from its
 * provider, passes it through SingletonBindingModule.provideSource and checks the result with
 * Preconditions.checkNotNull, whose message text comes from unscrambleText. The static counter and
 * seed fields are shared by create, get and unscrambleText. Every call steps them modulo 128, and
 * their parity chooses between branches.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigControllerFactory implements Factory {
   private static int counter = 1;
   private final Provider<SdkConfigController> controllerProvider;
   private final SingletonBindingModule module;
   /**
    * XOR key mixed into every decoded character; only its low 16 bits survive the cast to char.
    */
   private static long key = -7822592743373658486L;
   private static int seed;

   private ConfigControllerFactory(SingletonBindingModule module, Provider<SdkConfigController> controllerProvider) {
      this.module = module;
      this.controllerProvider = controllerProvider;
   }

   /**
    * Only stores the module and provider; no controller is built until get is called.
    */
   public static ConfigControllerFactory create(SingletonBindingModule module, Provider<SdkConfigController> controllerProvider) {
      ConfigControllerFactory factory = new ConfigControllerFactory(module, controllerProvider);
      int step = seed + 39;
      counter = step % 128;
      if ((step % 2 == 0 ? 0 : 1) != 1) {
         try {
            int length = ((Object[]) null).length;
            return factory;
         } catch (Throwable e) {
            throw e;
         }
      }
      return factory;
   }

   /**
    * Builds a controller on each call by asking the provider first and the module second. Both
    * branches build the controller the same way.
    */
   @Override
   public final Object get() {
      int step = seed + 115;
      counter = step % 128;
      ConfigController controller;
      if ((step % 2 == 0 ? 1 : 0) != 0) {
         controller = Preconditions.checkNotNull(this.module.provideSource(this.controllerProvider.get()),
               unscrambleText("").intern());
         try {
            ((ConfigControllerFactory) null).superHashCode();
         } catch (Throwable e) {
            throw e;
         }
      } else {
         controller = Preconditions.checkNotNull(this.module.provideSource(this.controllerProvider.get()),
               unscrambleText("").intern());
      }
      return controller;
   }

   // Decodes a string whose first char is the key for the remaining chars.
   private static String unscrambleText(String text) {
      Object source = text;
      int step = counter + 11;
      seed = step % 128;
      int parity = step % 2;
      int index = 1;
      convert: {
         if (parity != 0) {
            int marker;
            try {
               ((ConfigControllerFactory) null).superHashCode();
               marker = text != null ? 57 : 68;
            } catch (Throwable e) {
               throw e;
            }
            if (marker != 57) {
               break convert;
            }
         } else if ((text != null ? 1 : 0) == 0) {
            break convert;
         }
         source = text.toCharArray();
         int nextStep = counter + 81;
         seed = nextStep % 128;
         int nextParity = nextStep % 2;
      }
      char[] chars = (char[]) source;
      char first = chars[0];
      // The first char acts as the key and is not copied, so the result is one char shorter than
      // the input.
      char[] result = new char[chars.length - 1];
      while (index < chars.length) {
         int loopStep = seed + 67;
         counter = loopStep % 128;
         if (loopStep % 2 == 0) {
            result[index % 0] = (char) (int) (chars[index] ^ index << first ^ key);
            index += 122;
            continue;
         }
         // Output char index-1 is input char index XORed with index times the key char and with
         // key; e.g. key char 2 at index 3 gives a mask of 6 before key is applied.
         result[index - 1] = (char) (int) (chars[index] ^ index * first ^ key);
         index++;
      }
      return new String(result);
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
