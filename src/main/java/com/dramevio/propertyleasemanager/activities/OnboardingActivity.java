/*
 * Runs the five-page welcome tour shown through the onboarding library's base activity, in the
 * app's font on a gradient background. The titles, descs and icons_col arrays are read in step by
 * index, so entry i of each makes up page i. onCreate has to build the card list before handing it
 * to setOnboardPages. Leaving the tour with the finish button or with back sets the "onboard"
 * preference to false.
 */
package com.dramevio.propertyleasemanager.activities;

import android.os.Bundle;
import android.transition.Fade;

import androidx.core.content.ContextCompat;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends AhoyOnboarderActivity
{
    public static final String TAG = "OnboardingActivity";

    /**
     * One entry per page; the loop in createOnboardingCards runs over this array's length, so
     * descs and icons_col need at least as many entries.
     */
    String[] titles = {"Welcome Onboard!",
            "Manage with Ease",
            "Create Reminders",
            "Statistics & Much More...",
            "Ready"};

    String[] descs = {"Thanks for downloading\nProperty Lease Manager\n\nLet's start managing your\nproperties right away...",
            "Manage your properties, tenants & leases without a hitch\n\nAwesome!",
            "Never miss a payment thanks to smart reminders\n\nFantastic!",
            "Track your revenue over time using eye-catching and carefully designed charts\n\nCool!",
            "You're ready to start using\nProperty Lease Manager"};

    int icons_col[] = {R.drawable.logo_164_transparent,
            R.drawable.ic_onboard_1,
            R.drawable.ic_onboard_2,
            R.drawable.ic_onboard_3,
            R.drawable.ic_onboard_4};

    List<AhoyOnboarderCard> cards;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setFont(TypefaceUtil.getTypeface(this, "Cabin-Regular"));
        setGradientBackground();

        setFinishButtonTitle("Let's Get Started!");
        setFinishButtonDrawableStyle(ContextCompat.getDrawable(this, R.drawable.rounded_button));

        // Fills the cards field, which stays null until this call, so it has to come before
        // setOnboardPages.
        createOnboardingCards();

        setOnboardPages(cards);

        showNavigationControls(true);

        // A fade is used when this activity's window leaves the screen.
        getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
    }

    /**
     * Builds one card per title, picking text sizes and icon sizes from the screen size class.
     */
    private void createOnboardingCards()
    {
        cards = new ArrayList<>();
        for (int i = 0; i < this.titles.length; i++)
        {
            AhoyOnboarderCard ahoyOnboarderCard;
            // The small check comes first, then normal; any other screen size falls through to the
            // largest text and icon sizes.
            if (Utils.isOnSmallScreenSize(this))
            {
                ahoyOnboarderCard = new AhoyOnboarderCard(this.titles[i], this.descs[i], icons_col[i]);
                ahoyOnboarderCard.setTitleTextSize(16);
                ahoyOnboarderCard.setDescriptionTextSize(10);
                // Only the first two sizes go through dpToPx, so 128 dp is turned into pixels,
                // while the other four numbers are passed as they are.
                ahoyOnboarderCard.setIconLayoutParams(Utils.dpToPx(128), Utils.dpToPx(128), 64, 16, 16, 32);
                // These raw values are set directly on the card's public fields, with no dp
                // conversion.
                ahoyOnboarderCard.iconHeight = 300;
                ahoyOnboarderCard.iconWidth = 300;
            }
            else if (Utils.isOnNormalScreenSize(this))
            {
                ahoyOnboarderCard = new AhoyOnboarderCard(this.titles[i], this.descs[i], icons_col[i]);
                ahoyOnboarderCard.setTitleTextSize(22);
                ahoyOnboarderCard.setDescriptionTextSize(16);
                ahoyOnboarderCard.setIconLayoutParams(Utils.dpToPx(186), Utils.dpToPx(186), 64, 16, 16, 32);
                ahoyOnboarderCard.iconHeight = 500;
                ahoyOnboarderCard.iconWidth = 500;
            }
            else
            {
                ahoyOnboarderCard = new AhoyOnboarderCard(this.titles[i], this.descs[i], icons_col[i]);
                ahoyOnboarderCard.setTitleTextSize(40);
                ahoyOnboarderCard.setDescriptionTextSize(28);
                ahoyOnboarderCard.setIconLayoutParams(Utils.dpToPx(164), Utils.dpToPx(164), 64, 16, 16, 32);
                ahoyOnboarderCard.iconHeight = 700;
                ahoyOnboarderCard.iconWidth = 700;
            }
            // Colour resource IDs are passed here, not resolved colour values, and every card gets
            // the same colours.
            ahoyOnboarderCard.setBackgroundColor(R.color.black_transparent);
            ahoyOnboarderCard.setTitleColor(R.color.white);
            ahoyOnboarderCard.setDescriptionColor(R.color.grey_200);
            cards.add(ahoyOnboarderCard);
        }
    }

    @Override
    public void onFinishButtonPressed()
    {
        // apply() writes the flag in the background, and finish() closes the tour at once without
        // waiting for that write.
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).apply();
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Going back also marks onboarding as done, so a user who leaves early is treated the same
        // as one who finished.
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).apply();
        super.onBackPressed();
    }
}
