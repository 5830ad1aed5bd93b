package z8;

import w8.b_2;

public final class a_2 {

    public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();

    public static final EmptyAction EMPTY_ACTION = new EmptyAction();

    public static final ErrorConsumer ERROR_CONSUMER = new ErrorConsumer();

    public static final IdentityFunction IDENTITY_FUNCTION = new IdentityFunction();

    /**
     * The argument must be a Throwable; anything else fails the cast with ClassCastException
     * before g9.a_2.a is called.
     */
    public static final class ErrorConsumer implements x8.b_2 {

        @Override
        public void accept(Object o) throws Exception {
            Throwable throwable = (Throwable) o;
            g9.a_2.a(new b_2(throwable));
        }
    }

    /**
     * Ignores every value, including null.
     */
    public static final class EmptyConsumer implements x8.b_2<Object> {

        @Override
        public void accept(Object v) {
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    public static final class EmptyAction implements x8.a_2 {

        @Override
        public String toString() {
            return "EmptyAction";
        }
    }

    /**
     * Returns its input unchanged, including null.
     */
    public static final class IdentityFunction implements x8.c_2<Object, Object> {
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
