package com.fenronor.jedai.core.internal;

import android.location.Location;

import com.fenronor.jedai.core.common.JedAIAsyncTask;

final class ReverseGeocodeTask extends JedAIAsyncTask {
    private Location location;
    private ResultListener listener;
    private GeoLookupClient geocoder;
    private ProcessingContext source;

    public interface ResultListener {
        void onResult(String result, Location location, ProcessingContext processingContext);
    }

    @Override
    public final void onPostExecute(Object obj) {
        String result = (String) obj;
        super.onPostExecute(result);
        ResultListener resultListener = this.listener;
        Location location = this.location;
        resultListener.onResult(result, location, this.source);
    }

    public ReverseGeocodeTask(String text, Location location, ProcessingContext processingContext, ResultListener resultListener, ConfigController configController) {
        this.location = location;
        this.source = processingContext;
        this.listener = resultListener;
        this.geocoder = new GeoLookupClient(new ExecutorTaskFactory(), text, configController);
    }

    @Override
    public final Object doInBackground() {
        return this.geocoder.requestLocationInfo(this.location.getLatitude(), this.location.getLongitude(), this.source.policy.count);
    }
}
