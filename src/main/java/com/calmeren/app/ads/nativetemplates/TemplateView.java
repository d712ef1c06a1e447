/*
 * Inflates a native ad layout into this FrameLayout and fills it from a UnifiedNativeAd. The
 * layout is chosen by the gnt_template_type attribute and defaults to the medium layout. init runs
 * from every constructor, finds the child views by id, and hooks the media view so that image
 * children crop to fill. setNativeAd chooses the third-line text from the store and advertiser
 * strings, and shows either a star rating or the body text. It registers each view on the
 * UnifiedNativeAdView and only then hands over the ad. setStyles applies a TemplateStyle's set
 * values to the views already inflated.
 */
package com.calmeren.app.ads.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class TemplateView extends FrameLayout {

    private TemplateStyle style;

    /**
     * Root of the inflated layout; setNativeAd registers the asset views on it.
     */
    private UnifiedNativeAdView nativeAdView;

    /**
     * Resource id of the inflated layout, also used by getTemplateTypeName.
     */
    private int layoutId;

    private TextView primaryText;

    private TextView secondaryText;

    private TextView tertiaryText;

    private LinearLayout bodyContainer;

    private RatingBar ratingBar;

    private Button ctaButton;

    private ImageView iconView;

    private MediaView mediaView;

    private LinearLayout headlineContainer;

    private LinearLayout ctaContainer;

    private LinearLayout backgroundContainer;

    private LinearLayout thirdLineContainer;

    public TemplateView(Context context) {
        super(context);
        init(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A null string and an empty string count alike here through isNullOrEmpty.
     */
    private boolean hasBothStoreAndAdvertiser(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !isNullOrEmpty(advertiser) && !isNullOrEmpty(store);
    }

    private boolean hasAdvertiserOnly(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !isNullOrEmpty(advertiser) && isNullOrEmpty(store);
    }

    private boolean hasStoreOnly(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !isNullOrEmpty(store) && isNullOrEmpty(advertiser);
    }

    /**
     * Needs a style stored by setStyles. The views already exist because init ran in the
     * constructor.
     */
    private void applyStyles() {
        ColorDrawable bgColor = style.getBackgroundColor();
        if (bgColor != null) {
            backgroundContainer.setBackground(bgColor);
            primaryText.setBackground(bgColor);
            secondaryText.setBackground(bgColor);
            tertiaryText.setBackground(bgColor);
        }

        Typeface primary = style.getPrimaryTypeface();
        if (primary != null) {
            primaryText.setTypeface(primary);
        }

        Typeface secondary = style.getSecondaryTypeface();
        if (secondary != null) {
            secondaryText.setTypeface(secondary);
        }

        Typeface tertiary = style.getTertiaryTypeface();
        if (tertiary != null) {
            tertiaryText.setTypeface(tertiary);
        }

        Typeface ctaTypeface = style.getCtaTypeface();
        if (ctaTypeface != null) {
            ctaButton.setTypeface(ctaTypeface);
        }

        // Zero means unset, and only values above zero are applied. For example, 0x00FF0000
        // passes, while an opaque 0xFFFF0000 is negative as an int and is skipped.
        int primaryColor = style.getPrimaryTextColor();
        if (primaryColor > 0) {
            primaryText.setTextColor(primaryColor);
        }

        int secondaryColor = style.getSecondaryTextColor();
        if (secondaryColor > 0) {
            secondaryText.setTextColor(secondaryColor);
        }

        int tertiaryColor = style.getTertiaryTextColor();
        if (tertiaryColor > 0) {
            tertiaryText.setTextColor(tertiaryColor);
        }

        int ctaColor = style.getCtaTextColor();
        if (ctaColor > 0) {
            ctaButton.setTextColor(ctaColor);
        }

        float ctaSize = style.getCtaTextSize();
        if (ctaSize > 0) {
            ctaButton.setTextSize(ctaSize);
        }

        float primarySize = style.getPrimaryTextSize();
        if (primarySize > 0) {
            primaryText.setTextSize(primarySize);
        }

        float secondarySize = style.getSecondaryTextSize();
        if (secondarySize > 0) {
            secondaryText.setTextSize(secondarySize);
        }

        float tertiarySize = style.getTertiaryTextSize();
        if (tertiarySize > 0) {
            tertiaryText.setTextSize(tertiarySize);
        }

        ColorDrawable ctaBg = style.getCtaBackground();
        if (ctaBg != null) {
            ctaButton.setBackground(ctaBg);
        }

        ColorDrawable primaryBg = style.getPrimaryBackground();
        if (primaryBg != null) {
            primaryText.setBackground(primaryBg);
        }

        ColorDrawable secondaryBg = style.getSecondaryBackground();
        if (secondaryBg != null) {
            secondaryText.setBackground(secondaryBg);
        }

        ColorDrawable tertiaryBg = style.getTertiaryBackground();
        if (tertiaryBg != null) {
            tertiaryText.setBackground(tertiaryBg);
        }

        // Text sizes, typefaces and backgrounds can change what is drawn and measured, so the view
        // is both redrawn and laid out again.
        invalidate();
        requestLayout();
    }

    private void init(Context context, AttributeSet attrs) {
        // Reads the template type from the XML attributes; with attrs null, as from the
        // one-argument constructor, the medium default is used.
        TypedArray attributes =
                context
                        .getTheme()
                        .obtainStyledAttributes(attrs, R.styleable.gnt_TemplateView,
                                0, 0);
        try {
            layoutId =
                    attributes.getResourceId(
                            R.styleable.gnt_TemplateView_gnt_template_type,
                            R.layout.gnt_medium_template_view);
        } finally {
            // The TypedArray is recycled even if reading the resource id throws.
            attributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates straight into this view, which acts as the parent.
        inflater.inflate(layoutId, this);

        nativeAdView = findViewById(R.id.native_ad_view);

        primaryText = findViewById(R.id.primary);
        secondaryText = findViewById(R.id.secondary);
        bodyContainer = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // The rating bar only displays a value, so it is disabled to stop the user from changing
        // it.
        ratingBar.setEnabled(false);

        tertiaryText = findViewById(R.id.tertiary);
        thirdLineContainer = findViewById(R.id.third_line);

        ctaButton = findViewById(R.id.cta);

        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        // MediaView adds its image child later, and this hook makes each ImageView child keep its
        // aspect ratio and center-crop. Other kinds of child are left alone.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageChild = (ImageView) child;
                    imageChild.setAdjustViewBounds(true);
                    imageChild.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        headlineContainer = findViewById(R.id.headline);
        ctaContainer = findViewById(R.id.cta_parent);
        backgroundContainer = findViewById(R.id.background);
    }

    private boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public UnifiedNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Any layout other than the two known ones gives an empty string.
     */
    public String getTemplateTypeName() {
        if (layoutId == R.layout.gnt_medium_template_view) {
            return "medium_template";
        } else if (layoutId == R.layout.gnt_small_template_view) {
            return "small_template";
        } else {
            return "";
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A height of 0 is ignored. Any other value, including MATCH_PARENT (-1), goes into the media
     * view's layout params and gives it the system dark background.
     */
    public void setHeightMediaView(int height) {
        if (height != 0) {
            mediaView.getLayoutParams().height = height;
            mediaView.setBackgroundResource(android.R.color.background_dark);
            mediaView.requestLayout();
            invalidate();
            requestLayout();
        }
    }
    /**
     * Every asset view is registered on nativeAdView before the last line hands it the ad.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        // The whole containers become the click targets for the headline and call to action, not
        // the text views inside them.
        nativeAdView.setCallToActionView(ctaContainer);
        nativeAdView.setHeadlineView(headlineContainer);
        nativeAdView.setMediaView(mediaView);
        String thirdLineText = "";

        // With a store but no advertiser, the store fills the third line. With only an advertiser,
        // the advertiser fills it and the secondary text gets 3 lines. With neither, the third
        // line is empty and the secondary text gets 3 lines. With both, the advertiser wins and
        // the secondary text gets 1 line. Every branch hides thirdLineContainer.
        if (hasStoreOnly(nativeAd)) {
            // This branch leaves the secondary text's line count as the layout or an earlier call
            // set it.
            nativeAdView.setStoreView(tertiaryText);
            thirdLineText = store;
            thirdLineContainer.setVisibility(View.GONE);
        } else if (hasAdvertiserOnly(nativeAd)) {
            nativeAdView.setAdvertiserView(tertiaryText);
            thirdLineText = advertiser;
            thirdLineContainer.setVisibility(View.GONE);
            secondaryText.setLines(3);
        } else if (!hasBothStoreAndAdvertiser(nativeAd)) {
            // The data for the third line is unavailable.
            thirdLineText = "";
            thirdLineContainer.setVisibility(View.GONE);
            secondaryText.setLines(3);
        } else {
            nativeAdView.setAdvertiserView(tertiaryText);
            thirdLineText = advertiser;
            thirdLineContainer.setVisibility(View.GONE);
            secondaryText.setLines(1);
        }

        primaryText.setText(headline);
        tertiaryText.setText(thirdLineText);
        ctaButton.setText(cta);
        // Set the secondary views.
        if (starRating != null
                && starRating > 0) {
            // A positive rating replaces the body. For example, 4.5 hides the secondary text and
            // fills 4.5 of 5 stars, while null or 0 shows the body text instead.
            secondaryText.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setMax(5);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            secondaryText.setText(body);
            secondaryText.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
            nativeAdView.setBodyView(secondaryText);
        }

        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            // The icon drawable is set directly from the ad's image; without an icon the view is
            // hidden.
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }

        // Called last, once every asset view has been registered on the ad view.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Replaces the stored style and applies it again, but any value the new style leaves unset
     * keeps what an earlier style applied.
     */
    public void setStyles(TemplateStyle styles) {
        this.style = styles;
        applyStyles();
    }

    public void setDefValue(int type) {

    }
}
