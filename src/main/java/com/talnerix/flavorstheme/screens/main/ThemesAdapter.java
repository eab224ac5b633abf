/*
 * Pages are TextViews built on demand from the list given at construction. Each page gets a click
 * handler that wraps the theme's package in a CarouselItem and passes it to the listener. The list
 * is held by reference, so changes its owner makes to it show here, but the pager only rereads the
 * count after notifyDataSetChanged.
 */
package com.talnerix.flavorstheme.screens.main;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnerix.flavorstheme.data.model.CarouselItem;
import com.talnerix.flavorstheme.data.model.ThemeApp;

import java.util.List;

/**
 * The carousel of more themes: one page a theme, showing its name. A tap opens that theme.
 */
public class ThemesAdapter extends PagerAdapter {

    private final List<ThemeApp> themes;
    private final ThemesCallbacks.ThemeClickListener listener;

    public ThemesAdapter(List<ThemeApp> themes, ThemesCallbacks.ThemeClickListener listener) {
        this.themes = themes;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Declared final so the anonymous click listener can capture the theme for this position.
        final ThemeApp theme = themes.get(position);
        TextView page = new TextView(container.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText(theme.getName());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new CarouselItem is made for each tap, and only the package travels to the
                // listener, not the name.
                listener.onCarouselItemClicked(new CarouselItem(theme.getPackageName()));
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
