package com.fenronor.jedai.core.config;

import com.fenronor.jedai.core.internal.CharPermutation;
import com.fenronor.jedai.core.internal.BlowfishBlockCipher;
import com.fenronor.jedai.core.internal.CharTeaCipher;
import com.fenronor.jedai.core.internal.CharMixer;
import com.fenronor.jedai.core.internal.IntMath;
import com.fenronor.jedai.core.internal.JsonModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JedAISDKConfig extends JsonModel {

	static final String FENRONOR_DEFAULT_CONFIG = "";

	private FenronorDefaultConfig mFenronorDefaultConfig = new FenronorDefaultConfig();

	public FenronorDefaultConfig getFenronorDefaultConfig() {
		int step = stateA + 1;
		stateB = step % 128;
		int parity = step % 2;
		FenronorDefaultConfig config = this.mFenronorDefaultConfig;
		step = stateA + 67;
		stateB = step % 128;
		if (step % 2 != 0) {
			return config;
		}
		((JedAISDKConfig) null).superHashCode();
		return config;
	}

	@Override
	public Object toJSON() throws JSONException {
		JSONObject result = new JSONObject();
		result.put(decodeString((byte)124, 19, FENRONOR_DEFAULT_CONFIG).intern(), mFenronorDefaultConfig.toJSON());
		int step = stateA + 97;
		stateB = step % 128;
		if (step % 2 != 0) {
			return result;
		}
		((JedAISDKConfig) null).superHashCode();
		return result;
	}

	private static int stateA;
	private static int stateB = 1;
	private static char mask = '\u0004';
	private static char[] table = {};

	private static String decodeString(byte seed, int size, String input) {
		int step = stateB + 23;
		stateA = step % 128;
		int parity = step % 2;
		char[] enc = input != null ? input.toCharArray() : null;
		char[] tab = table;
		char msk = mask;
		char[] out = new char[size];
		if ((size % 2) != 0) {
			step = stateA + 3;
			stateB = step % 128;
			if ((step % 2) == 0) {
				size += 89;
				out[size] = (char) (enc[size] + seed);
			} else {
				size--;
				out[size] = (char) (enc[size] - seed);
			}
		}
		if (size > 1) {
			for (int iterator = 0; iterator < size; iterator += 2) {
				char enc1 = enc[iterator];
				int iterator1 = iterator + 1;
				char enc2 = enc[iterator1];
				if (enc1 == enc2) {
					out[iterator] = (char) (enc1 - seed);
					out[iterator1] = (char) (enc2 - seed);
				} else {
					int j1 = IntMath.divide(enc1, msk);
					int k1 = IntMath.remainder(enc1, msk);
					int j2 = IntMath.divide(enc2, msk);
					int k2 = IntMath.remainder(enc2, msk);
					if (k1 == k2) {
						step = stateB + 11;
						stateA = step % 128;
						parity = step % 2;
						int i1V2 = IntMath.wrapIndex(j1, msk);
						int i2V2 = IntMath.wrapIndex(j2, msk);
						int newE1V2 = IntMath.multiplyAdd(i1V2, k1, msk);
						int newE2V2 = IntMath.multiplyAdd(i2V2, k2, msk);
						out[iterator] = tab[newE1V2];
						out[iterator1] = tab[newE2V2];
					} else if (j1 == j2) {
						int i1 = IntMath.wrapIndex(k1, msk);
						int i2 = IntMath.wrapIndex(k2, msk);
						int newE1 = IntMath.multiplyAdd(j1, i1, msk);
						int newE2 = IntMath.multiplyAdd(j2, i2, msk);
						out[iterator] = tab[newE1];
						out[iterator1] = tab[newE2];
					} else {
						int newE1 = IntMath.multiplyAdd(j1, k2, msk);
						int newE2 = IntMath.multiplyAdd(j2, k1, msk);
						out[iterator] = tab[newE1];
						out[iterator1] = tab[newE2];
					}
				}
			}
		}
		return new String(out);
	}

	private int superHashCode() {
		return super.hashCode();
	}

	public static class FenronorDefaultConfig extends JsonModel {

		public Metadata metadata = new Metadata();
		private Operational operational = new Operational();
		public Triggers triggers = new Triggers();
		public Crash crash = new Crash();
		public ServerConfig serverConfig = new ServerConfig();

		public Operational getOperational() {
			int step = seqB + 73;
			seqA = step % 128;
			int parity = step % 2;
			Operational result = operational;
			step = seqB + 67;
			seqA = step % 128;
			parity = step % 2;
			return result;
		}

		@Override
		public Object toJSON() throws JSONException {
			JSONObject result = new JSONObject();
			result.put(decodeKey("").intern(), metadata.toJSON());
			result.put(decodeKey("").intern(), operational.toJSON());
			result.put(decodeKey("").intern(), triggers.toJSON());
			int step = seqB + 87;
			seqA = step % 128;
			int parity = step % 2;
			return result;
		}

		private static int seqA = 1;
		private static int seqB;
		private static char keyA = '\ud624';
		private static char keyB = '\u7f2a';
		private static char keyC = '\u2839';
		private static char keyD = '\uea9d';

		private static String decodeKey(String src) {
			char[] data = null;
			if (src != null) {
				int step = seqB + 113;
				seqA = step % 128;
				int parity = step % 2;
				data = src.toCharArray();
			}
			char[] out = new char[data.length];
			char[] el = new char[2];
			for (int i = 0; i < data.length; i += 2) {
				int seqE = seqA + 17;
				seqB = (seqE % 128);
				int seqF = seqE % 2;
				el[0] = data[i];
				el[1] = data[i + 1];
				CharTeaCipher.scramble(el, keyC, keyB, keyD, keyA);
				out[i] = el[0];
				out[i + 1] = el[1];
			}
			int length = out[0];
			return new String(out, 1, length);
		}

		public static final class Triggers extends JsonModel {

			public TriggerSettings settings = new TriggerSettings();
			public TriggerBounds bounds = new TriggerBounds();
			public TriggerSwitch toggle = new TriggerSwitch();

			@Override
			public final Object toJSON() throws JSONException {
				JSONObject result = new JSONObject();
				result.put(decodeKey(3, '\0', 0).intern(), settings.toJSON());
				result.put(decodeKey(6, '\0', 3).intern(), bounds.toJSON());
				result.put(decodeKey(11, '\0', 9).intern(), toggle.toJSON());
				int step = stateA + 21;
				stateB = step % 128;
				int parity = step % 2;
				return result;
			}

			private static int stateA = 1;
			private static long salt = -3521895828502768131L;
			private static int stateB;
			private static char[] pool = {};

			private static String decodeKey(int length, char mask, int offset) {
				char[] chars = new char[length];
				int index = 0;
				while (index < length) {
					int step = stateB + 49;
					stateA = step % 128;
					if (step % 2 == 0) {
						chars[index] = (char) (int) ((pool[offset >>> index] - (index + salt)) * mask);
						index += 100;
					} else {
						chars[index] = (char) (int) (pool[offset + index] ^ index * salt ^ mask);
						index++;
					}
					step = stateB + 13;
					stateA = step % 128;
					if (step % 2 == 0) {}
				}
				String result = new String(chars);
				int step = stateA + 89;
				stateB = step % 128;
				int parity = step % 2;
				return result;
			}

			public static final class TriggerSwitch extends JsonModel {

				public boolean enabled = false;

				public final boolean isEnabled() {
					int step = stateA + 9;
					stateB = step % 128;
					int parity = step % 2;
					boolean result = enabled;
					step = stateA + 93;
					stateB = step % 128;
					parity = step % 2;
					return result;
				}

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeName("").intern(), enabled);
					int step = stateB + 111;
					stateA = step % 128;
					if (step % 2 != 0) {
						return result;
					}
					int crash = 58 / 0;
					return result;
				}

				private static int stateB;
				private static int stateA = 1;
				private static long salt = -7154575393052565382L;

				private static String decodeName(String src) {
					char[] chars = null;
					int step = stateB + 29;
					stateA = step % 128;
					if (step % 2 == 0) {
						int crash = 4 / 0;
					}
					if (src != null) {
						chars = src.toCharArray();
						step = stateA + 31;
						stateB = step % 128;
						int parity = step % 2;
					}
					char head = chars[0];
					char[] out = new char[chars.length - 1];
					for (int i = 1; i < chars.length; i++) {
						out[i - 1] = (char) (int) (chars[i] ^ i * head ^ salt);
					}
					return new String(out);
				}
			}

			public static final class TriggerBounds extends JsonModel {

				public int level = 1;
				public int upper = 1080;
				public int lower = 600;

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeName("", 9, true, 273, 1).intern(), level);
					result.put(decodeName("", 12, false, 271, 10).intern(), upper);
					result.put(decodeName("", 8, true, 273, 6).intern(), lower);
					int step = stateA + 9;
					stateB = step % 128;
					int parity = step % 2;
					return result;
				}

				private static int base = 169;
				private static int stateB;
				private static int stateA = 1;

				private static String decodeName(String src, int size, boolean reverse, int offset, int rotation) {
					int step;
					int parity;
					char[] chars = null;
					if (src != null) {
						step = stateA + 33;
						stateB = step % 128;
						parity = step % 2;
						chars = src.toCharArray();
					}
					char[] out = new char[size];
					int index = 0;
					while (index < size) {
						step = stateB + 61;
						stateA = step % 128;
						if (step % 2 == 0) {
							out[index] = (char) (offset / chars[index]);
							out[index] <<= base;
							index += 64;
							continue;
						}
						out[index] = (char) (chars[index] + offset);
						out[index] -= base;
						index++;
					}
					if (rotation > 0) {
						char[] copy = new char[size];
						System.arraycopy(out, 0, copy, 0, size);
						int rest = size - rotation;
						System.arraycopy(copy, 0, out, rest, rotation);
						System.arraycopy(copy, rotation, out, 0, rest);
					}
					char[] result;
					if (reverse) {
						result = new char[size];
						int i = 0;
						while (i < size) {
							step = stateB + 83;
							stateA = step % 128;
							if (step % 2 == 0) {
								result[i] = out[(size << i) % 0];
								i += 25;
							} else {
								result[i] = out[size - i - 1];
								i++;
							}
							step = stateB + 31;
							stateA = step % 128;
							parity = step % 2;
						}
						step = stateB + 13;
						stateA = step % 128;
						parity = step % 2;
					} else {
						result = out;
					}
					return new String(result);
				}
			}

			public static final class TriggerSettings extends JsonModel {

				public boolean enabled = false;
				public String value = "";
				public int period = 2000;
				public int count = 10;
				public boolean allowed = true;

				public final boolean isEnabled() {
					int step = stateA + 23;
					stateB = step % 128;
					boolean result = enabled;
					if (step % 2 != 0) {
						int crash = 15 / 0;
					}
					step = stateB + 43;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				public final boolean isAllowed() {
					int step = stateA + 47;
					stateB = step % 128;
					boolean result = allowed;
					if (step % 2 != 0) {
						((TriggerSettings) null).superHashCode();
					}
					return result;
				}

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeLabel("").intern(), enabled);
					result.put(decodeLabel("").intern(), value);
					result.put(decodeLabel("").intern(), period);
					result.put(decodeLabel("").intern(), count);
					result.put(decodeLabel("").intern(), allowed);
					int step = stateA + 103;
					stateB = step % 128;
					int parity = step % 2;
					return result;
				}

				private static char keyB = '\uffd0';
				private static char keyD = '\u5667';
				private static int stateB;
				private static int stateA = 1;
				private static char keyA = '\u4ae4';
				private static char keyC = '\u8f28';

				private static String decodeLabel(String src) {
					int step = stateB + 53;
					stateA = step % 128;
					int parity = step % 2;
					char[] data = src != null ? src.toCharArray() : null;
					char[] out = new char[data.length];
					char[] el = new char[2];
					for (int i = 0; i < data.length; i += 2) {
						step = stateB + 95;
						stateA = step % 128;
						parity = step % 2;
						el[0] = data[i];
						el[1] = data[i + 1];
						CharTeaCipher.scramble(el, keyA, keyB, keyC, keyD);
						out[i] = el[0];
						out[i + 1] = el[1];
					}
					int length = out[0];
					return new String(out, 1, length);
				}

				private int superHashCode() {
					return super.hashCode();
				}
			}
		}

		public static class Operational extends JsonModel {

			public Capabilities capabilities = new Capabilities();
			public Identifiers identifiers = new Identifiers();
			public Connectivity connectivity = new Connectivity();
			public Sensors sensors = new Sensors();
			public Network network = new Network();
			public Telemetry telemetry = new Telemetry();
			private UserProfile userProfile = new UserProfile();
			public Blocklist blocklist = new Blocklist();
			private UserSchedule userSchedule = new UserSchedule();
			public InVehicle inVehicle = new InVehicle();
			public Library library = new Library();
			public PoiSettings poi = new PoiSettings();
			public ReportConfig reportConfig = new ReportConfig();
			public ReportSettings reportSettings = new ReportSettings();
			public Reporting reporting = new Reporting();
			public Reports reports = new Reports();
			public Ride ride = new Ride();
			public SamplingSettings sampling = new SamplingSettings();

			public UserProfile getUserProfile() {
				int step = stateA + 93;
				stateB = step % 128;
				int parity = step % 2;
				UserProfile profile = userProfile;
				step = stateA + 91;
				stateB = step % 128;
				parity = step % 2;
				return profile;
			}

			public UserSchedule getUserSchedule() {
				int step = stateB + 87;
				stateA = step % 128;
				UserSchedule schedule;
				if (step % 2 == 0) {
					schedule = userSchedule;
					int crash = 93 / 0;
				} else {
					schedule = userSchedule;
				}
				return schedule;
			}

			@Override
			public Object toJSON() throws JSONException {
				JSONObject result = new JSONObject();
				result.put(decodeTag(5, '\udc12', 0).intern(), capabilities.toJSON());
				result.put(decodeTag(7, '\0', 5).intern(), identifiers.toJSON());
				result.put(decodeTag(6, '\0', 12).intern(), connectivity.toJSON());
				result.put(decodeTag(9, '\0', 18).intern(), sensors.toJSON());
				result.put(decodeTag(19, '\0', 27).intern(), network.toJSON());
				result.put(decodeTag(9, '\ub0ea', 46).intern(), telemetry.toJSON());
				result.put(decodeTag(11, '\0', 55).intern(), userProfile.toJSON());
				result.put(decodeTag(13, '\ue5bc', 66).intern(), blocklist.toJSON());
				result.put(decodeTag(12, '\ua2f2', 79).intern(), userSchedule.toJSON());
				int step = stateB + 101;
				stateA = step % 128;
				int parity = step % 2;
				return result;
			}

			private static int stateA = 1;
			private static int stateB;
			private static long salt = 7240965086865612679L;
			private static char[] pool = {};

			private static String decodeTag(int length, char mask, int offset) {
				int step = stateB + 87;
				stateA = step % 128;
				char[] chars;
				int index;
				if (step % 2 == 0) {
					chars = new char[length];
					index = 1;
				} else {
					chars = new char[length];
					index = 0;
				}
				for (; index < length; index++) {
					step = stateB + 23;
					stateA = step % 128;
					int parity = step % 2;
					chars[index] = (char) (int) (pool[offset + index] ^ index * salt ^ mask);
				}
				return new String(chars);
			}

			public static class UserSchedule extends JsonModel {

				public boolean enabled = false;
				private Report report = new Report();

				public final boolean isEnabledFlag() {
					int step = stateB + 45;
					stateA = step % 128;
					int parity = step % 2;
					boolean result = enabled;
					step = stateA + 69;
					stateB = step % 128;
					if (step % 2 == 0) {
						return result;
					}
					int crash = 2 / 0;
					return result;
				}

				public Report getReport() {
					int step = stateA + 11;
					stateB = step % 128;
					int parity = step % 2;
					Report result = report;
					step = stateA + 47;
					stateB = step % 128;
					if (step % 2 != 0) {
						((UserSchedule) null).superHashCode();
					}
					return result;
				}

				@Override
				public Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeLabel("").intern(), enabled);
					result.put(decodeLabel("").intern(), report.toJSON());
					int step = stateB + 87;
					stateA = step % 128;
					if (step % 2 != 0) {
						return result;
					}
					int crash = ((Object[]) null).length;
					return result;
				}

				private static int stateB;
				private static int stateA = 1;
				private static long salt = 4017737892913006339L;

				private static String decodeLabel(String input) {
					char[] source = null;
					int step = stateA + 91;
					stateB = step % 128;
					int parity = step % 2;
					if (input != null) {
						step = stateB + 39;
						stateA = step % 128;
						parity = step % 2;
						source = input.toCharArray();
					}
					char[] charArray = CharPermutation.permute(salt, source);
					int i = 4;
					while (i < charArray.length) {
						charArray[i] = (char) (int) (charArray[i] ^ charArray[i % 4] ^ (i - 4) * salt);
						i++;
					}
					return new String(charArray, 4, charArray.length - 4);
				}

				private int superHashCode() {
					return super.hashCode();
				}

				public static class Report extends JsonModel {

					public String url = "";
					public int priority = 1;
					public int timeoutMinutes = 240;
					public int interval = 1440;
					public boolean active = false;

					public String getUrl() {
						int step = stateB + 103;
						stateA = step % 128;
						String result;
						if (step % 2 != 0) {
							result = url;
						} else {
							result = url;
							((Report) null).superHashCode();
						}
						step = stateA + 97;
						stateB = step % 128;
						if (step % 2 == 0) {
							return result;
						}
						((Report) null).superHashCode();
						return result;
					}

					public int getInterval() {
						int step = stateA + 117;
						stateB = step % 128;
						int parity = step % 2;
						int result = interval;
						step = stateB + 79;
						stateA = step % 128;
						parity = step % 2;
						return result;
					}

					public boolean isActive() {
						int step = stateA + 29;
						stateB = step % 128;
						int parity = step % 2;
						boolean result = active;
						step = stateB + 45;
						stateA = step % 128;
						if (step % 2 != 0) {
							return result;
						}
						int crash = ((Object[]) null).length;
						return result;
					}

					@Override
					public Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeUrl("", '\ucb32', "", "", -145219944).intern(), url);
						result.put(decodeUrl("", '\0', "", "", -936924089).intern(), priority);
						result.put(decodeUrl("", '\0', "", "", 0).intern(), timeoutMinutes);
						result.put(decodeUrl("", '\0', "", "", 0).intern(), interval);
						result.put(decodeUrl("", '\u81bc', "", "", 0).intern(), active);
						int step = stateA + 125;
						stateB = step % 128;
						int parity = step % 2;
						return result;
					}

					private static int stateB;
					private static long salt;
					private static int stateA = 1;
					private static int seed;
					private static char key = '\u68cb';

					private static String decodeUrl(String data, char mask, String counterSource, String stateSource, int delta) {
						int step;
						int parity;
						char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
						char[] counterChars = null;
						if (counterSource != null) {
							step = stateA + 29;
							stateB = step % 128;
							parity = step % 2;
							counterChars = counterSource.toCharArray();
						}
						char[] dataChars = null;
						if (data != null) {
							step = stateB + 79;
							stateA = step % 128;
							parity = step % 2;
							dataChars = data.toCharArray();
						}
						char[] stateCopy = stateChars.clone();
						char[] counterCopy = counterChars.clone();
						stateCopy[0] = (char) (mask ^ stateCopy[0]);
						counterCopy[2] += (char) delta;
						int length = dataChars.length;
						char[] out = new char[length];
						for (int j = 0; j < length; j++) {
							step = stateB + 33;
							stateA = step % 128;
							parity = step % 2;
							CharMixer.mixStep(stateCopy, counterCopy, j);
							out[j] = (char) (int) (dataChars[j] ^ stateCopy[(j + 3) % 4] ^ salt ^ seed ^ key);
						}
						String result = new String(out);
						step = stateB + 9;
						stateA = step % 128;
						parity = step % 2;
						return result;
					}

					private int superHashCode() {
						return super.hashCode();
					}
				}
			}

			public static final class Blocklist extends JsonModel {

				public boolean paused = false;
				public Frequency notification = new Frequency();
				public Set<String> blockedNames = new HashSet<>();

				public final boolean isEnabled() {
					int step = stateA + 97;
					stateB = step % 128;
					int parity = step % 2;
					boolean result = paused;
					step = stateA + 33;
					stateB = step % 128;
					if (step % 2 != 0) {
						int crash = 98 / 0;
					}
					return result;
				}

				@Override
				public final Object toJSON() throws JSONException {
					JSONArray names = new JSONArray();
					Iterator<String> iterator = blockedNames.iterator();
					int step = stateB + 53;
					stateA = step % 128;
					int parity = step % 2;
					while (iterator.hasNext()) {
						step = stateB + 125;
						stateA = step % 128;
						if (step % 2 == 0) {
							names.put(iterator.next());
							int crash = 41 / 0;
							continue;
						}
						names.put(iterator.next());
					}
					JSONObject result = new JSONObject();
					result.put(decodeTag(6, '\u62bd', 0).intern(), paused);
					result.put(decodeTag(6, '\0', 6).intern(), notification.toJSON());
					result.put(decodeTag(24, '\0', 12).intern(), names);
					step = stateB + 69;
					stateA = step % 128;
					parity = step % 2;
					return result;
				}

				private static int stateB;
				private static int stateA = 1;
				private static long salt = 695183953885040755L;
				private static char[] pool = {};

				private static String decodeTag(int length, char mask, int offset) {
					int step = stateA + 89;
					stateB = step % 128;
					char[] chars;
					int index;
					if (step % 2 == 0) {
						chars = new char[length];
						index = 0;
					} else {
						chars = new char[length];
						index = 1;
					}
					for (; index < length; index++) {
						chars[index] = (char) (int) (pool[offset + index] ^ index * salt ^ mask);
					}
					String result = new String(chars);
					step = stateB + 11;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				public static final class Frequency extends JsonModel {

					public String url = "";
					public int priority = 1;
					public int timeout = 240;
					public int interval = 1440;
					public boolean active = false;

					public final boolean isPaused() {
						int step = stateA + 77;
						stateB = step % 128;
						int parity = step % 2;
						boolean result = active;
						step = stateB + 9;
						stateA = step % 128;
						if (step % 2 != 0) {
							return result;
						}
						int crash = 37 / 0;
						return result;
					}

					@Override
					public final Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeLabel(3, '\u0e98', 0).intern(), url);
						result.put(decodeLabel(9, '\u2bb0', 3).intern(), priority);
						result.put(decodeLabel(12, '\0', 12).intern(), timeout);
						result.put(decodeLabel(8, '\0', 24).intern(), interval);
						result.put(decodeLabel(6, '\0', 32).intern(), active);
						int step = stateA + 49;
						stateB = step % 128;
						if (step % 2 != 0) {
							int crash = ((Object[]) null).length;
						}
						return result;
					}

					private static int stateB;
					private static int stateA = 1;
					private static long salt = 2933127910697615766L;
					private static char[] pool = {};

					private static String decodeLabel(int length, char mask, int offset) {
						int step = stateA + 79;
						stateB = step % 128;
						if (step % 2 != 0) {}
						char[] chars = new char[length];
						int index = 0;
						while (index < length) {
							step = stateB + 111;
							stateA = step % 128;
							if (step % 2 == 0) {
								chars[index] = (char) (int) ((pool[offset >>> index] + (index + salt)) * mask);
								index += 87;
								continue;
							}
							chars[index] = (char) (int) (pool[offset + index] ^ index * salt ^ mask);
							index++;
						}
						return new String(chars);
					}
				}
			}

			public static class UserProfile extends JsonModel {

				public boolean enabled = false;
				private Report report = new Report();
				private Set<String> activeProfiles = new HashSet<>();

				public final boolean isEnabled() {
					int step = stateB + 111;
					stateA = step % 128;
					int parity = step % 2;
					boolean result = enabled;
					step = stateA + 3;
					stateB = step % 128;
					if (step % 2 == 0) {
						return result;
					}
					int crash = 59 / 0;
					return result;
				}

				public Report getReport() {
					int step = stateB + 117;
					stateA = step % 128;
					Report result;
					if (step % 2 == 0) {
						result = report;
						int crash = 42 / 0;
					} else {
						result = report;
					}
					step = stateB + 63;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				public Set<String> getActiveProfiles() {
					int step = stateB + 31;
					stateA = step % 128;
					Set<String> result;
					if (step % 2 != 0) {
						result = activeProfiles;
					} else {
						result = activeProfiles;
						int crash = ((Object[]) null).length;
					}
					step = stateA + 81;
					stateB = step % 128;
					int parity = step % 2;
					return result;
				}

				@Override
				public Object toJSON() throws JSONException {
					JSONArray profiles = new JSONArray();
					Iterator<String> iterator = activeProfiles.iterator();
					while (iterator.hasNext()) {
						int step = stateB + 25;
						stateA = step % 128;
						int parity = step % 2;
						profiles.put(iterator.next());
						step = stateA + 55;
						stateB = step % 128;
						if (step % 2 != 0) {}
					}
					JSONObject result = new JSONObject();
					result.put(decodeName(true, null, new int[]{}).intern(), enabled);
					result.put(decodeName(true, "", new int[]{}).intern(), report.toJSON());
					result.put(decodeName(false, "", new int[]{}).intern(), profiles);
					return result;
				}

				private static int stateB;
				private static int stateA = 1;
				private static char[] pool = {};

				private static String decodeName(boolean reverse, String mask, int[] params) {
					try {
						byte[] bits = null;
						int step = stateB + 39;
						stateA = step % 128;
						if (step % 2 == 0) {
							int crash = ((Object[]) null).length;
						}
						if (mask != null) {
							bits = mask.getBytes("");
						}
						int start = params[0];
						int length = params[1];
						int shift = params[2];
						int rotation = params[3];
						char[] source = new char[length];
						System.arraycopy(pool, start, source, 0, length);
						char[] decoded;
						if (bits != null) {
							step = stateA + 19;
							stateB = step % 128;
							int index;
							char previous;
							if (step % 2 != 0) {
								decoded = new char[length];
								index = 1;
								previous = '\u0001';
							} else {
								decoded = new char[length];
								index = 0;
								previous = '\0';
							}
							for (; index < length; index++) {
								int next;
								if (bits[index] == 1) {
									decoded[index] = (char) ((source[index] << 1) + 1 - previous);
									next = stateA + 53;
								} else {
									decoded[index] = (char) ((source[index] << 1) - previous);
									next = stateA + 97;
								}
								stateB = next % 128;
								int parity = next % 2;
								previous = decoded[index];
							}
						} else {
							decoded = source;
						}
						if (rotation > 0) {
							char[] copy = new char[length];
							System.arraycopy(decoded, 0, copy, 0, length);
							int rest = length - rotation;
							System.arraycopy(copy, 0, decoded, rest, rotation);
							System.arraycopy(copy, rotation, decoded, 0, rest);
						}
						char[] result;
						if (reverse) {
							result = new char[length];
							step = stateA + 95;
							stateB = step % 128;
							if (step % 2 != 0) {}
							for (int i = 0; i < length; i++) {
								step = stateB + 15;
								stateA = step % 128;
								int parity = step % 2;
								result[i] = decoded[length - i - 1];
							}
						} else {
							result = decoded;
						}
						if (shift > 0) {
							step = stateA + 95;
							stateB = step % 128;
							int parity = step % 2;
							for (int i = 0; i < length; i++) {
								result[i] -= params[2];
							}
						}
						return new String(result);
					} catch (Throwable t) {
						throw sneakyThrow(t);
					}
				}

				private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
					throw (T) thrown;
				}

				public static class Report extends JsonModel {

					public String url = "";
					public int priority = 1;
					public int timeoutMinutes = 240;
					public int interval = 1440;
					public boolean active = false;

					public String getUrl() {
						int step = stateA + 103;
						stateB = step % 128;
						String result;
						if (step % 2 == 0) {
							result = url;
						} else {
							result = url;
							((Report) null).superHashCode();
						}
						return result;
					}

					public int getInterval() {
						int step = stateA + 81;
						stateB = step % 128;
						int result;
						if (step % 2 == 0) {
							result = interval;
						} else {
							result = interval;
							((Report) null).superHashCode();
						}
						step = stateB + 75;
						stateA = step % 128;
						int parity = step % 2;
						return result;
					}

					public boolean isActive() {
						int step = stateB + 27;
						stateA = step % 128;
						int parity = step % 2;
						boolean result = active;
						step = stateA + 59;
						stateB = step % 128;
						parity = step % 2;
						return result;
					}

					@Override
					public Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeLabel("").intern(), url);
						result.put(decodeLabel("").intern(), priority);
						result.put(decodeLabel("").intern(), timeoutMinutes);
						result.put(decodeLabel("").intern(), interval);
						result.put(decodeLabel("").intern(), active);
						int step = stateB + 125;
						stateA = step % 128;
						if (step % 2 == 0) {
							int crash = 74 / 0;
						}
						return result;
					}

					private static char keyD = '\ub150';
					private static char keyC = '\u1d63';
					private static int stateB;
					private static int stateA = 1;
					private static char keyA = '\uf851';
					private static char keyB = '\uc18c';

					private static String decodeLabel(String src) {
						char[] data = null;
						int step = stateA + 59;
						stateB = step % 128;
						int parity = step % 2;
						if (src != null) {
							step = stateB + 79;
							stateA = step % 128;
							parity = step % 2;
							data = src.toCharArray();
							step = stateA + 35;
							stateB = step % 128;
							parity = step % 2;
						}
						char[] out = new char[data.length];
						char[] el = new char[2];
						step = stateA + 1;
						stateB = step % 128;
						parity = step % 2;
						for (int i = 0; i < data.length; i += 2) {
							el[0] = data[i];
							el[1] = data[i + 1];
							CharTeaCipher.scramble(el, keyA, keyB, keyC, keyD);
							out[i] = el[0];
							out[i + 1] = el[1];
						}
						int length = out[0];
						return new String(out, 1, length);
					}

					private int superHashCode() {
						return super.hashCode();
					}
				}
			}

			public static final class Telemetry extends JsonModel {

				public Sampling sampling = new Sampling();
				public boolean enabled = true;
				public Window range = new Window();

				public final boolean isEnabled() {
					int step = stateB + 1;
					stateA = step % 128;
					boolean result = enabled;
					if (step % 2 == 0) {
						int crash = ((Object[]) null).length;
					}
					step = stateB + 21;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeTag("", '\u8696', "", "", 0).intern(), sampling.toJSON());
					result.put(decodeTag("", '\u8597', "", "", 0).intern(), enabled);
					result.put(decodeTag("", '\0', "", "", -1787431391).intern(), range.toJSON());
					int step = stateB + 81;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				private static int stateA = 1;
				private static char key;
				private static int seed;
				private static long salt = -5897524645624911027L;
				private static int stateB;

				private static String decodeTag(String data, char mask, String counterSource, String stateSource, int delta) {
					int step = stateB + 81;
					stateA = step % 128;
					int parity = step % 2;
					char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
					char[] counterChars = null;
					if (counterSource != null) {
						counterChars = counterSource.toCharArray();
						step = stateA + 81;
						stateB = step % 128;
						parity = step % 2;
					}
					char[] dataChars = null;
					if (data != null) {
						dataChars = data.toCharArray();
						step = stateA + 81;
						stateB = step % 128;
						parity = step % 2;
					}
					char[] stateCopy = stateChars.clone();
					char[] counterCopy = counterChars.clone();
					stateCopy[0] = (char) (mask ^ stateCopy[0]);
					counterCopy[2] += (char) delta;
					int length = dataChars.length;
					char[] out = new char[length];
					int j = 0;
					while (j < length) {
						step = stateB + 111;
						stateA = step % 128;
						if (step % 2 == 0) {
							CharMixer.mixStep(stateCopy, counterCopy, j);
							out[j] = (char) (int) ((dataChars[j] ^ stateCopy[j / 3 % 5] ^ salt) + seed & key);
							j += 0;
							continue;
						}
						CharMixer.mixStep(stateCopy, counterCopy, j);
						out[j] = (char) (int) (dataChars[j] ^ stateCopy[(j + 3) % 4] ^ salt ^ seed ^ key);
						j++;
					}
					return new String(out);
				}

				public static final class Window extends JsonModel {

					public int lowerBound = -1;
					public int upperBound = 0;
					public int minStep = -1;
					public int maxStep = 0;

					@Override
					public final Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeRange(7, '\uc895', 0).intern(), lowerBound);
						result.put(decodeRange(12, '\u8354', 7).intern(), upperBound);
						result.put(decodeRange(7, '\0', 19).intern(), minStep);
						result.put(decodeRange(12, '\u56a8', 26).intern(), maxStep);
						int step = stateA + 5;
						stateB = step % 128;
						int parity = step % 2;
						return result;
					}

					private static int stateA = 1;
					private static int stateB;
					private static long salt = -1644563303032828166L;
					private static char[] pool = {};

					private static String decodeRange(int length, char mask, int offset) {
						int step = stateA + 29;
						stateB = step % 128;
						int parity = step % 2;
						int index = 0;
						char[] chars = new char[length];
						while (index < length) {
							step = stateB + 105;
							stateA = step % 128;
							if (step % 2 != 0) {
								chars[index] = (char) (int) (pool[offset + index] ^ index * salt ^ mask);
								index++;
								continue;
							}
							chars[index] = (char) (int) ((pool[offset / index] + (index & salt)) % mask);
							index += 77;
						}
						String result = new String(chars);
						step = stateA + 65;
						stateB = step % 128;
						parity = step % 2;
						return result;
					}
				}

				public static final class Sampling extends JsonModel {

					public Interval interval = new Interval();
					public Consent consent = new Consent();

					@Override
					public final Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeHeader("").intern(), interval.toJSON());
						result.put(decodeHeader("").intern(), consent.toJSON());
						int step = stateA + 115;
						stateB = step % 128;
						if (step % 2 == 0) {
							return result;
						}
						int crash = ((Object[]) null).length;
						return result;
					}

					private static long salt = -8407604553315064981L;
					private static int stateA = 1;
					private static int stateB;

					private static String decodeHeader(String input) {
						int step = stateA + 35;
						stateB = step % 128;
						int parity = step % 2;
						char[] chars = input != null ? input.toCharArray() : null;
						char[] charArray = CharPermutation.permute(salt, chars);
						for (int i = 4; i < charArray.length; i++) {
							charArray[i] = (char) (int) (charArray[i] ^ charArray[i % 4] ^ (i - 4) * salt);
						}
						String result = new String(charArray, 4, charArray.length - 4);
						step = stateB + 103;
						stateA = step % 128;
						if (step % 2 == 0) {
							((Sampling) null).superHashCode();
						}
						return result;
					}

					public static final class Consent extends JsonModel {

						public boolean consented;
						public String consentText = "";

						public final boolean isConsented() {
							int step = stateA + 101;
							stateB = step % 128;
							boolean result;
							if (step % 2 != 0) {
								result = consented;
								((Consent) null).superHashCode();
							} else {
								result = consented;
							}
							return result;
						}

						@Override
						public final Object toJSON() throws JSONException {
							JSONObject result = new JSONObject();
							result.put(decodeId("").intern(), consentText);
							result.put(decodeId("").intern(), consented);
							int step = stateA + 65;
							stateB = step % 128;
							if (step % 2 == 0) {
								return result;
							}
							int crash = ((Object[]) null).length;
							return result;
						}

						private static long salt = 2677687482825510857L;
						private static int stateA = 1;
						private static int stateB;

						private static String decodeId(String input) {
							char[] chars = null;
							int step = stateB + 25;
							stateA = step % 128;
							if (step % 2 == 0) {
								int crash = ((Object[]) null).length;
							}
							if (input != null) {
								chars = input.toCharArray();
							}
							char[] charArray = CharPermutation.permute(salt, chars);
							step = stateB + 45;
							stateA = step % 128;
							if (step % 2 == 0) {}
							for (int i = 4; i < charArray.length; i++) {
								step = stateB + 75;
								stateA = step % 128;
								int parity = step % 2;
								charArray[i] = (char) (int) (charArray[i] ^ charArray[i % 4] ^ (i - 4) * salt);
							}
							return new String(charArray, 4, charArray.length - 4);
						}

						private int superHashCode() {
							return super.hashCode();
						}
					}

					public static final class Interval extends JsonModel {

						public boolean enabled;
						public String host = "";
						public int retries = 1;
						public int ttl = 240;
						public int maxSize = 1440;

						public final boolean isEnabled() {
							int step = stateB + 55;
							stateA = step % 128;
							int parity = step % 2;
							boolean result = enabled;
							step = stateA + 91;
							stateB = step % 128;
							parity = step % 2;
							return result;
						}

						@Override
						public final Object toJSON() throws JSONException {
							JSONObject result = new JSONObject();
							result.put(decodeName("").intern(), host);
							result.put(decodeName("").intern(), retries);
							result.put(decodeName("").intern(), ttl);
							result.put(decodeName("").intern(), maxSize);
							result.put(decodeName("").intern(), enabled);
							int step = stateA + 107;
							stateB = step % 128;
							if (step % 2 == 0) {
								return result;
							}
							int crash = ((Object[]) null).length;
							return result;
						}

						private static int stateA = 1;
						private static int stateB;
						private static long salt = -8221292249877378588L;

						private static String decodeName(String src) {
							int step = stateB + 3;
							stateA = step % 128;
							int parity = step % 2;
							char[] chars = src != null ? src.toCharArray() : null;
							char head = chars[0];
							char[] out = new char[chars.length - 1];
							int i = 1;
							while (i < chars.length) {
								out[i - 1] = (char) (int) (chars[i] ^ i * head ^ salt);
								i++;
							}
							String result = new String(out);
							step = stateB + 61;
							stateA = step % 128;
							if (step % 2 == 0) {
								int crash = ((Object[]) null).length;
							}
							return result;
						}
					}

					private int superHashCode() {
						return super.hashCode();
					}
				}
			}

			public static final class InVehicle extends Toggle {

				public Toggle detection = new Toggle();
			}

			public static final class Library {

				public Activities activities = new Activities();

				public static final class Activities {

					public Upload upload = new Upload();
				}

				public static final class Upload extends Toggle {

					public Set<Integer> activityTypes = new HashSet<>();
				}
			}

			public static final class PoiSettings extends Toggle {

				public Scan scan = new Scan();

				public static final class Scan {

					public Toggle visits = new Toggle();
				}
			}

			public static final class ReportConfig {

				public Set<String> sourceIds = new HashSet<>();
				public Target target = new Target();

				public static final class Target {

					public String name = "";
				}
			}

			public static final class ReportSettings {

				public Output output = new Output();
				public StreamSettings streamSettings = new StreamSettings();

				public static final class Output {

					public Format format = new Format();
				}

				public static final class Format {

					public String pattern = "";
				}

				public static final class StreamSettings {

					public HeaderSettings headerSettings = new HeaderSettings();
				}

				public static final class HeaderSettings {

					public String headerName = "";
				}
			}

			public static final class Reporting extends Toggle {

				public Toggle upload = new Toggle();
				public ReportFile file = new ReportFile();

				public static final class ReportFile {

					public Server server = new Server();
				}
			}

			public static final class Reports {

				public Server server = new Server();
				public Stream stream = new Stream();

				public static final class Stream {

					public StreamTarget settings = new StreamTarget();
				}

				public static final class StreamTarget {

					public String endpoint = "";
				}
			}

			public static final class Ride {

				public Stops stops = new Stops();

				public static final class Stops {

					public Toggle confirmed = new Toggle();
				}
			}

			public static final class SamplingSettings extends Toggle {

				public LocationSampling location = new LocationSampling();

				public static final class LocationSampling {

					public Tracking tracking = new Tracking();
					public Toggle visitUpdates = new Toggle();
				}

				public static final class Tracking {

					public boolean active = false;

					public final boolean isActive() {
						return active;
					}
				}
			}

			public static final class Network extends JsonModel {

				public boolean wifiEnabled = true;
				public Radio radio = new Radio();
				public boolean roaming = true;
				public Bounds bounds = new Bounds();
				public Servers servers = new Servers();

				public final boolean isWifiEnabled() {
					int step = stateB + 69;
					stateA = step % 128;
					int parity = step % 2;
					boolean result = wifiEnabled;
					step = stateA + 51;
					stateB = step % 128;
					if (step % 2 == 0) {
						return result;
					}
					int crash = 64 / 0;
					return result;
				}

				public final boolean isRoaming() {
					int step = stateB + 45;
					stateA = step % 128;
					int parity = step % 2;
					boolean result = roaming;
					step = stateB + 121;
					stateA = step % 128;
					parity = step % 2;
					return result;
				}

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeCode("", 6, true, 133, 4).intern(), wifiEnabled);
					result.put(decodeCode("", 6, true, 139, 3).intern(), radio.toJSON());
					result.put(decodeCode("", 6, true, 138, 2).intern(), roaming);
					result.put(decodeCode("", 11, false, 129, 9).intern(), bounds.toJSON());
					int step = stateB + 117;
					stateA = step % 128;
					if (step % 2 == 0) {
						int crash = ((Object[]) null).length;
					}
					return result;
				}

				private static int stateA = 1;
				private static int base = 33;
				private static int stateB;

				private static String decodeCode(String src, int size, boolean reverse, int offset, int shift) {
					char[] chars = null;
					int step = stateA + 119;
					stateB = step % 128;
					int parity = step % 2;
					if (parity != 0) {
						((Network) null).superHashCode();
					}
					if (src != null) {
						chars = src.toCharArray();
					}
					char[] out = new char[size];
					for (int i = 0; i < size; i++) {
						out[i] = (char) (chars[i] + offset);
						out[i] -= base;
					}
					if (shift > 0) {
						step = stateB + 91;
						stateA = step % 128;
						parity = step % 2;
						char[] copy = new char[size];
						System.arraycopy(out, 0, copy, 0, size);
						int rest = size - shift;
						System.arraycopy(copy, 0, out, rest, shift);
						System.arraycopy(copy, shift, out, 0, rest);
					}
					char[] result;
					if (reverse) {
						result = new char[size];
						for (int i = 0; i < size; i++) {
							step = stateB + 59;
							stateA = step % 128;
							parity = step % 2;
							result[i] = out[size - i - 1];
						}
					} else {
						result = out;
					}
					return new String(result);
				}

				public static final class Servers {

					public ReportingServer reporting = new ReportingServer();

					public static final class ReportingServer {

						public String baseUrl = "";
					}
				}

				public static final class Bounds extends JsonModel {

					public int minSignal = -1;
					public int minChannel = 0;
					public int maxSignal = -1;
					public int maxChannel = 0;

					@Override
					public final Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeSsid("").intern(), minSignal);
						result.put(decodeSsid("").intern(), minChannel);
						result.put(decodeSsid("").intern(), maxSignal);
						result.put(decodeSsid("").intern(), maxChannel);
						int step = stateB + 11;
						stateA = step % 128;
						int parity = step % 2;
						return result;
					}

					private static int stateA = 1;
					private static long salt = -5200049456409172417L;
					private static int stateB;

					private static String decodeSsid(String input) {
						int step = stateB + 91;
						stateA = step % 128;
						int parity = step % 2;
						char[] chars = input != null ? input.toCharArray() : null;
						char[] charArray = CharPermutation.permute(salt, chars);
						int i = 4;
						while (i < charArray.length) {
							charArray[i] = (char) (int) (charArray[i] ^ charArray[i % 4] ^ (i - 4) * salt);
							i++;
							step = stateA + 25;
							stateB = step % 128;
							parity = step % 2;
						}
						return new String(charArray, 4, charArray.length - 4);
					}
				}

				public static final class Radio extends JsonModel {

					public Throttle throttle = new Throttle();
					public Allowlist allowlist = new Allowlist();

					@Override
					public final Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeChannel("").intern(), throttle.toJSON());
						result.put(decodeChannel("").intern(), allowlist.toJSON());
						int step = stateA + 117;
						stateB = step % 128;
						if (step % 2 == 0) {
							return result;
						}
						int crash = ((Object[]) null).length;
						return result;
					}

					private static int stateB;
					private static int stateA = 1;
					private static long salt = -3026483920908192724L;

					private static String decodeChannel(String input) {
						int step = stateB + 41;
						stateA = step % 128;
						int parity = step % 2;
						char[] chars = input != null ? input.toCharArray() : null;
						char[] charArray = CharPermutation.permute(salt, chars);
						step = stateA + 81;
						stateB = step % 128;
						if (step % 2 != 0) {}
						for (int i = 4; i < charArray.length; i++) {
							step = stateA + 37;
							stateB = step % 128;
							parity = step % 2;
							charArray[i] = (char) (int) (charArray[i] ^ charArray[i % 4] ^ (i - 4) * salt);
						}
						return new String(charArray, 4, charArray.length - 4);
					}

					public static final class Allowlist extends JsonModel {

						public boolean active;
						public String label = "";
						public Set<Integer> ids = new HashSet<>();

						public final boolean isPreferred() {
							int step = stateB + 7;
							stateA = step % 128;
							int parity = step % 2;
							boolean result = active;
							step = stateA + 65;
							stateB = step % 128;
							parity = step % 2;
							return result;
						}

						@Override
						public final Object toJSON() throws JSONException {
							JSONArray idArray = new JSONArray();
							Iterator<Integer> iterator = ids.iterator();
							while (iterator.hasNext()) {
								int step = stateB + 1;
								stateA = step % 128;
								int parity = step % 2;
								idArray.put(iterator.next().intValue());
								step = stateB + 65;
								stateA = step % 128;
								parity = step % 2;
							}
							JSONObject result = new JSONObject();
							result.put(decodeTokens((byte)85, 3, "").intern(), label);
							result.put(decodeTokens((byte)51, 12, "").intern(), idArray);
							result.put(decodeTokens((byte)69, 6, "").intern(), active);
							int step = stateA + 95;
							stateB = step % 128;
							int parity = step % 2;
							return result;
						}

						private static int stateB;
						private static int stateA = 1;
						private static char[] table = {};
						private static char mask = '\u0004';

						private static String decodeTokens(byte input, int size, String key) {
							char[] encryptedData = key != null ? key.toCharArray() : null;
							char[] token = table;
							char delimiter = mask;
							char[] decryptedData = new char[size];
							if ((size % 2) != 0) {
								size--;
								decryptedData[size] = (char) (encryptedData[size] - input);
							}
							if (size > 1) {
								for (int i = 0; i < size; i += 2) {
									int step = stateA + 125;
									stateB = step % 128;
									char a;
									char b;
									if (step % 2 != 0) {
										a = encryptedData[i];
										b = encryptedData[i >> 1];
										if (a == b) {
											decryptedData[i] = (char) (a - input);
											decryptedData[i + 1] = (char) (b - input);
											continue;
										}
									} else {
										a = encryptedData[i];
										b = encryptedData[i + 1];
										if (a == b) {
											decryptedData[i] = (char) (a - input);
											decryptedData[i + 1] = (char) (b - input);
											continue;
										}
									}
									int magicA = IntMath.divide(a, delimiter);
									int offsetA = IntMath.remainder(a, delimiter);
									int magicB = IntMath.divide(b, delimiter);
									int offsetB = IntMath.remainder(b, delimiter);
									if (offsetA == offsetB) {
										int adjustA = IntMath.wrapIndex(magicA, delimiter);
										int adjustB = IntMath.wrapIndex(magicB, delimiter);
										int restoredA = IntMath.multiplyAdd(adjustA, offsetA, delimiter);
										int restoredB = IntMath.multiplyAdd(adjustB, offsetB, delimiter);
										decryptedData[i] = token[restoredA];
										decryptedData[i + 1] = token[restoredB];
									} else if (magicA != magicB) {
										int restoredA = IntMath.multiplyAdd(magicA, offsetB, delimiter);
										int restoredB = IntMath.multiplyAdd(magicB, offsetA, delimiter);
										decryptedData[i] = token[restoredA];
										decryptedData[i + 1] = token[restoredB];
									} else {
										step = stateA + 77;
										stateB = step % 128;
										int parity = step % 2;
										int adjustA = IntMath.wrapIndex(offsetA, delimiter);
										int adjustB = IntMath.wrapIndex(offsetB, delimiter);
										int restoredA = IntMath.multiplyAdd(magicA, adjustA, delimiter);
										int restoredB = IntMath.multiplyAdd(magicB, adjustB, delimiter);
										decryptedData[i] = token[restoredA];
										decryptedData[i + 1] = token[restoredB];
									}
								}
							}
							return new String(decryptedData);
						}
					}

					public static final class Throttle extends JsonModel {

						public boolean enabled;
						public String mode = "";
						public int burst = 1;
						public int windowSeconds = 240;
						public int cooldown = 1440;

						public final boolean isEnabled() {
							int step = stateB + 63;
							stateA = step % 128;
							boolean result;
							if (step % 2 != 0) {
								result = enabled;
							} else {
								result = enabled;
								int crash = 4 / 0;
							}
							step = stateA + 81;
							stateB = step % 128;
							if (step % 2 == 0) {
								return result;
							}
							int crash = ((Object[]) null).length;
							return result;
						}

						@Override
						public final Object toJSON() throws JSONException {
							JSONObject result = new JSONObject();
							result.put(decodeFlags("", 3, false, 239, 3).intern(), mode);
							result.put(decodeFlags("", 9, true, 241, 7).intern(), burst);
							result.put(decodeFlags("", 12, false, 239, 5).intern(), windowSeconds);
							result.put(decodeFlags("", 8, false, 241, 5).intern(), cooldown);
							result.put(decodeFlags("", 6, true, 237, 5).intern(), enabled);
							int step = stateB + 67;
							stateA = step % 128;
							if (step % 2 != 0) {
								return result;
							}
							int crash = ((Object[]) null).length;
							return result;
						}

						private static int stateA = 1;
						private static int base = 137;
						private static int stateB;

						private static String decodeFlags(String src, int size, boolean reverse, int offset, int shift) {
							int step;
							int parity;
							char[] chars = src != null ? src.toCharArray() : null;
							char[] out = new char[size];
							for (int i = 0; i < size; i++) {
								step = stateB + 53;
								stateA = step % 128;
								parity = step % 2;
								out[i] = (char) (chars[i] + offset);
								out[i] -= base;
							}
							if (shift > 0) {
								char[] copy = new char[size];
								System.arraycopy(out, 0, copy, 0, size);
								int rest = size - shift;
								System.arraycopy(copy, 0, out, rest, shift);
								System.arraycopy(copy, shift, out, 0, rest);
								step = stateB + 59;
								stateA = step % 128;
								parity = step % 2;
							}
							char[] result;
							if (reverse) {
								step = stateB + 37;
								stateA = step % 128;
								parity = step % 2;
								result = new char[size];
								for (int i = 0; i < size; i++) {
									result[i] = out[size - i - 1];
								}
							} else {
								result = out;
							}
							return new String(result);
						}
					}
				}

				private int superHashCode() {
					return super.hashCode();
				}
			}

			public static final class Sensors extends JsonModel {

				public boolean online = true;
				public Limits limits = new Limits();

				public final boolean isOnline() {
					int step = stateA + 57;
					stateB = step % 128;
					boolean result;
					if (step % 2 != 0) {
						result = online;
						((Sensors) null).superHashCode();
					} else {
						result = online;
					}
					step = stateA + 125;
					stateB = step % 128;
					int parity = step % 2;
					return result;
				}

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeLabel("").intern(), online);
					result.put(decodeLabel("").intern(), limits.toJSON());
					int step = stateB + 59;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				private static int stateA = 1;
				private static char keyA = '\u1bf5';
				private static char keyB = '\u1303';
				private static char keyC = '\u27c4';
				private static char keyD = '\ub2f6';
				private static int stateB;

				private static String decodeLabel(String src) {
					char[] data = null;
					int step = stateA + 43;
					stateB = step % 128;
					if (step % 2 != 0) {
						int crash = 25 / 0;
					}
					if (src != null) {
						step = stateA + 125;
						stateB = step % 128;
						int parity = step % 2;
						data = src.toCharArray();
					}
					char[] out = new char[data.length];
					char[] el = new char[2];
					for (int i = 0; i < data.length; i += 2) {
						int stateE = stateA + 101;
						stateB = (stateE % 128);
						int stateF = stateE % 2;
						el[0] = data[i];
						el[1] = data[i + 1];
						CharTeaCipher.scramble(el, keyC, keyB, keyD, keyA);
						out[i] = el[0];
						out[i + 1] = el[1];
					}
					int length = out[0];
					return new String(out, 1, length);
				}

				public static final class Limits extends JsonModel {

					public String url = "";
					public int priority = 1;
					public int timeout = 240;
					public int maxAge = 1440;
					public boolean trusted = false;

					public final boolean isTrusted() {
						int step = stateA + 7;
						stateB = step % 128;
						boolean result;
						if (step % 2 != 0) {
							result = trusted;
							int crash = ((Object[]) null).length;
						} else {
							result = trusted;
						}
						return result;
					}

					@Override
					public final Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeLimit("").intern(), url);
						result.put(decodeLimit("").intern(), priority);
						result.put(decodeLimit("").intern(), timeout);
						result.put(decodeLimit("").intern(), maxAge);
						result.put(decodeLimit("").intern(), trusted);
						int step = stateB + 43;
						stateA = step % 128;
						if (step % 2 != 0) {
							return result;
						}
						int crash = ((Object[]) null).length;
						return result;
					}

					private static int stateB;
					private static long salt = 1446827564570452292L;
					private static int stateA = 1;

					private static String decodeLimit(String input) {
						char[] chars = input != null ? input.toCharArray() : null;
						char[] charArray = CharPermutation.permute(salt, chars);
						int step = stateB + 11;
						stateA = step % 128;
						int parity = step % 2;
						int i = 4;
						while (i < charArray.length) {
							step = stateB + 51;
							stateA = step % 128;
							if (step % 2 == 0) {
								charArray[i] = (char) (int) (charArray[i] ^ charArray[i / 2] | i - 5 - salt);
								i += 94;
								continue;
							}
							charArray[i] = (char) (int) (charArray[i] ^ charArray[i % 4] ^ (i - 4) * salt);
							i++;
						}
						return new String(charArray, 4, charArray.length - 4);
					}
				}

				private int superHashCode() {
					return super.hashCode();
				}
			}

			public static final class Connectivity extends JsonModel {

				public boolean enabled = true;
				public int level = 50;
				public boolean monitoring = true;
				public ConnectivitySource source = new ConnectivitySource();
				public boolean reporting = true;
				public ConnectivityRange range = new ConnectivityRange();

				public final boolean isEnabled() {
					int step = stateB + 39;
					stateA = step % 128;
					int parity = step % 2;
					boolean result = enabled;
					step = stateA + 57;
					stateB = step % 128;
					if (step % 2 == 0) {
						return result;
					}
					int crash = 20 / 0;
					return result;
				}

				public final boolean isMonitoring() {
					int step = stateA + 37;
					stateB = step % 128;
					boolean result;
					if (step % 2 == 0) {
						result = monitoring;
					} else {
						result = monitoring;
						int crash = 99 / 0;
					}
					step = stateB + 5;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				public final boolean isReporting() {
					int step = stateA + 59;
					stateB = step % 128;
					int parity = step % 2;
					boolean result = reporting;
					step = stateA + 79;
					stateB = step % 128;
					parity = step % 2;
					return result;
				}

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeName(false, "", new int[]{}).intern(), enabled);
					result.put(decodeName(false, "", new int[]{}).intern(), level);
					result.put(decodeName(true, "", new int[]{}).intern(), monitoring);
					result.put(decodeName(true, "", new int[]{}).intern(), source.toJSON());
					result.put(decodeName(true, "", new int[]{}).intern(), reporting);
					result.put(decodeName(false, "", new int[]{}).intern(), range.toJSON());
					int step = stateB + 107;
					stateA = step % 128;
					if (step % 2 == 0) {
						int crash = 71 / 0;
					}
					return result;
				}

				private static int stateA = 1;
				private static int stateB;
				private static char[] pool = {};

				private static String decodeName(boolean reverse, String mask, int[] params) {
					try {
						int step = stateB + 41;
						stateA = step % 128;
						int parity = step % 2;
						byte[] bits = mask != null ? mask.getBytes("") : null;
						int index = 0;
						int start = params[0];
						int length = params[1];
						int shift = params[2];
						int rotation = params[3];
						char[] source = new char[length];
						System.arraycopy(pool, start, source, 0, length);
						char[] decoded;
						if (bits != null) {
							decoded = new char[length];
							char previous = '\0';
							for (int i = 0; i < length; i++) {
								if (bits[i] != 1) {
									decoded[i] = (char) ((source[i] << 1) - previous);
								} else {
									decoded[i] = (char) ((source[i] << 1) + 1 - previous);
								}
								previous = decoded[i];
							}
						} else {
							decoded = source;
						}
						if (rotation > 0) {
							step = stateB + 75;
							stateA = step % 128;
							parity = step % 2;
							char[] copy = new char[length];
							System.arraycopy(decoded, 0, copy, 0, length);
							int rest = length - rotation;
							System.arraycopy(copy, 0, decoded, rest, rotation);
							System.arraycopy(copy, rotation, decoded, 0, rest);
						}
						char[] result;
						if (reverse) {
							result = new char[length];
							for (int i = 0; i < length; i++) {
								result[i] = decoded[length - i - 1];
							}
							step = stateB + 63;
							stateA = step % 128;
							parity = step % 2;
						} else {
							result = decoded;
						}
						if (shift > 0) {
							while (index < length) {
								step = stateB + 39;
								stateA = step % 128;
								parity = step % 2;
								result[index] -= params[2];
								index++;
								step = stateB + 57;
								stateA = step % 128;
								parity = step % 2;
							}
						}
						return new String(result);
					} catch (Throwable t) {
						throw sneakyThrow(t);
					}
				}

				private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
					throw (T) thrown;
				}

				public static final class ConnectivityRange extends JsonModel {

					public int minValue = -1;
					public int minOffset = 0;
					public int maxValue = -1;
					public int maxOffset = 0;

					@Override
					public final Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeName(null, null, 127, "").intern(), minValue);
						result.put(decodeName(null, null, 127, "").intern(), minOffset);
						result.put(decodeName(null, null, 127, "").intern(), maxValue);
						result.put(decodeName(null, null, 127, "").intern(), maxOffset);
						int step = stateB + 7;
						stateA = step % 128;
						int parity = step % 2;
						return result;
					}

					private static int stateA = 1;
					private static int stateB;
					private static boolean useChars = true;
					private static int base = 75;
					private static char[] table = {};
					private static boolean useBytes = true;

					private static String decodeName(String chars, int[] codes, int offset, String bytes) {
						try {
							byte[] byteData = null;
							char[] charData = null;
							int step = stateB + 15;
							stateA = step % 128;
							int parity = step % 2;
							int index = 0;
							if (parity == 0) {
								((ConnectivityRange) null).superHashCode();
							}
							if (bytes != null) {
								byteData = bytes.getBytes("");
							}
							if (chars != null) {
								step = stateB + 69;
								stateA = step % 128;
								parity = step % 2;
								charData = chars.toCharArray();
							}
							char[] lookup = table;
							int subtract = base;
							if (useBytes) {
								step = stateA + 95;
								stateB = step % 128;
								parity = step % 2;
								int length = byteData.length;
								char[] out = new char[length];
								for (; index < length; index++) {
									out[index] = (char) (lookup[byteData[length - 1 - index] + offset] - subtract);
								}
								return new String(out);
							}
							if (useChars) {
								int length = charData.length;
								char[] out = new char[length];
								for (; index < length; index++) {
									out[index] = (char) (lookup[charData[length - 1 - index] - offset] - subtract);
								}
								return new String(out);
							}
							int length = codes.length;
							char[] out = new char[length];
							step = stateA + 87;
							stateB = step % 128;
							parity = step % 2;
							for (; index < length; index++) {
								step = stateB + 11;
								stateA = step % 128;
								parity = step % 2;
								out[index] = (char) (lookup[codes[length - 1 - index] - offset] - subtract);
							}
							return new String(out);
						} catch (Throwable t) {
							throw sneakyThrow(t);
						}
					}

					private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
						throw (T) thrown;
					}

					private int superHashCode() {
						return super.hashCode();
					}
				}

				public static final class ConnectivitySource extends JsonModel {

					public SourceReport report = new SourceReport();
					public SourceFilter filter = new SourceFilter();

					@Override
					public final Object toJSON() throws JSONException {
						JSONObject result = new JSONObject();
						result.put(decodeName(null, null, 127, "").intern(), report.toJSON());
						result.put(decodeName(null, null, 127, "").intern(), filter.toJSON());
						int step = stateA + 15;
						stateB = step % 128;
						int parity = step % 2;
						return result;
					}

					private static int stateB;
					private static int base = 79;
					private static boolean useChars = true;
					private static int stateA = 1;
					private static char[] table = {};
					private static boolean useBytes = true;

					private static String decodeName(String chars, int[] codes, int offset, String bytes) {
						try {
							byte[] byteData = bytes != null ? bytes.getBytes("") : null;
							char[] charData = chars != null ? chars.toCharArray() : null;
							char[] lookup = table;
							int subtract = base;
							boolean fromBytes = useBytes;
							int index = 0;
							if (fromBytes) {
								int length = byteData.length;
								char[] out = new char[length];
								for (; index < length; index++) {
									out[index] = (char) (lookup[byteData[length - 1 - index] + offset] - subtract);
								}
								return new String(out);
							}
							if (useChars) {
								int step = stateB + 11;
								stateA = step % 128;
								if (step % 2 == 0) {}
								int length = charData.length;
								char[] out = new char[length];
								for (; index < length; index++) {
									step = stateB + 123;
									stateA = step % 128;
									int parity = step % 2;
									out[index] = (char) (lookup[charData[length - 1 - index] - offset] - subtract);
								}
								return new String(out);
							}
							int length = codes.length;
							char[] out = new char[length];
							while (index < length) {
								out[index] = (char) (lookup[codes[length - 1 - index] - offset] - subtract);
								index++;
								int step = stateB + 79;
								stateA = step % 128;
								int parity = step % 2;
							}
							return new String(out);
						} catch (Throwable t) {
							throw sneakyThrow(t);
						}
					}

					private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
						throw (T) thrown;
					}

					public static final class SourceFilter extends JsonModel {

						public boolean enabled;
						public String pattern = "";

						public final boolean isEnabled() {
							int step = stateA + 107;
							stateB = step % 128;
							boolean result;
							if (step % 2 != 0) {
								result = enabled;
								((SourceFilter) null).superHashCode();
							} else {
								result = enabled;
							}
							step = stateA + 7;
							stateB = step % 128;
							int parity = step % 2;
							return result;
						}

						@Override
						public final Object toJSON() throws JSONException {
							JSONObject result = new JSONObject();
							result.put(decodeText("", '\ucfa8', "", "", 739393901).intern(), pattern);
							result.put(decodeText("", '\u7fa9', "", "", 0).intern(), enabled);
							int step = stateA + 15;
							stateB = step % 128;
							if (step % 2 == 0) {
								return result;
							}
							((SourceFilter) null).superHashCode();
							return result;
						}

						private static int stateB;
						private static int stateA = 1;
						private static int seed;
						private static char key;
						private static long salt = 2013106091947239912L;

						private static String decodeText(String data, char mask, String counterSource, String stateSource, int delta) {
							int step = stateB + 115;
							stateA = step % 128;
							int parity = step % 2;
							char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
							char[] counterChars = null;
							if (counterSource != null) {
								step = stateB + 61;
								stateA = step % 128;
								if (step % 2 == 0) {
									counterChars = counterSource.toCharArray();
									((SourceFilter) null).superHashCode();
								} else {
									counterChars = counterSource.toCharArray();
								}
								step = stateA + 7;
								stateB = step % 128;
								if (step % 2 != 0) {}
							}
							char[] dataChars = data != null ? data.toCharArray() : null;
							char[] stateCopy = stateChars.clone();
							char[] counterCopy = counterChars.clone();
							stateCopy[0] = (char) (mask ^ stateCopy[0]);
							counterCopy[2] += (char) delta;
							int length = dataChars.length;
							char[] out = new char[length];
							for (int j = 0; j < length; j++) {
								step = stateA + 23;
								stateB = step % 128;
								parity = step % 2;
								CharMixer.mixStep(stateCopy, counterCopy, j);
								out[j] = (char) (int) (dataChars[j] ^ stateCopy[(j + 3) % 4] ^ salt ^ seed ^ key);
							}
							return new String(out);
						}

						private int superHashCode() {
							return super.hashCode();
						}
					}

					public static final class SourceReport extends JsonModel {

						public boolean active;
						public String url = "";
						public int priority = 1;
						public int timeout = 240;
						public int interval = 1440;

						public final boolean isActive() {
							int step = stateB + 15;
							stateA = step % 128;
							boolean result;
							if (step % 2 == 0) {
								result = active;
								int crash = 56 / 0;
							} else {
								result = active;
							}
							step = stateB + 23;
							stateA = step % 128;
							int parity = step % 2;
							return result;
						}

						@Override
						public final Object toJSON() throws JSONException {
							JSONObject result = new JSONObject();
							result.put(decodeField("").intern(), url);
							result.put(decodeField("").intern(), priority);
							result.put(decodeField("").intern(), timeout);
							result.put(decodeField("").intern(), interval);
							result.put(decodeField("").intern(), active);
							int step = stateA + 3;
							stateB = step % 128;
							int parity = step % 2;
							return result;
						}

						private static int stateB;
						private static int stateA = 1;
						private static long salt = -975430892959829941L;

						private static String decodeField(String src) {
							char[] data = null;
							int step = stateB + 49;
							stateA = step % 128;
							if (step % 2 == 0) {
								int crash = ((Object[]) null).length;
							}
							if (src != null) {
								step = stateA + 115;
								stateB = step % 128;
								data = src.toCharArray();
								if (step % 2 != 0) {
									int crash = ((Object[]) null).length;
								}
							}
							char[] charArray = CharPermutation.permute(salt, data);
							int i = 4;
							while (i < charArray.length) {
								charArray[i] = (char) (int) (charArray[i] ^ charArray[i % 4] ^ (i - 4) * salt);
								i++;
								step = stateA + 39;
								stateB = step % 128;
								int parity = step % 2;
							}
							return new String(charArray, 4, charArray.length - 4);
						}
					}
				}
			}

			public static final class Identifiers extends JsonModel {

				public String wifiName = decodeIdentifier(null, null, 127, "").intern();
				public String macAddress = decodeIdentifier(null, null, 127, "").intern();

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeIdentifier(null, null, 127, "").intern(), wifiName);
					result.put(decodeIdentifier(null, null, 127, "").intern(), macAddress);
					int step = stateB + 117;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				private static int stateA = 1;
				private static boolean flagA = true;
				private static int limit = 150;
				private static int stateB;
				private static char[] pool = {};
				private static boolean flagB = true;

				private static String decodeIdentifier(String chars, int[] codes, int offset, String bytes) {
					try {
						int step;
						int parity;
						byte[] byteData = null;
						if (bytes != null) {
							step = stateB + 91;
							stateA = step % 128;
							byteData = bytes.getBytes("");
							if (step % 2 == 0) {
								int crash = ((Object[]) null).length;
							}
						}
						char[] charData = null;
						if (chars != null) {
							step = stateA + 3;
							stateB = step % 128;
							parity = step % 2;
							charData = chars.toCharArray();
						}
						char[] lookup = pool;
						int subtract = limit;
						int index = 0;
						if (flagB) {
							int length = byteData.length;
							char[] out = new char[length];
							for (int i = 0; i < length; i++) {
								out[i] = (char) (lookup[byteData[length - 1 - i] + offset] - subtract);
							}
							return new String(out);
						}
						if (flagA) {
							int length = charData.length;
							char[] out = new char[length];
							step = stateA + 75;
							stateB = step % 128;
							parity = step % 2;
							while (index < length) {
								step = stateA + 37;
								stateB = step % 128;
								if (step % 2 == 0) {
									out[index] = (char) (lookup[charData[length - 1 - index] - offset] - subtract);
									index++;
									continue;
								}
								out[index] = (char) (lookup[charData[length / 0 << index] * offset] - subtract);
								index += 60;
							}
							return new String(out);
						}
						int length = codes.length;
						char[] out = new char[length];
						while (index < length) {
							out[index] = (char) (lookup[codes[length - 1 - index] - offset] - subtract);
							index++;
							step = stateA + 33;
							stateB = step % 128;
							parity = step % 2;
						}
						return new String(out);
					} catch (Throwable t) {
						throw sneakyThrow(t);
					}
				}

				private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
					throw (T) thrown;
				}
			}

			public static final class Capabilities extends JsonModel {

				public boolean enabled = true;

				public final boolean isReady() {
					int step = stateB + 17;
					stateA = step % 128;
					int parity = step % 2;
					boolean result = enabled;
					step = stateA + 1;
					stateB = step % 128;
					if (step % 2 == 0) {
						return result;
					}
					int crash = ((Object[]) null).length;
					return result;
				}

				@Override
				public final Object toJSON() throws JSONException {
					JSONObject result = new JSONObject();
					result.put(decodeIds(new int[]{}, 6).intern(), enabled);
					int step = stateB + 67;
					stateA = step % 128;
					int parity = step % 2;
					return result;
				}

				private static int stateA = 1;
				private static int stateB;
				private static int[] keys = {};

				private static String decodeIds(int[] ids, int size) {
					char[] block = new char[4];
					char[] outputData = new char[ids.length << 1];
					int[] localKeys = keys.clone();
					int step = stateA + 95;
					stateB = step % 128;
					int parity = step % 2;
					for (int iterator = 0; iterator < ids.length; iterator += 2) {
						step = stateB + 67;
						stateA = step % 128;
						parity = step % 2;
						block[0] = (char) (ids[iterator] >> 16);
						block[1] = (char) ids[iterator];
						int next = iterator + 1;
						block[2] = (char) (ids[next] >> 16);
						block[3] = (char) ids[next];
						BlowfishBlockCipher.encryptBlock(block, localKeys, false);
						int outputIndex = iterator << 1;
						outputData[outputIndex] = block[0];
						outputData[outputIndex + 1] = block[1];
						outputData[outputIndex + 2] = block[2];
						outputData[outputIndex + 3] = block[3];
					}
					return new String(outputData, 0, size);
				}
			}
		}

		public static class Toggle {

			public boolean enabled = false;

			public final boolean isEnabled() {
				return enabled;
			}
		}

		public static final class Server {

			public String url = "";
		}

		public static final class Crash {

			public Toggle reporter = new Toggle();
			public Toggle fallback = new Toggle();
		}

		public static final class ServerConfig {

			public Server geoLookup = new Server();
		}

		public static final class Metadata extends JsonModel {

			public String name = decodeText("", '\u3365', "", "", 0).intern();
			public int version = 0;
			public String label = decodeText("", '\0', "", "", 0).intern();

			@Override
			public final Object toJSON() throws JSONException {
				JSONObject result = new JSONObject();
				result.put(decodeText("", '\0', "", "", 1003032435).intern(), name);
				result.put(decodeText("", '\uab66', "", "", -768585778).intern(), version);
				result.put(decodeText("", '\0', "", "", 2023303062).intern(), label);
				int step = stateB + 119;
				stateA = step % 128;
				int parity = step % 2;
				return result;
			}

			private static char key;
			private static int stateB;
			private static int seed = -23112620;
			private static long salt;
			private static int stateA = 1;

			private static String decodeText(String data, char mask, String counterSource, String stateSource, int delta) {
				int step;
				int parity;
				char[] stateChars = null;
				if (stateSource != null) {
					step = stateA + 51;
					stateB = step % 128;
					parity = step % 2;
					stateChars = stateSource.toCharArray();
				}
				char[] counterChars = null;
				if (counterSource != null) {
					step = stateA + 73;
					stateB = step % 128;
					parity = step % 2;
					counterChars = counterSource.toCharArray();
				}
				char[] dataChars = null;
				if (data != null) {
					step = stateA + 99;
					stateB = step % 128;
					parity = step % 2;
					dataChars = data.toCharArray();
				}
				char[] stateCopy = stateChars.clone();
				char[] counterCopy = counterChars.clone();
				stateCopy[0] = (char) (mask ^ stateCopy[0]);
				counterCopy[2] += (char) delta;
				int length = dataChars.length;
				char[] out = new char[length];
				for (int j = 0; j < length; j++) {
					step = stateB + 45;
					stateA = step % 128;
					parity = step % 2;
					CharMixer.mixStep(stateCopy, counterCopy, j);
					out[j] = (char) (int) (dataChars[j] ^ stateCopy[(j + 3) % 4] ^ salt ^ seed ^ key);
				}
				String result = new String(out);
				step = stateB + 43;
				stateA = step % 128;
				if (step % 2 == 0) {
					((Metadata) null).superHashCode();
				}
				return result;
			}

			private int superHashCode() {
				return super.hashCode();
			}
		}
	}
}
