package com.ralrefen.jacky.base.dao;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.util.AndroidUtils;
import app.base.util.Logger;

/**
 * The app's own config, read by Gson from files/txt/base.txt or the bundled asset xxxx.json. A
 * new instance holds the defaults: the "ios" theme, no more-apps entries and no FAQ page.
 */
public class BaseConfig {

    private Theme defaultTheme = new Theme();
    private List<more_apps> moreApps = new ArrayList<>();
    private Faq faq = new Faq();

    public Theme getDefaultTheme() {
        return defaultTheme != null ? defaultTheme : new Theme();
    }

    public List<more_apps> getMoreApps() {
        return moreApps != null ? moreApps : new ArrayList<more_apps>();
    }

    public Faq getFaq() {
        return faq != null ? faq : new Faq();
    }

    /** Takes the values of files/txt/base.txt when it has been written since the start. */
    public void refresh(Context context) {
        File file = new File(context.getFilesDir().getPath() + "/txt/base.txt");
        if (!file.exists()) return;
        try {
            BaseConfig fresh = new Gson().fromJson(AndroidUtils.readFile(file), BaseConfig.class);
            if (fresh != null) {
                defaultTheme = fresh.defaultTheme;
                moreApps = fresh.moreApps;
                faq = fresh.faq;
            }
        } catch (Exception e) {
            Logger.error("refresh base config: " + e.getMessage());
        }
    }

    public static class Theme {
        private String name = "ios";

        public String getName() {
            return name != null ? name : "ios";
        }
    }

    public static class Faq {
        private String url = "";

        public String getUrl() {
            return url;
        }
    }

    public static class more_apps {
        private String icon;
        private String title;
        private String packageName;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
