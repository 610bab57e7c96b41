/*
 * Callback interface that receives a loaded list of optional items.
 */
package com.velrodor.sdk.user;

import com.velrodor.sdk.user.model.OptionalItem;

import java.util.List;

public interface OptionalCallback {

    void onOptionalsLoaded(List<OptionalItem> stocks);

}
