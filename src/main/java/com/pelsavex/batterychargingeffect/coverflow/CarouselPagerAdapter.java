/*
 * Builds one ThemeFragment per page and passes it only the page number, in its arguments. Each
 * fragment maps that number to a drawable in THEME_IMAGES, and a tap saves the number plus one as
 * the theme and recreates its activity. The page-change callbacks do nothing.
 */
package com.pelsavex.batterychargingeffect.coverflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelsavex.batterychargingeffect.Bcharge_Ani_ChargingScreen;
import com.pelsavex.batterychargingeffect.R;
import com.pelsavex.batterychargingeffect.service.Preferences;

/**
 * The theme carousel: one page a theme, each showing that theme's battery image. Tapping a page
 * saves its theme and rebuilds the charging screen editor with it.
 */
public class CarouselPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    static final int[] THEME_IMAGES = {R.drawable.battery_1_progress, R.drawable.battery_2,
            R.drawable.progress_3, R.drawable.progress_4, R.drawable.progress_5};

    public CarouselPagerAdapter(Activity context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position travels in the arguments Bundle, which the framework restores along with
        // the fragment, and ThemeFragment is static so it can be created without an outer
        // instance.
        ThemeFragment fragment = new ThemeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return Bcharge_Ani_ChargingScreen.count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static class ThemeFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final int position = getArguments().getInt("position");
            ImageView page = new ImageView(getActivity());
            // Page p shows THEME_IMAGES[p] and saves theme p + 1: the third page, position 2,
            // shows progress_3 and stores theme 3.
            page.setImageResource(THEME_IMAGES[position]);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Preferences(getActivity()).settheme(position + 1);
                    // recreate() rebuilds the host activity so that it reads the theme just
                    // committed.
                    getActivity().recreate();
                }
            });
            return page;
        }
    }
}
