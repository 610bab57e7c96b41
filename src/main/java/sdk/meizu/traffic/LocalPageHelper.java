/*
 * Rewrites a page's url to its path plus query, dropping scheme and host, and gives it a title
 * picked from that path; pages with an empty url or path come back unchanged.
 */
package sdk.meizu.traffic;

import android.net.Uri;
import android.text.TextUtils;

import com.meizu.hybrid.data.PageData;
import com.meizu.hybrid.util.UrlUtil;

public class LocalPageHelper {

    protected static PageData localizePage(PageData page) {
        String url = page.url;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String query = uri.getQuery();
            if (!TextUtils.isEmpty(path)) {
                String title;
                // The checks run in order, so a path containing both markers gets the tel title.
                if (path.contains("html/tel.html")) {
                    title = "充话费" + "local";
                } else if (path.contains("html/flow.html")) {
                    title = "充流量" + "local";
                } else {
                    title = "页面" + "local";
                }

                // For example, path /a/html/tel.html with query x=1 becomes
                // appendQuery("/a/html/tel.html", "x=1"), and the selected flag is kept.
                page = new PageData(UrlUtil.appendQuery(path, query), title, page.selected);
            }
        }
        return page;
    }
}
