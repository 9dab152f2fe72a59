package com.telnetec.components.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telnetec.components.R;

/**
 * The pages the welcome screen swipes through above its sign-in and demo buttons, one layout each
 * (a picture and a line about the app), with a page dot for each below them.
 */
public class BrandingPagerAdapter extends PagerAdapter {

    private static final int[] PAGE_LAYOUTS = {
            R.layout.welcome_branding_page_1,
            R.layout.welcome_branding_page_2,
            R.layout.welcome_branding_page_3,
            R.layout.welcome_branding_page_4,
    };

    private final LayoutInflater layoutInflater;

    public BrandingPagerAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return PAGE_LAYOUTS.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = layoutInflater.inflate(PAGE_LAYOUTS[position], container, false);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
