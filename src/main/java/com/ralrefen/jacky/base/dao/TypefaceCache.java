/*
 * Loads font files from the app's assets on first request and keeps each Typeface in its own
 * field, so later calls reuse the same instance. Each getter checks its field for null, loads the
 * face through the Context's AssetManager, stores it, and returns the stored value. getTypeface
 * simply delegates to getRegular. The Context passed to the constructor is used for every load.
 */
package com.ralrefen.jacky.base.dao;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceCache {

    /**
     * Supplies the AssetManager for every load and is held for the object's lifetime.
     */
    private Context context;

    /**
     * Each face field stays null until its getter first runs, and after that it holds the loaded
     * face.
     */
    private Typeface bold;
    private Typeface boldItalic;
    private Typeface light;
    private Typeface medium;
    private Typeface mediumItalic;
    private Typeface regular;
    private Typeface regularItalic;
    private Typeface thin;

    public TypefaceCache(Context context){
        this.context = context;
    }


    public Typeface getBold(){
        if (bold == null){
            // The load runs only while the field is still null. If createFromAsset throws, the
            // field stays null, the exception reaches the caller, and the next call tries again.
            bold = Typeface.createFromAsset(this.context.getAssets(), "fonts/ios_bold.ttf");
        }

        return bold;
    }

    public Typeface getBoldItalic(){
        if (boldItalic == null){
            boldItalic = Typeface.createFromAsset(this.context.getAssets(), "fonts/ios_bold_italic.ttf");
        }

        return boldItalic;
    }

    public Typeface getLight(){
        if (light == null){
            light = Typeface.createFromAsset(this.context.getAssets(), "fonts/ios_light.ttf");
        }

        return light;
    }

    public Typeface getMedium(){
        if (medium == null){
            medium = Typeface.createFromAsset(this.context.getAssets(), "fonts/ios_medium.ttf");
        }

        return medium;
    }

    public Typeface getMediumItalic(){
        if (mediumItalic == null){
            mediumItalic = Typeface.createFromAsset(this.context.getAssets(), "fonts/ios_medium_italic.ttf");
        }
        return mediumItalic;
    }

    /** The face text gets when no style is asked for, as in TextViewExt. */
    public Typeface getTypeface(){
        // No cache of its own; it shares the regular field, so both calls return the same
        // instance.
        return getRegular();
    }

    public Typeface getRegular(){
        if (regular == null){
            regular = Typeface.createFromAsset(this.context.getAssets(), "fonts/ios_regular.ttf");
        }

        return regular;
    }

    public Typeface getRegularItalic(){
        if (regularItalic == null){
            regularItalic = Typeface.createFromAsset(this.context.getAssets(), "fonts/ios_regular_italic.ttf");
        }
        return regularItalic;
    }

    public Typeface getThin(){
        if (thin == null){
            thin = Typeface.createFromAsset(this.context.getAssets(), "fonts/ios_thin.ttf");
        }

        return thin;
    }




}
