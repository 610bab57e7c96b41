/*
 * Turns the server's block list into a flat list of display items. buildItems walks the blocks in
 * order and swaps each unchanged block for its cached JSON copy. It then parses each block's data
 * string by type and runs the entries through filterHiddenItems, plus filterNfcBanners for
 * banners, before wrapping them in BlockData subclasses. buildTitle supplies an optional header
 * item placed ahead of a block's content. Every method is static, and both filters return new
 * lists rather than changing their input.
 */
package com.meizu.flyme.wallet.block;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.assist.BlockCache;
import com.meizu.flyme.wallet.assist.WalletStats;
import com.meizu.flyme.wallet.block.data.BannerData;
import com.meizu.flyme.wallet.block.data.BlockData;
import com.meizu.flyme.wallet.block.data.CouponData;
import com.meizu.flyme.wallet.block.data.FinanceData;
import com.meizu.flyme.wallet.block.data.InsuranceData;
import com.meizu.flyme.wallet.block.data.PluginsData;
import com.meizu.flyme.wallet.block.data.TitleData;
import com.meizu.flyme.wallet.entry.PluginInfo;
import com.meizu.flyme.wallet.model.BannerInfo;
import com.meizu.flyme.wallet.model.BaseBlockInfo;
import com.meizu.flyme.wallet.model.BlockInfo;
import com.meizu.flyme.wallet.model.CouponInfo;
import com.meizu.flyme.wallet.model.FinanceInfo;
import com.meizu.flyme.wallet.model.InsuranceInfo;
import com.meizu.flyme.wallet.utils.DeviceInfo;
import com.meizu.flyme.wallet.utils.JsonUtils;
import com.meizu.flyme.wallet.utils.ListUtils;
import com.meizu.flyme.wallet.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BlockItemBuilder {

    /**
     * Returns an empty list for a null or empty input; otherwise the output keeps the server
     * order, and a block of any other type adds nothing.
     */
    public static List<BlockData> buildItems(List<BlockInfo> serverBlocks) {
        ArrayList<BlockData> items = new ArrayList<>();
        if (!ListUtils.isEmpty(serverBlocks)) {
            for (BlockInfo blockInfo : serverBlocks) {
                BlockInfo block;
                // When isChange() is false, the block's full definition is read from BlockCache
                // under its id instead of the server object; a cache miss or unparseable JSON logs
                // an error and skips that block.
                if (!blockInfo.isChange()) {
                    String json = BlockCache.getBlockValue(String.valueOf(blockInfo.getId()));
                    block = JsonUtils.parseJson(json, new TypeReference<BlockInfo>() {});
                    if (block == null) {
                        LogUtils.logError("cant find block cache:" + blockInfo.getId());
                        continue;
                    }
                } else {
                    block = blockInfo;
                }
                String data = block.getData();
                if (TextUtils.equals("banner", block.getType())) {
                    TitleData title = buildTitle(block);
                    List<BannerInfo> bannerInfoList = JsonUtils.parseJson(data, new TypeReference<List<BannerInfo>>() {});
                    // NFC-only banners are dropped first on devices without NFC, then hidden ones;
                    // the title is added only if banners remain, so a fully filtered block leaves
                    // no lone header.
                    List<BannerInfo> finalBannerInfoList = filterHiddenItems(filterNfcBanners(bannerInfoList));
                    if (!ListUtils.isEmpty(finalBannerInfoList)) {
                        if (title != null) {
                            items.add(title);
                        }
                        items.add(new BannerData(finalBannerInfoList));
                    }
                } else if (TextUtils.equals("plugin", block.getType())) {
                    // Unlike the other types, the plugin block adds its title and a PluginsData
                    // whatever the parsed list holds; visibility filtering for plugins happens at
                    // bind time in BlockTypeThree.
                    TitleData title = buildTitle(block);
                    if (title != null) {
                        items.add(title);
                    }
                    List<PluginInfo> pluginInfoList = JsonUtils.parseJson(data,
                        new TypeReference<List<PluginInfo>>() {});
                    items.add(new PluginsData(pluginInfoList));
                } else if (TextUtils.equals("finance", block.getType())) {
                    TitleData title = buildTitle(block);
                    List<FinanceInfo> financeInfoList = JsonUtils.parseJson(data,
                        new TypeReference<List<FinanceInfo>>() {});
                    List<FinanceInfo> finalFinanceInfoList = filterHiddenItems(financeInfoList);
                    if (!ListUtils.isEmpty(finalFinanceInfoList)) {
                        if (title != null) {
                            items.add(title);
                        }
                        // Each remaining finance product becomes its own FinanceData item, so a
                        // block with 3 visible products yields a title plus 3 items.
                        for (FinanceInfo financeInfo : finalFinanceInfoList) {
                            FinanceData financeData = new FinanceData(financeInfo);
                            items.add(financeData);
                        }
                    }
                } else if (TextUtils.equals("insurance", block.getType())) {
                    TitleData title = buildTitle(block);
                    List<InsuranceInfo> insuranceInfoList = JsonUtils.parseJson(data,
                        new TypeReference<List<InsuranceInfo>>() {});
                    List<InsuranceInfo> finalInsuranceInsoList = filterHiddenItems(insuranceInfoList);
                    if (!ListUtils.isEmpty(finalInsuranceInsoList)) {
                        if(title != null){
                            items.add(title);
                        }
                        // Same pattern as finance: one InsuranceData per visible entry after the
                        // optional title.
                        for (InsuranceInfo insuranceInfo : finalInsuranceInsoList) {
                            InsuranceData insuranceData = new InsuranceData(insuranceInfo);
                            items.add(insuranceData);
                        }
                    }
                } else if (TextUtils.equals("coupon", block.getType())) {
                    // Coupon blocks never get a title; the whole visible list goes into one
                    // CouponData, which BlockTypeFive binds.
                    List<CouponInfo> couponInfoList = JsonUtils.parseJson(data,
                        new TypeReference<List<CouponInfo>>() {});
                    List<CouponInfo> finalCouponInfoList = filterHiddenItems(couponInfoList);
                    if (!ListUtils.isEmpty(finalCouponInfoList)) {
                        CouponData couponData = new CouponData(finalCouponInfoList);
                        items.add(couponData);
                    }
                } else if (TextUtils.equals("title", block.getType())) {
                    // A standalone title block is built directly, so unlike buildTitle it is added
                    // even with an empty name and gets no track prefix.
                    String text = block.getName();
                    TitleData titleData = new TitleData(text, block.isMore(), block.getIntent());
                    items.add(titleData);
                }
            }
        }

        return items;
    }

    /**
     * Returns null when the block is null or its name is empty, and callers then add no header.
     */
    private static TitleData buildTitle(BlockInfo title) {
        TitleData titleData = null;
        if (title != null && !TextUtils.isEmpty(title.getName())) {
            String text = title.getName();
            titleData = new TitleData(text, title.isMore(), title.getIntent());
            // The click-tracking key is the stats prefix followed by the block type, for example
            // the prefix plus "finance" for a finance block.
            titleData.setTrackPrefix(WalletStats.CLICK_MORE_PREFIX + title.getType());
        }
        return titleData;
    }

    /**
     * Never returns null: a null or empty input gives a new empty list, otherwise a copy is
     * filtered so the parsed list is left untouched.
     */
    private static List<BannerInfo> filterNfcBanners(List<BannerInfo> banners) {
        List<BannerInfo> newBanners = null;
        if(!ListUtils.isEmpty(banners)){
           newBanners =  new ArrayList<>(banners);
            // Walking from the end means remove(index) only shifts entries already visited; null
            // entries are kept.
            for (int index = newBanners.size() -1; index >= 0; index--){
                BannerInfo bannerInfo = newBanners.get(index);
                if(bannerInfo != null && bannerInfo.isNfc()){
                    if(!DeviceInfo.hasNfc()){
                        newBanners.remove(index);
                    }
                }
            }
        }else{
            newBanners = new ArrayList<>();
        }
        return newBanners;
    }

    /**
     * Same copy-and-remove-backwards scheme as filterNfcBanners, dropping each entry whose
     * filterByCMark() returns true; null entries pass through and the result is never null.
     */
    private static <T extends BaseBlockInfo> List<T> filterHiddenItems(List<T> items) {
        List<T> newItems = null;
        if (!ListUtils.isEmpty(items)) {
            newItems = new ArrayList<>(items);
            for (int index = newItems.size() - 1; index >= 0; index--) {
                BaseBlockInfo baseBlockInfo = newItems.get(index);
                if (baseBlockInfo != null) {
                    if (baseBlockInfo.filterByCMark()) {
                        newItems.remove(index);
                    }
                }
            }
        } else {
            newItems = new ArrayList<>();
        }

        return newItems;
    }

}
