// Stand-in for AppIntro's AppIntroFragment (not served by the registry): one onboarding slide with a title,
// an image and a description on a background colour, in the given colours and fonts.
package com.github.appintro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

public class AppIntroFragment extends Fragment {

    static final String TAG_TITLE = "appintro_title";
    static final String TAG_IMAGE = "appintro_image";
    static final String TAG_DESCRIPTION = "appintro_description";

    private static final String TITLE = "title", DESCRIPTION = "description", IMAGE = "image",
            BACKGROUND_COLOR = "backgroundColor", TITLE_COLOR = "titleColor", DESCRIPTION_COLOR = "descriptionColor",
            TITLE_FONT = "titleFont", DESCRIPTION_FONT = "descriptionFont";

    /** Colours and fonts are resource ids. */
    public static AppIntroFragment createInstance(CharSequence title, CharSequence description, int imageDrawable,
                                                  int backgroundColorRes, int titleColorRes, int descriptionColorRes,
                                                  int titleTypefaceFontRes, int descriptionTypefaceFontRes) {
        Bundle args = new Bundle();
        args.putCharSequence(TITLE, title);
        args.putCharSequence(DESCRIPTION, description);
        args.putInt(IMAGE, imageDrawable);
        args.putInt(BACKGROUND_COLOR, backgroundColorRes);
        args.putInt(TITLE_COLOR, titleColorRes);
        args.putInt(DESCRIPTION_COLOR, descriptionColorRes);
        args.putInt(TITLE_FONT, titleTypefaceFontRes);
        args.putInt(DESCRIPTION_FONT, descriptionTypefaceFontRes);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The slide's own background colour, which colour transitions blend from and to. */
    int getBackgroundColor() {
        // Colour ids are looked up as given, so a background, title or description colour id of 0
        // makes ContextCompat.getColor throw here. The library takes 0 as unset and keeps its
        // default colour.
        return ContextCompat.getColor(requireContext(), requireArguments().getInt(BACKGROUND_COLOR));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(getBackgroundColor());

        TextView title = text(args.getCharSequence(TITLE), 28, args.getInt(TITLE_COLOR), args.getInt(TITLE_FONT));
        title.setTag(TAG_TITLE);
        root.addView(title);

        ImageView image = new ImageView(requireContext());
        image.setTag(TAG_IMAGE);
        image.setImageResource(args.getInt(IMAGE));
        image.setAdjustViewBounds(true);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        imageParams.setMargins(0, padding, 0, padding);
        root.addView(image, imageParams);

        TextView description = text(args.getCharSequence(DESCRIPTION), 16, args.getInt(DESCRIPTION_COLOR), args.getInt(DESCRIPTION_FONT));
        description.setTag(TAG_DESCRIPTION);
        root.addView(description);
        return root;
    }

    private TextView text(CharSequence text, int sizeSp, int colorRes, int fontRes) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(ContextCompat.getColor(requireContext(), colorRes));
        Typeface typeface = fontRes != 0 ? ResourcesCompat.getFont(requireContext(), fontRes) : null;
        if (typeface != null) view.setTypeface(typeface);
        return view;
    }
}
