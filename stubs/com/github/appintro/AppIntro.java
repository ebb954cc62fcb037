// Stand-in for AppIntro's AppIntro activity (not served by the registry): swipeable slides in a ViewPager over
// a bar with Skip, page dots and Next/Done; Skip and Done call onSkipPressed and onDonePressed.
package com.github.appintro;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private FragmentPagerAdapter adapter;
    private LinearLayout bar;
    private LinearLayout dots;
    private TextView skipButton;
    private TextView nextButton;
    private int selectedIndicatorColor = Color.WHITE;
    private int unselectedIndicatorColor = Color.GRAY;
    private int nextArrowColor = Color.WHITE;
    private int doneTextColor = Color.WHITE;
    private boolean colorTransitionsEnabled;
    private boolean systemBackButtonLocked;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(16);

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                blendBackgrounds(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                updateBar();
            }
        });

        skipButton = button("SKIP");
        skipButton.setOnClickListener(v -> onSkipPressed(currentSlide()));
        nextButton = button("");
        nextButton.setOnClickListener(v -> {
            if (isLastSlide()) onDonePressed(currentSlide());
            else pager.setCurrentItem(pager.getCurrentItem() + 1);
        });
        dots = new LinearLayout(this);
        dots.setGravity(Gravity.CENTER);

        bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, 0, padding, 0);
        bar.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(dots, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));
        setContentView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateBar();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private TextView button(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.WHITE);
        return button;
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        adapter.notifyDataSetChanged();
        updateBar();
    }

    private Fragment currentSlide() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private boolean isLastSlide() {
        return pager.getCurrentItem() >= slides.size() - 1;
    }

    /** Dots for the pages, and Next as an arrow or, on the last page, the word DONE. */
    private void updateBar() {
        dots.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            View dot = new View(this);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == pager.getCurrentItem() ? selectedIndicatorColor : unselectedIndicatorColor);
            dot.setBackground(circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.setMargins(dp(4), 0, dp(4), 0);
            dots.addView(dot, params);
        }
        if (isLastSlide()) {
            nextButton.setText("DONE");
            nextButton.setTextColor(doneTextColor);
        } else {
            nextButton.setText("\u2192");
            nextButton.setTextColor(nextArrowColor);
        }
    }

    /** With colour transitions on, the two slides in view share the colour between their own two. */
    private void blendBackgrounds(int position, float offset) {
        if (!colorTransitionsEnabled || position + 1 >= slides.size()) return;
        Fragment from = slides.get(position), to = slides.get(position + 1);
        // Only AppIntroFragment slides are blended here; the library also blends custom slides
        // that implement its SlideBackgroundColorHolder interface.
        if (!(from instanceof AppIntroFragment) || !(to instanceof AppIntroFragment)
                || from.getView() == null || to.getView() == null) return;
        int color = (int) new ArgbEvaluator().evaluate(offset,
                ((AppIntroFragment) from).getBackgroundColor(), ((AppIntroFragment) to).getBackgroundColor());
        from.getView().setBackgroundColor(color);
        to.getView().setBackgroundColor(color);
    }

    public void setColorSkipButton(int color) {
        skipButton.setTextColor(color);
    }

    public void setNextArrowColor(int color) {
        nextArrowColor = color;
        updateBar();
    }

    public void setColorDoneText(int color) {
        doneTextColor = color;
        updateBar();
    }

    public void setIndicatorColor(int selectedColor, int unselectedColor) {
        selectedIndicatorColor = selectedColor;
        unselectedIndicatorColor = unselectedColor;
        updateBar();
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setColorTransitionsEnabled(boolean enabled) {
        colorTransitionsEnabled = enabled;
    }

    /** When locked, the system back button does nothing. */
    public void setSystemBackButtonLocked(boolean locked) {
        systemBackButtonLocked = locked;
    }

    public void setTransformer(AppIntroPageTransformerType transformer) {
        pager.setPageTransformer(false, transformer::transform);
    }

    /** Hides the status and navigation bars; a swipe from the edge shows them for a moment. */
    public void setImmersive(boolean immersive) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (immersive) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * This stub closes the activity on Skip. The library's onSkipPressed does nothing by itself,
     * and a subclass has to call finish().
     */
    protected void onSkipPressed(Fragment currentFragment) {
        finish();
    }

    /**
     * This stub closes the activity on Done. The library's onDonePressed does nothing by itself,
     * and a subclass has to call finish().
     */
    protected void onDonePressed(Fragment currentFragment) {
        finish();
    }

    /** Back goes to the previous slide, and leaves from the first one, unless it is locked. */
    @Override
    public void onBackPressed() {
        if (systemBackButtonLocked) return;
        if (pager.getCurrentItem() > 0) pager.setCurrentItem(pager.getCurrentItem() - 1);
        else super.onBackPressed();
    }
}
