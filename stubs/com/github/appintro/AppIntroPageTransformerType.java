// Stand-in for AppIntro's AppIntroPageTransformerType (not served by the registry): how a slide's parts
// move while the pages are swiped.
package com.github.appintro;

import android.view.View;

public abstract class AppIntroPageTransformerType {

    /** Moves the parts of a page that is position pages away from the centre (-1 left, 1 right). */
    abstract void transform(View page, float position);

    /**
     * Title, image and description slide at their own speed: each is shifted by its factor times
     * half a page width per page of distance, so 0 moves with the page and a negative factor leads it.
     */
    public static class Parallax extends AppIntroPageTransformerType {

        private final double titleFactor;
        private final double imageFactor;
        private final double descriptionFactor;

        public Parallax(double titleFactor, double imageFactor, double descriptionFactor) {
            this.titleFactor = titleFactor;
            this.imageFactor = imageFactor;
            this.descriptionFactor = descriptionFactor;
        }

        @Override
        void transform(View page, float position) {
            if (position <= -1f || position >= 1f) return;
            shift(page.findViewWithTag(AppIntroFragment.TAG_TITLE), page, position, titleFactor);
            shift(page.findViewWithTag(AppIntroFragment.TAG_IMAGE), page, position, imageFactor);
            shift(page.findViewWithTag(AppIntroFragment.TAG_DESCRIPTION), page, position, descriptionFactor);
        }

        private static void shift(View part, View page, float position, double factor) {
            if (part != null) part.setTranslationX((float) (position * page.getWidth() * factor / 2));
        }
    }
}
