// Stand-in for Google Maps (com.google.android.gms.maps): the map is drawn by Google Play services,
// a host program and renderer that can't run here. A real androidx Fragment with a plain, empty view
// whose map keeps what it is given instead of drawing it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** A fragment holding one {@link GoogleMap}, handed out once the fragment's view exists. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> ready = new ArrayList<OnMapReadyCallback>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : ready) {
            callback.onMapReady(map);
        }
    }

    /**
     * Hands the map to callback on the main thread: posted if the view already exists, else when
     * the view is created.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (getView() != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapReady(map);
                }
            });
        } else {
            pending.add(callback);
        }
    }
}
