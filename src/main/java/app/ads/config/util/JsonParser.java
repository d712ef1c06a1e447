package app.ads.config.util;

import android.content.Context;

import java.lang.reflect.Type;

import app.core.base.utils.ServiceLocator;

/**
 * Saves an object of one type in the ServiceLocator store, under its class name.
 */
public class JsonParser<T> {

    private final Type type;
    private final Class<T> cls;

    public JsonParser(Type type, Class<T> cls) {
        this.type = type;
        this.cls = cls;
    }

    public void save(Context context, T object) {
        ServiceLocator.saveObject(context, cls, object);
    }
}
