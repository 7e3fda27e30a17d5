// Stand-in for the ad service: there is none here, so no ad shows and the next screen starts at once.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

public class AdManager {
    public static void loadBanner(Activity activity, LinearLayout container) {
    }

    public static void showInterstitial(Activity activity) {
    }

    public static void startActivityWithAd(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
