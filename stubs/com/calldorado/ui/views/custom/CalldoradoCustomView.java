// Stand-in for the Calldorado SDK (not served): base class of the app's after-call view.
// A plain holder of a context whose getRootView builds the view the SDK shows after a call
// (not an android.view.View, whose own getRootView the subclass would otherwise override).
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.view.View;

public abstract class CalldoradoCustomView {

    private final Context context;

    public CalldoradoCustomView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract View getRootView();
}
