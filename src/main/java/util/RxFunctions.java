package util;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

/** RxJava's stock functions: a consumer and an action that do nothing, a consumer that reports an error, the identity. */
public final class RxFunctions {

    /**
     * Every function here holds no state, so one shared instance serves all callers.
     */
    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();

    public static final EmptyAction EMPTY_ACTION = new EmptyAction();

    public static final ErrorConsumer ERROR_CONSUMER = new ErrorConsumer();

    public static final IdentityFunction IDENTITY_FUNCTION = new IdentityFunction();

    /**
     * The argument must be a Throwable; anything else fails the cast with ClassCastException
     * before RxJavaPlugins.onError is called.
     */
    public static final class ErrorConsumer implements Consumer {

        @Override
        public void accept(Object o) throws Exception {
            Throwable throwable = (Throwable) o;
            // The wrapper marks the error as not handled by a subscriber. RxJavaPlugins then
            // passes it to the global error handler, or to the thread's uncaught handler when none
            // is set.
            RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
        }
    }

    /**
     * Ignores every value, including null.
     */
    public static final class EmptyConsumer implements Consumer<Object> {

        @Override
        public void accept(Object v) {
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    /**
     * Does nothing when run.
     */
    public static final class EmptyAction implements Action {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    /**
     * Returns its input unchanged, including null.
     */
    public static final class IdentityFunction implements Function<Object, Object> {
        @Override
        public Object apply(Object o) {
            return o;
        }

        @Override
        public String toString() {
            return "IdentityFunction";
        }
    }
}
