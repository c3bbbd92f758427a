/*
 * Dagger component that injects JedAIApiWrapperThreadSafe using bindings from CoreComponent,
 * SystemServiceModule and CandidateEntry, plus a Context and a main Handler given to its builder.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Named;

@Component(dependencies = {CoreComponent.class},
        modules = {SystemServiceModule.class, CandidateEntry.class})
public interface AppComponent {

    void inject(JedAIApiWrapperThreadSafe jedAIApiWrapperThreadSafe);

    @Component.Builder
    interface AppComponentBuilder {
        @BindsInstance
        AppComponentBuilder context(Context value);

        @BindsInstance
        AppComponentBuilder mainHandler(@Named("main") Handler value);

        AppComponentBuilder dependencies(CoreComponent coreComponent);

        /**
         * Dagger's generated build fails with IllegalStateException when context, mainHandler or
         * dependencies was not set.
         */
        AppComponent build();
    }
}
