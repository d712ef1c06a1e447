package app.ads.config.task;

/**
 * Work for ApiHelper.execute: request runs off the main thread, onResult on it.
 */
public interface RequestCallback<T> {
    T request();

    void onResult(T result);
}
