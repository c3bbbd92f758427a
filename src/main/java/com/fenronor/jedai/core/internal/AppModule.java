/*
 * Dagger module that binds the ClusterAnalyzer dependency to a single shared NativeClusterer
 * instance.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class AppModule {

	@Provides
	@Singleton
	public final ClusterAnalyzer provideAdapter(NativeClusterer clusterer) {
		return clusterer;
	}

}
