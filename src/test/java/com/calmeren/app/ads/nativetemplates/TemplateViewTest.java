/*
 * Checks that TemplateView copies a native ad's star rating into its rating bar and shows it. The
 * ad is an anonymous UnifiedNativeAd answering fixed values, with a null advertiser and icon, so
 * the template binds an ad that lacks both.
 */
package com.calmeren.app.ads.nativetemplates;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TemplateViewTest {

    @Test
    public void anAdWithAStarRatingShowsItInTheRatingBar() {
        TemplateView view = new TemplateView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setNativeAd(new UnifiedNativeAd() {
            public String getHeadline() { return "A game"; }
            public String getBody() { return "Play it"; }
            public String getCallToAction() { return "Install"; }
            public String getStore() { return "Store"; }
            public String getAdvertiser() { return null; }
            public Double getStarRating() { return 4.0; }
            public NativeAd.Image getIcon() { return null; }
        });
        RatingBar stars = view.findViewById(R.id.rating_bar);
        assertEquals(View.VISIBLE, stars.getVisibility());
        // A delta of 0 requires the exact rating: 4.0 from the ad becomes 4.0f in the bar.
        assertEquals(4.0f, stars.getRating(), 0f);
    }
}
