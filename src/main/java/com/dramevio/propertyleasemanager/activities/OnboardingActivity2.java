/*
 * Shows a five-page swipeable introduction built on AppIntro and records when the user leaves it.
 * onCreate first adds one slide per entry of the three parallel arrays, then styles the buttons,
 * indicator, bar and page transitions. Leaving through Skip, Done or Back sets the "onboard"
 * preference to false.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;
import com.github.appintro.AppIntroPageTransformerType;

public class OnboardingActivity2 extends AppIntro {
    public static final String TAG = "OnboardingActivity";

    /**
     * titles, descs and images are read by the same index, so they must stay the same length and
     * in matching order; the loop runs over titles and would throw if either other array were
     * shorter.
     */
    String[] titles = {
            "Welcome Onboard!",
            "Manage with Ease",
            "Create Reminders",
            "Statistics & More...",
            "Let's Get Started!"
    };


    String[] descs = {
            "Thanks for downloading Property Lease Manager!\n\nLet's start managing your\nproperties right away...",
            "Manage your properties, tenants & leases without a hitch\n\nAwesome!",
            "Never miss a payment thanks to smart reminders\n\nFantastic!",
            "Track your revenue and expenses over time using eye-catching and carefully designed charts\n\nCool!",
            "You're ready to start using\nProperty Lease Manager!"
    };

    int[] images = {
            R.drawable.logo_512_transparent,
            R.drawable.ic_onboard_1,
            R.drawable.ic_onboard_2,
            R.drawable.ic_onboard_3,
            R.drawable.ic_onboard_4
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createSlides();

        Resources resources = this.getResources();
        setColorSkipButton(resources.getColor(R.color.md_grey_700));
        setNextArrowColor(resources.getColor(R.color.md_grey_700));
        // The first colour is for the current page's dot, the second for all the other dots.
        setIndicatorColor(resources.getColor(R.color.md_grey_800), resources.getColor(R.color.md_grey_400));
        setColorDoneText(resources.getColor(R.color.primary));
        setColorTransitionsEnabled(true);
        setSystemBackButtonLocked(true);
        setBarColor(resources.getColor(R.color.md_yellow_50));

        setTransformer(new AppIntroPageTransformerType.Parallax(
                1.0,
                -1.0,
                2.0
        ));
        setImmersive(true);
    }

    /**
     * Every slide gets the same colour and font resource ids; only the title, text and image vary.
     * With five titles this adds slides 0 to 4 in array order.
     */
    private void createSlides(){
        for (int index = 0; index < titles.length; index++) {
            addSlide(AppIntroFragment.createInstance(
                    titles[index],
                    descs[index],
                    images[index],
                    R.color.white,
                    R.color.primary_dark,
                    R.color.md_grey_700,
                    R.font.urbanist_regular,
                    R.font.urbanist_regular
            ));
        }
    }

    @Override
    protected void onSkipPressed(Fragment currentFragment) {
        // Skipping finishes onboarding the same way as "Done"
        onDonePressed(currentFragment);
    }

    @Override
    protected void onDonePressed(Fragment currentFragment) {
        // Clears the flag before closing, so the same value is stored whichever way the intro
        // ends.
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).apply();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also clears the flag before the default back handling runs.
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).apply();
        super.onBackPressed();
    }
}
