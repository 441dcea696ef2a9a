// Stand-in for play-services-maps' SupportMapFragment (see OnMapReadyCallback.java for why the artifact is replaced):
// a plain view holds the stand-in GoogleMap, which is handed to each getMapAsync callback on the main thread once the
// view exists, as the real fragment does once its map is ready. Both are kept while the fragment lives, so a map back
// from the back stack keeps its camera and markers, as the real one does.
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

public class SupportMapFragment extends Fragment {
    private GoogleMapOptions options = new GoogleMapOptions();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private FrameLayout view;

    public static SupportMapFragment newInstance() { return new SupportMapFragment(); }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.options = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = new FrameLayout(inflater.getContext());
            map = new GoogleMap(options, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : ready) deliver(callback);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) waiting.add(callback); else deliver(callback);
    }

    private void deliver(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
