package com.obverix.muna.geolocation;

/**
 * 当获取到地理位置数据后调用
 */
public interface LocationListener {
    /**
     *
     * @param location 地理位置对象
     */
    public void OnReceiveLocation(Location location);
}
