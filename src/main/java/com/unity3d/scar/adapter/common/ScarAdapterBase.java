package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import admodel.QueryInfoProvider;
import app.signal.collect.BaseSignalCollector;

/**
 * loadedAds is a raw ConcurrentHashMap: its entries are untyped, and null keys and values are
 * rejected.
 */
public abstract class ScarAdapterBase implements IScarAdapter {
    // Signal collector.
    public BaseSignalCollector signalCollector;
    // Query info provider.
    public QueryInfoProvider queryInfoProvider;
    // Loaded ads.
    public final ConcurrentHashMap loadedAds = new ConcurrentHashMap();
    // Error handler.
    public final IAdsErrorHandler<WebViewAdsError> errorHandler;

    /**
     * The error factory is fixed here. Fields signalCollector and queryInfoProvider stay null until assigned from outside.
     */
    public ScarAdapterBase(IAdsErrorHandler<WebViewAdsError> errorFactory) {
        // Only the error handler is fixed; the other two fields are public and can be replaced at
        // any time.
        this.errorHandler = errorFactory;
    }
}
