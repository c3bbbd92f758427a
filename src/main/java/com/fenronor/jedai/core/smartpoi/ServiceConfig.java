/*
 * Collects one RequestConfig per SmartPoiAlgorithmType through a builder and exposes the collected
 * map. The built ServiceConfig keeps a reference to its builder, so getInfo returns the builder's
 * own map, and later setServiceInfo calls on that builder show up in it.
 */
package com.fenronor.jedai.core.smartpoi;

import com.fenronor.jedai.core.internal.RequestConfig;

import java.util.HashMap;
import java.util.Map;

public class ServiceConfig {
	private final Builder mBuilder;

	private ServiceConfig(Builder builder) {
		mBuilder = builder;
	}

	public Map<SmartPoiAlgorithmType, RequestConfig> getInfo() {
		return mBuilder.mConfigInfo;
	}

	public static class Builder {
		private Map<SmartPoiAlgorithmType, RequestConfig> mConfigInfo;

		public Builder() {
			mConfigInfo = new HashMap<>();
		}

		public Builder setServiceInfo(SmartPoiAlgorithmType algorithmType, boolean forceOnWifi, Map<String, String> params) {
			// The map is keyed by algorithm type, so setting the same type twice replaces the
			// earlier RequestConfig.
			mConfigInfo.put(algorithmType, new RequestConfig(forceOnWifi, params));
			return this;
		}

		public ServiceConfig build() {
			return new ServiceConfig(this);
		}
	}
}
