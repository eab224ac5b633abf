/*
 * The page count follows whatever array setItems was last given. Each page is a new ImageView,
 * added to the container when instantiated and removed when destroyed. The view itself serves as
 * the page key.
 */
package com.talnerix.flavorstheme.screens.main;

import analytics.core.events.tracker.AnalyticsManager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The pages of the four steps: an image of each item's drawable, empty where the item is null.
 */
public class StepsPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount is 0 before setItems. setItems keeps the caller's array itself, so
     * later writes to that array show only after another notifyDataSetChanged.
     */
    private Integer[] items = new Integer[0];

    public StepsPagerAdapter(Context context, AnalyticsManager tracker) {
        this.context = context;
    }

    public void setItems(Integer[] items) {
        this.items = items;
        // Without this call the ViewPager keeps its old count and pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        if (items[position] != null)
            page.setImageResource(items[position]);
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
