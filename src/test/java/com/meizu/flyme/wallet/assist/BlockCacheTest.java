package com.meizu.flyme.wallet.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meizu.flyme.wallet.model.BlockInfo;
import com.meizu.flyme.wallet.model.BlockModel;
import com.meizu.flyme.wallet.model.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Home blocks the server marks unchanged are filled from the last stored answer; an answer whose
 * unchanged blocks have no stored content is not kept, so the next one is not skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockCacheTest {

    private static final String FIRST = "{\"code\":200,\"value\":{\"timestamp\":100,\"blocks\":["
            + "{\"id\":1,\"type\":\"title\",\"name\":\"Services\",\"change\":true,\"data\":\"\"},"
            + "{\"id\":2,\"type\":\"coupon\",\"change\":true,\"data\":\"[]\"}]}}";
    private static final String SECOND = "{\"code\":200,\"value\":{\"timestamp\":200,\"blocks\":["
            + "{\"id\":1,\"type\":\"title\",\"change\":false}]}}";
    private static final String THIRD = "{\"code\":200,\"value\":{\"timestamp\":300,\"blocks\":["
            + "{\"id\":9,\"type\":\"title\",\"change\":false}]}}";

    private static List<BlockInfo> blocks(String json) {
        ResultModel<BlockModel> result = JSON.parseObject(json, new TypeReference<ResultModel<BlockModel>>() {
        });
        return result.getValue().getBlocks();
    }

    @Test
    public void unchangedBlocksComeFromTheLastAnswer() {
        BlockCache.saveBlocks(blocks(FIRST), FIRST, 100);
        assertEquals(FIRST, BlockCache.loadBlocks().getJson());
        assertEquals("100", BlockCache.loadBlocks().getTimestamp());

        BlockCache.saveBlocks(blocks(SECOND), SECOND, 200);
        assertEquals("200", BlockCache.loadBlocks().getTimestamp());
        BlockInfo title = JSON.parseObject(BlockCache.getBlockValue("1"), BlockInfo.class);
        assertEquals("Services", title.getName());
        assertTrue(title.isChange());
    }

    @Test
    public void answerWithUnknownUnchangedBlockIsNotKept() {
        BlockCache.saveBlocks(blocks(FIRST), FIRST, 100);
        BlockCache.saveBlocks(blocks(THIRD), THIRD, 300);
        assertFalse(BlockCache.loadBlocks().hasJson());
        assertEquals("", BlockCache.loadBlocks().getTimestamp());
    }
}
