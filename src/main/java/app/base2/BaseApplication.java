/*
 * Application base that keeps a static reference to itself. In onCreate it initializes Firebase
 * and, on API 28 and above, gives WebView in any non-main process a data directory suffix equal to
 * its process name. It then calls getInstance on RetrofitClient and ModuleInitializer and passes
 * the subclass's AppComponent to ComponentInitializer.saveConfig. resolveComponent reads an
 * AppComponent back through ServiceLocator.
 */
package app.base2;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.calmeren.app.data.network.RetrofitClient;

import app.config.sync.ComponentInitializer;
import app.ads.config.data.AppComponent;
import app.storage.ModuleInitializer;
import app.core.base.utils.ServiceLocator;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs, then set to this application object for the rest of the process.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public AppComponent resolveComponent(Context ctx) {
        // The lookup key is the fully qualified name of AppComponent.
        return ServiceLocator.getObject(ctx, AppComponent.class.getName(), AppComponent.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
         instance=this;
        FirebaseApp.initializeApp(getApplicationContext());
        // On API 28+ each non-main process needs its own WebView data directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // These getInstance calls receive the application itself as the context.
        RetrofitClient.getInstance(this);
        ModuleInitializer.getInstance(this);
        // buildComponent is called only here, after the Firebase, WebView and singleton setup
        // above.
        ComponentInitializer.saveConfig(getApplicationContext(), buildComponent());

    }

    /**
     * Supplies the component that onCreate passes to saveConfig.
     */
    protected abstract AppComponent buildComponent();
}
