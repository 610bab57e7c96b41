package com.tormetra.model;

import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;
import com.tormetra.codec.TafStruct;

/**
 * 物品组结构体，包含三个嵌套的 GroupItem 结构体
 */
public final class ItemGroup extends TafStruct {

    /**
     * Shared by every ItemGroup and handed to dec.read for tags 1 to 3. Mutating one affects every
     * later decode.
     */
    static GroupItem defaultFirst = new GroupItem();
    static GroupItem defaultSecond = new GroupItem();
    static GroupItem defaultThird = new GroupItem();
    public GroupItem first = null;
    public GroupItem second = null;
    public GroupItem third = null;

    /**
     * {@inheritDoc}
     *
     * @param enc 编码器实例
     */
    @Override
    public void writeTo(TafEncoder enc) {
        enc.pushTag(tag);
        // Null members are skipped, so any of tags 1 to 3 may be missing from the output.
        if (first != null) {
            enc.writeStruct(first, 1);
        }
        if (second != null) {
            enc.writeStruct(second, 2);
        }
        if (third != null) {
            enc.writeStruct(third, 3);
        }
        enc.popTag();
    }

    /**
     * {@inheritDoc}
     *
     * @param dec 解码器实例
     */
    @Override
    public void readFrom(TafDecoder dec) {
        dec.beginStruct();
        first = (GroupItem) dec.read(defaultFirst, 1, false);
        second = (GroupItem) dec.read(defaultSecond, 2, false);
        third = (GroupItem) dec.read(defaultThird, 3, false);
        tag = dec.endStruct();
    }

    /**
     * {@inheritDoc}
     *
     * @param sb    构建器
     * @param level 缩进级别
     */
    @Override
    public void display(StringBuilder sb, int level) {

    }
}
