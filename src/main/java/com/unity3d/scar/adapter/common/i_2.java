package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import admodel.QueryInfoProvider;
import app.signal.collect.BaseSignalCollector;

public abstract class i_2 implements e_2 {
    // Signal collector.
    public BaseSignalCollector a;
    // Query info provider.
    public QueryInfoProvider c;
    // Loaded ads.
    public final ConcurrentHashMap b = new ConcurrentHashMap();
    // Error handler.
    public final c_2<j_2> d;

    /**
     * The error factory is fixed here. Fields a and c stay null until assigned from outside.
     */
    public i_2(c_2<j_2> errorFactory) {
        this.d = errorFactory;
    }
}
