/*
 * Stand-in for the Taobao image SDK: a pool of images bound to one screen; destroy releases it.
 */
package android.taobao.imagebinder;

import android.app.Application;

public class ImagePoolBinder {

    private final String name;
    private boolean destroyed;

    public ImagePoolBinder(String name, Application application, int type, int priority) {
        this.name = name;
    }

    public void destroy() {
        destroyed = true;
    }
}
