// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves:
// the mark drawn under the titles; it follows the pager between the title views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The laid-out title views, in page order. */
    void onPositionDataProvide(List<View> titleViews);
}
