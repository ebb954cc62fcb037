/*
 * Supplies the four main tab pages to a ViewPager through FragmentPagerAdapter, keeping the
 * fragment for each position in a SparseArray. The page count and titles come only from
 * addFragment calls, and getItem creates a fragment for positions 0 to 3 when nothing is cached.
 * instantiateItem overwrites the cache with the fragment the FragmentManager actually attaches,
 * and destroyItem removes it. getFragmentForPosition therefore returns the fragment currently
 * attached at that position, or null.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dramevio.propertyleasemanager.fragments.DashboardFragment;
import com.dramevio.propertyleasemanager.fragments.LeasesFragment;
import com.dramevio.propertyleasemanager.fragments.PropertiesFragment;
import com.dramevio.propertyleasemanager.fragments.TenantsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivityViewPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "MAViewPagerAdapter";
    /**
     * Keyed by page position; filled by addFragment, getItem and instantiateItem, and emptied per
     * position by destroyItem.
     */
    private final SparseArray<Fragment> mFragmentList = new SparseArray<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public MainActivityViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // A position above 3 with nothing cached matches no case, so null is returned.
        if (mFragmentList.get(position) == null) {
            switch (position) {
                case 0: {
                    mFragmentList.put(position, new DashboardFragment());
                    break;
                }
                case 1: {
                    mFragmentList.put(position, new PropertiesFragment());
                    break;
                }
                case 2: {
                    mFragmentList.put(position, new TenantsFragment());
                    break;
                }
                case 3: {
                    mFragmentList.put(position, new LeasesFragment());
                    break;
                }
            }
        }
        return mFragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can hand back a fragment the FragmentManager already holds instead of one from
        // getItem; caching that result keeps the cache on the fragment that is really shown.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        mFragmentList.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base call so getFragmentForPosition gives null for a detached page.
        mFragmentList.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The count equals the number of registered titles, so pages must be registered with
        // addFragment before the pager uses this adapter.
        return mFragmentTitleList.size();
    }

    public void addFragment(Fragment fragment, int position, String title) {
        // Titles are added in call order and ignore the position argument, so calls must come in
        // position order: calling addFragment(f, 1, "A") first makes getPageTitle(0) return "A".
        mFragmentList.append(position, fragment);
        mFragmentTitleList.add(title);
    }

    public Fragment getFragmentForPosition(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position at or beyond the number of registered titles throws
        // IndexOutOfBoundsException.
        return mFragmentTitleList.get(position);
    }
}
