// Stand-in for Firebase's component runtime (not served here): a provider whose value may arrive later.
package components;

import inject.Deferred;
import inject.Result;

public class Provider {
    public static final Result<?> EMPTY = () -> null;

    public Result<?> delegate = EMPTY;
    public Deferred.Handler handler;
}
