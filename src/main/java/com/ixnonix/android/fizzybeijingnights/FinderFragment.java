/*
 * Hosts two pages in a ViewPager with tabs: people nearby at index 0 and search at index 1. The
 * pager adapter records each page as it is instantiated. The forwarding methods and the permission
 * relay depend on those references, so they only reach a page after the pager has created it.
 */
package com.ixnonix.android.fizzybeijingnights;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnonix.fizzybeijingnights.android.R;

/**
 * The finder tab of MainActivity: people nearby and search on two pages. MainActivity hands the
 * filter dialogs' results to it, and it passes them on to the page they belong to.
 */
public class FinderFragment extends Fragment {

    /**
     * Both are set in FinderPagerAdapter.instantiateItem and stay null until the pager creates
     * that page, so the setters below need the page to exist.
     */
    PeopleNearbyFragment peopleNearbyFragment;
    SearchFragment searchFragment;

    public FinderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_finder, container, false);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.finder_pager);
        // The child fragment manager nests the pages inside this fragment, so they are saved and
        // restored along with it.
        viewPager.setAdapter(new FinderPagerAdapter(getChildFragmentManager()));
        ((TabLayout) rootView.findViewById(R.id.finder_tabs)).setupWithViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location request is made on the activity; the nearby page waits for its answer.
        if (peopleNearbyFragment != null) {
            // The result is passed on only once the nearby page exists; if it does not, nothing
            // receives the result.
            peopleNearbyFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The search settings dialog's values, in its order; SearchFragment keeps pro in "distance" and
     * the moderation row in "moderation".
     */
    public void applyPeopleSettings(int gender, int online, int photo, int sexOrientation, int ageFrom, int ageTo, int spinnerPosition, int pro) {
        // The arguments are reordered for applyFilters: pro goes fourth, sexOrientation seventh
        // and spinnerPosition last.
        searchFragment.applyFilters(gender, online, photo, pro, ageFrom, ageTo, sexOrientation, spinnerPosition);
    }

    public void setDistance(int distance) {
        // Needs page 0 to be created; the three setters pass the value straight on and do no
        // filtering here.
        peopleNearbyFragment.setDistanceFilter(distance);
    }

    public void setSex(int sex) {
        peopleNearbyFragment.setSexFilter(sex);
    }

    public void setSexOrientation(int sexOrientation) {
        peopleNearbyFragment.setSexOrientationFilter(sexOrientation);
    }

    class FinderPagerAdapter extends FragmentPagerAdapter {

        FinderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for pages its manager does not already hold,
            // so after a restore the pages come from the manager, not from here.
            return position == 0 ? new PeopleNearbyFragment() : new SearchFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.drawer_people_nearby : R.string.finder_search);
        }

        /**
         * Keeps the pages, also those the child fragment manager restored after a re-creation.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a restored page or a new one from getItem; taking the reference
            // here covers both cases.
            Fragment page = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                peopleNearbyFragment = (PeopleNearbyFragment) page;
            } else {
                searchFragment = (SearchFragment) page;
            }
            return page;
        }
    }
}
