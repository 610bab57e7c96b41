package com.velrodor.base.ui.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 资讯标签, 按标签类型和级别显示
 */
public class UPNewsTagView extends TextView {

    public UPNewsTagView(Context context) {
        super(context);
    }

    public UPNewsTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagType(int tagType, int levelId) {
        setTagType(tagType, levelId, -1);
    }

    public void setTagType(int tagType, int oneLevelId, int twoLevelId) {
        StringBuilder sb = new StringBuilder();
        sb.append(tagType).append('-').append(oneLevelId);
        if (twoLevelId >= 0) {
            sb.append('-').append(twoLevelId);
        }
        setText(sb.toString());
        setTag(sb.toString());
    }
}
