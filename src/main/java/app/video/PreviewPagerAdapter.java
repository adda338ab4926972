/*
 * PagerAdapter over a fixed array of views built elsewhere; each page's key object is the view
 * itself.
 */
package app.video;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The editor's pages (theme list, frame list): views made by the activity, shown in order.
 */
public class PreviewPagerAdapter extends PagerAdapter {
    public final View[] pages;

    public PreviewPagerAdapter(View... pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove it before the pager can add
        // it again.
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
