/*
 * Acts as a loader that never loads anything: every loadAd call returns a LoadResult with no ad
 * and an AdError with code 1.
 */
package ad.loader;

import android.content.Context;

import ad.base.AdLoader;
import ad.error.AdError;
import ad.model.AdInfo;
import app.torledor.LoadResult;

public final class EmptyAdLoader extends AdLoader
{
  public volatile static EmptyAdLoader instance;
  
  public EmptyAdLoader() 
  {
    super(3);
  }
  
  @Override
  public final LoadResult loadAd(Context context, AdInfo info)
  {
    return new LoadResult(null, 
        new AdError(1, "empty loader", new Throwable("AD.Loader.EmptyLoader")));
  }
}
