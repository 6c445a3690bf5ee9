package com.gallenia.libs.view.group;

import android.view.View;

/**
 * 子项视图提供接口
 */
public interface ViewProvider {

    /**
     * 获取子项视图
     * @param position 子项位置
     * @return 子项视图
     */
    public View getItemView(int position);

}
