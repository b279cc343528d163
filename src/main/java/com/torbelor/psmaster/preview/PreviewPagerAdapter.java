/*
 * Supplies one PreviewItemFragment per image, reading size and items straight from the list it was
 * given, so changes to that list are picked up on the next notifyDataSetChanged.
 */
package com.torbelor.psmaster.preview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torbelor.model.image.Image;

import java.util.List;

class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Image> images;

    PreviewPagerAdapter(FragmentManager fm, List<Image> images) {
        super(fm);

        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Fragment getItem(int position) {
        PreviewItemFragmentBuilder builder = new PreviewItemFragmentBuilder();
        builder.setImage(images.get(position));
        return builder.build();
    }

    @Override
    public int getItemPosition(Object object) {
        // Answering POSITION_NONE for every page makes notifyDataSetChanged recreate all
        // fragments, so after a delete no page keeps showing a removed image.
        return POSITION_NONE;
    }
}
