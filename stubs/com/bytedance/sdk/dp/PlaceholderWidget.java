// Stand-in for the Bytedance DP content SDK's widgets: a Fragment with plain placeholder content (a
// solid view with the widget's name). When shown it reports a request that started and finished
// with no items to the news listener; no network.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;

final class PlaceholderWidget implements IDPWidget {
    private final Fragment fragment;

    PlaceholderWidget(String name, IDPNewsListener listener) {
        this.fragment = new PlaceholderFragment(name, listener);
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    public static class PlaceholderFragment extends Fragment {
        private String name;
        private IDPNewsListener listener;

        public PlaceholderFragment() {
        }

        PlaceholderFragment(String name, IDPNewsListener listener) {
            this.name = name;
            this.listener = listener;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText(name);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.GRAY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (listener != null) {
                listener.onDPRequestStart(new HashMap<>());
                listener.onDPRequestSuccess(Collections.emptyList());
                listener.onDPRefreshFinish();
            }
        }
    }
}
