/*
 * Types ResultView to GoodsBean and adds two CommonResult receivers, which are distinguished only
 * by which method is called.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsBean;

public interface GoodsUpDownView extends ResultView<GoodsBean>{
    void UpGoods(CommonResult bean);
    void DownGoods(CommonResult bean);
}
