/*
 * Supplies a KeyValueStore for a Dagger-style Factory by passing the ExternalUserIdStore from the
 * injected provider to EnvironmentModule.provideClock. Instances come only from create. The get
 * method checks the result is non-null with Preconditions.checkNotNull. The static counters are
 * shared by every instance, and each create, get and decodeString call rewrites one of them,
 * choosing its branch by the parity of a sum.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleProvideFactory implements Factory {
	private static int counterA;
	private static int counterB = 1;
	private static long seed = -8422778109738825515L;
	private final EnvironmentModule module;
	private final Provider<ExternalUserIdStore> provider;

	private ModuleProvideFactory(EnvironmentModule module, Provider<ExternalUserIdStore> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * Adds 121 to counterB and stores the sum mod 128 in counterA. With counterB at its initial 1,
	 * the sum 122 is even, so the first branch returns.
	 */
	public static ModuleProvideFactory create(EnvironmentModule module, Provider<ExternalUserIdStore> provider) {
		int a = counterB + 121;
		counterA = a % 128;
		if (!((a % 2) != 0)) {
			return new ModuleProvideFactory(module, provider);
		} else {
			Object ret = null;
			ret.getClass();
			return new ModuleProvideFactory(module, provider);
		}
	}

	@Override
	public final Object get() {
		int a = counterA + 43;
		counterB = a % 128;
		if ((a % 2) != 0) {
			return Preconditions.checkNotNull(this.module.provideClock(this.provider.get()), (decodeString("").intern()));
		} else {
			KeyValueStore clock = Preconditions.checkNotNull(this.module.provideClock(this.provider.get()), (decodeString("").intern()));
			int zero = 28 / 0;
			return clock;
		}
	}

	private static String decodeString(String string) {
		char[] chars = null;
		int a = counterB + 25;
		counterA = a % 128;
		if (!((a % 2) != 0)) {
			chars = (string != null ? (string.toCharArray()) : string.toCharArray());
		} else {
			try {
				Object ret = null;
				ret.getClass();
				chars = (string != null ? (string.toCharArray()) : string.toCharArray());
			} catch (Throwable throwable) {
				try {
					throw throwable;
				} catch (Throwable ignore) {
					throw ignore;
				}
			}
		}
		// The first character is the per-string mask for the rest.
		char mask = chars[0];
		int index = 1;
		char[] decoded = new char[chars.length - 1];
		// When b is odd, each input character after the first is combined with its index, the mask
		// and seed, then written one slot lower, giving one character fewer than the input.
		while (index < chars.length) {
			int b = counterA + 105;
			counterB = b % 128;
			if (b % 2 == 0) {
				decoded[index << 0] = (char) ((chars[index] | index << mask) / seed);
				index += 19;
				continue;
			}
			decoded[index - 1] = (char) (chars[index] ^ index * mask ^ seed);
			index++;
		}
		return new String(decoded);
	}
}
