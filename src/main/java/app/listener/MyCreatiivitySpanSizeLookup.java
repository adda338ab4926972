package app.listener;

import android.support.v7.widget.GridLayoutManager;

import com.movie.videomixereditor.Activityy.MyCreatiivity;

/**
 * Every position gets one cell of the grid, whatever its index.
 */
public class MyCreatiivitySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public MyCreatiivitySpanSizeLookup(MyCreatiivity activity) {
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
