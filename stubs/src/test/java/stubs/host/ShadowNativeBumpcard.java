/*
 * Host-side stand-in for the card OCR engine's native library (BumpcardEngine), which can't be had here: Robolectric
 * runs NativeBumpcard without its System.loadLibrary call and these methods do the Java-side work. Initializer reads
 * the model (res/raw/ocr: the ten digit glyphs, 7 rows of 5 cells each). processFrame reads the frame's luminance
 * plane: dark pixels (below 128) are ink; no ink means no card (null). The ink columns are cut into glyphs, each glyph
 * is sampled on the 5 x 7 grid and matched to the nearest model glyph (at most 3 cells off). When 12 to 19 digits
 * are read, the number, the glyph positions and a 560 x 360 grey cut of the card are kept for getCardDetail and
 * getResultImage, and message 1102 goes to the handler given to the constructor.
 */
package stubs.host;

import android.os.Handler;

import com.alipay.smart.eye.nativecpp.CardDetail;
import com.alipay.smart.eye.nativecpp.CardRegion;
import com.alipay.smart.eye.nativecpp.NativeBumpcard;
import com.alipay.smart.eye.nativecpp.ResultImageInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@Implements(NativeBumpcard.class)
public class ShadowNativeBumpcard {

    private final boolean[][] glyphs = new boolean[10][];
    private CardDetail detail;
    private ResultImageInfo image;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void Initializer(byte[] data, int m_Width, int m_Height, boolean bfindpw) {
        String[] lines = new String(data, 0, Math.min(m_Width, data.length), StandardCharsets.US_ASCII).split("\\s+");
        for (int i = 0; i + 7 < lines.length; i += 8) {
            int digit = Integer.parseInt(lines[i]);
            boolean[] cells = new boolean[35];
            for (int r = 0; r < 7; r++) {
                for (int c = 0; c < 5; c++) {
                    cells[r * 5 + c] = lines[i + 1 + r].charAt(c) == '#';
                }
            }
            glyphs[digit] = cells;
        }
    }

    @Implementation
    protected CardRegion processFrame(byte[] data, int width, int height, int angle, boolean usecolor, boolean bfindpw) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        int minX = width, maxX = -1, minY = height, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (ink(data, width, x, y)) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) {
            return null;
        }
        CardRegion region = new CardRegion();
        region.bLeft = minX > 0;
        region.bTop = minY > 0;
        region.bRight = maxX < width - 1;
        region.bBottom = maxY < height - 1;
        StringBuilder number = new StringBuilder();
        List<int[]> cells = new ArrayList<>();
        int cellWidth = Math.max(1, Math.round((maxY - minY + 1) * 5f / 7f));
        int x = minX;
        while (x <= maxX) {
            if (!inkColumn(data, width, x, minY, maxY)) {
                x++;
                continue;
            }
            int start = x;
            while (x <= maxX && inkColumn(data, width, x, minY, maxY)) {
                x++;
            }
            int left = (start + x - 1) / 2 - cellWidth / 2;
            int digit = match(data, width, height, left, minY, cellWidth, maxY - minY + 1);
            if (digit < 0) {
                return region;
            }
            number.append((char) ('0' + digit));
            cells.add(new int[]{left, minY});
        }
        if (number.length() < 12 || number.length() > 19) {
            return region;
        }
        detail = new CardDetail();
        detail.cardNumber = number.toString();
        detail.validTime = "";
        detail.vCardNumber = detail.cardNumber.toCharArray();
        detail.vDate = new char[0];
        detail.vCardNumberPosX = new int[cells.size()];
        detail.vCardNumberPosY = new int[cells.size()];
        for (int i = 0; i < cells.size(); i++) {
            detail.vCardNumberPosX[i] = cells.get(i)[0];
            detail.vCardNumberPosY[i] = cells.get(i)[1];
        }
        detail.vDatePosX = new int[0];
        detail.vDatePosY = new int[0];
        image = cut(data, width, height, minX, minY, maxX, maxY);
        Handler handler = ReflectionHelpers.getStaticField(NativeBumpcard.class, "handler");
        if (handler != null) {
            handler.sendEmptyMessage(1102);
        }
        return region;
    }

    @Implementation
    protected CardDetail getCardDetail() {
        return detail;
    }

    @Implementation
    protected ResultImageInfo getResultImage() {
        return image;
    }

    @Implementation
    protected void Terminal() {
        detail = null;
        image = null;
    }

    @Implementation
    protected void threadProc() {
    }

    private static boolean ink(byte[] data, int width, int x, int y) {
        return (data[y * width + x] & 0xff) < 128;
    }

    private static boolean inkColumn(byte[] data, int width, int x, int top, int bottom) {
        for (int y = top; y <= bottom; y++) {
            if (ink(data, width, x, y)) {
                return true;
            }
        }
        return false;
    }

    private int match(byte[] data, int width, int height, int left, int top, int cellWidth, int cellHeight) {
        boolean[] seen = new boolean[35];
        for (int r = 0; r < 7; r++) {
            for (int c = 0; c < 5; c++) {
                int px = left + (int) ((c + 0.5f) * cellWidth / 5f);
                int py = top + (int) ((r + 0.5f) * cellHeight / 7f);
                seen[r * 5 + c] = px >= 0 && px < width && py < height && ink(data, width, px, py);
            }
        }
        int best = -1;
        int bestDistance = 4;
        for (int d = 0; d < 10; d++) {
            if (glyphs[d] == null) {
                continue;
            }
            int distance = 0;
            for (int i = 0; i < 35; i++) {
                if (glyphs[d][i] != seen[i]) {
                    distance++;
                }
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = d;
            }
        }
        return best;
    }

    private static ResultImageInfo cut(byte[] data, int width, int height, int minX, int minY, int maxX, int maxY) {
        int margin = (maxY - minY + 1) * 2;
        int left = Math.max(0, minX - margin);
        int top = Math.max(0, minY - margin);
        int right = Math.min(width - 1, maxX + margin);
        int bottom = Math.min(height - 1, maxY + margin);
        ResultImageInfo info = new ResultImageInfo();
        info.imageData = new int[560 * 360];
        for (int y = 0; y < 360; y++) {
            for (int x = 0; x < 560; x++) {
                int sx = left + x * (right - left + 1) / 560;
                int sy = top + y * (bottom - top + 1) / 360;
                int v = data[sy * width + sx] & 0xff;
                info.imageData[y * 560 + x] = 0xff000000 | (v << 16) | (v << 8) | v;
            }
        }
        return info;
    }
}
