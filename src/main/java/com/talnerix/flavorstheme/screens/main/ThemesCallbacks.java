/*
 * Holds the click listener interface; of its two methods, ThemesAdapter calls only
 * onCarouselItemClicked.
 */
package com.talnerix.flavorstheme.screens.main;

import com.talnerix.flavorstheme.data.model.BannerItem;
import com.talnerix.flavorstheme.data.model.CarouselItem;

public interface ThemesCallbacks {

    interface ThemeClickListener {

        void onBannerClicked(BannerItem bannerItem);

        void onCarouselItemClicked(CarouselItem carouselItem);
    }
}
