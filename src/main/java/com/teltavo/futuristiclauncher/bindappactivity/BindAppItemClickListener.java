package com.teltavo.futuristiclauncher.bindappactivity;

import android.view.View;
import android.widget.AdapterView;

class BindAppItemClickListener implements AdapterView.OnItemClickListener {
    final BindAppActivity activity;

    BindAppItemClickListener(BindAppActivity bindAppActivity) {
        this.activity = bindAppActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.bindApp(activity.apps.get(position));
    }
}
