// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves:
// supplies the navigator's titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** In adjust mode, the share of the strip's width this title takes. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
