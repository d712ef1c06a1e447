package app.ads.config.task;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a RequestCallback's request on the io scheduler and hands its result to onResult on the
 * main thread. A null result is handed on as null.
 */
public class ApiHelper {

    public static <T> Disposable execute(final RequestCallback<T> callback) {
        return Observable.fromCallable(() -> new Object[]{callback.request()})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> callback.onResult((T) result[0]), Throwable::printStackTrace);
    }
}
