/*
 * Coordinates image requests so each URL has at most one running ImageLoadTask, shared by every
 * view that asks for it. load registers the view under the URL's task and starts a task only when
 * none exists; deliver hands the finished bitmap to that task's views still marked pending and
 * then forgets the task; cancel only unmarks a view. All state sits in plain maps on one lazily
 * created instance, and deliver is reached from onPostExecute on the main thread.
 */
package com.velrodor.hybrid.imageload.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.velrodor.hybrid.imageload.image.WebImageView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImageRequestManager {
    private static ImageRequestManager instance = null;

    /**
     * 请求队列，一个url只允许有一个正在运行的请求
     */
    private Map<String, com.velrodor.hybrid.imageload.request.ImageLoadTask> loadTasks = new HashMap<String, com.velrodor.hybrid.imageload.request.ImageLoadTask>();

    /**
     * 视图映射
     */
    private Map<com.velrodor.hybrid.imageload.request.ImageLoadTask, Set<WebImageView>> viewsByTask = new HashMap<com.velrodor.hybrid.imageload.request.ImageLoadTask, Set<WebImageView>>();

    /**
     * 等待显示的视图
     */
    private Set<WebImageView> pendingViews = new HashSet<WebImageView>();

    public static ImageRequestManager getInstance() {
        if (instance == null) {
            instance = new ImageRequestManager();
        }
        return instance;
    }

    private ImageRequestManager() {
    }

    /**
     * 加载Bitmap
     *
     * @param context
     * @param url     URL路径
     * @param view    显示Bitmap的视图
     */
    public void load(Context context, String url, WebImageView view, int maxSize) {
        // The view moves to the new URL: taking it out of every other task's set keeps an older
        // task from delivering into it.
        for (Set<WebImageView> views : viewsByTask.values()) {
            views.remove(view);
        }
        com.velrodor.hybrid.imageload.request.ImageLoadTask task = loadTasks.get(url);
        if (loadTasks.get(url) == null) {
            task = new com.velrodor.hybrid.imageload.request.ImageLoadTask(context, url, maxSize);
            loadTasks.put(url, task);
            pendingViews.add(view);

            Set<WebImageView> views = new HashSet<WebImageView>();
            views.add(view);
            viewsByTask.put(task, views);

            // The task is in both maps before execute, so deliver can find it and its views when
            // it finishes.
            task.execute();
        } else {
            viewsByTask.get(task).add(view);
            pendingViews.add(view);
        }
    }

    /**
     * 显示Bitmap
     *
     * @param url    URL地址
     * @param bitmap Bitmap
     */
    public void deliver(String url, Bitmap bitmap) {
        com.velrodor.hybrid.imageload.request.ImageLoadTask task = loadTasks.get(url);
        for (WebImageView view : viewsByTask.get(task)) {
            // Views cancelled since load are skipped; a view loaded twice with the same URL
            // appears once, as sets ignore duplicates.
            if (pendingViews.contains(view)) {
                view.setImageBitmap(bitmap);
                pendingViews.remove(view);
            }
        }

        // Removing the task lets the next load of this URL start a fresh task, which can then hit
        // the caches.
        loadTasks.remove(url);
        viewsByTask.remove(task);
    }

    /**
     * 取消显示
     *
     * @param view 视图
     */
    public void cancel(WebImageView view) {
        pendingViews.remove(view);
    }
}
