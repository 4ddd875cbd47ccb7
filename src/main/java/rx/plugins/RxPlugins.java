package rx.plugins;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

/**
 * Global hooks. The fields are volatile, so a handler set on one thread is visible to others.
 */
public final class RxPlugins {

    static volatile Function<? super Observable, ? extends Observable> assemblyHandler;

    static volatile Consumer<? super Throwable> errorHandler;

    public static void onError(Throwable error) {
        // The handler is read once into a local, so a concurrent reset cannot change it between
        // the null check and the call.
        Consumer<? super Throwable> f = errorHandler;

        if (error == null) {
            error = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else {
            // Listed bug types keep their own type; anything else is wrapped in
            // UndeliverableException.
            if (!isBugError(error)) {
                error = new UndeliverableException(error);
            }
        }

        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                // If the handler itself throws, that failure is reported first. The original error
                // then falls through and is reported as well.
                e.printStackTrace();
                reportUncaught(e);
            }
        }

        error.printStackTrace();
        reportUncaught(error);
    }

    /**
     * Checks for exception types that are treated as bugs and therefore
     * passed on without being wrapped.
     *
     * @param error the error to check
     * @return true if the error is of one of these types
     */
    static boolean isBugError(Throwable error) {

        // instanceof also matches subclasses. For example, a NumberFormatException counts as a bug
        // because it extends IllegalArgumentException.
        if (error instanceof OnErrorNotImplementedException) {
            return true;
        }
        if (error instanceof IllegalStateException) {
            return true;
        }
        if (error instanceof NullPointerException) {
            return true;
        }
        if (error instanceof IllegalArgumentException) {
            return true;
        }
        if (error instanceof CompositeException) {
            return true;
        }
        return false;
    }

    /**
     * Report an exception to the current thread's uncaught exception
     * handler.
     *
     * @param error the error to report
     */
    static void reportUncaught(Throwable error) {
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * Wraps the given observable with the currently set assembly-handler
     * function, if any.
     *
     * @param source the source observable instance
     * @param <T>    the value type streamed
     * @return the wrapped observable instance, or the source if no handler is set
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Observable<T> onAssembly(Observable<T> source) {
        // Single read of the volatile field, as in onError.
        Function<? super Observable, ? extends Observable> f = assemblyHandler;
        if (f != null) {
            return (Observable<T>) applyFunction(f, source);
        }
        return source;
    }

    /**
     * Calls the associated hook function.
     *
     * @param <T> the input value type
     * @param <R> the output value type
     * @param f   the hook function
     * @param t   the value
     * @return the output value
     */
    static <T, R> R applyFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            // The result is thrown from a method with no throws clause, so it must be unchecked.
            // Checked hook failures therefore reach the caller as unchecked exceptions.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Subscription hook; returns the given observer unchanged.
     *
     * @param source   the source observable
     * @param observer the observer
     * @return the observer
     */
    public static <T> Observer<? super T> onSubscribe(
            Observable<T> source, Observer<? super T> observer) {
        return observer;
    }
}
