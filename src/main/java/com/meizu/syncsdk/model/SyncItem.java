package com.meizu.syncsdk.model;

import com.meizu.syncsdk.protocol.ChangeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data model for sync tasks including local changed items, result and etc.
 */
public class SyncItem {

    /**
     * Names are unique, so putAttribute replaces an existing value. getAttributes hands out this
     * same map, so callers' changes show up here.
     */
    private HashMap<String, String> attributes = new HashMap<String, String>();

    private String key;

    /**
     * Starts empty so callers can iterate without a check. FourSyncTask.fetchChanges iterates it
     * for UPDATE items of FILE_PARENT models, so setFileIds must not pass null.
     */
    private List<String> fileIds = new ArrayList<String>();

    private ChangeType action;


    /**
     * With this constructor the action stays null. The sync tasks call getAction().getCode() on
     * each item, so set it before those steps.
     */
    public SyncItem(String key) {
        super();
        this.key = key;
    }

    public SyncItem(String key, ChangeType action) {
        super();
        this.key = key;
        this.action = action;
    }

    /**
     * the key attribute name for sync item result
     * @return key attribute of sync item
     */
    public String getKey() {
        return key;
    }

    /**
     * @return action of sync item
     */
    public ChangeType getAction() {
        return action;
    }

    /**
     * Add one attribute for sync item
     * @param name
     * @param value
     */
    public void putAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * get sync item attribute
     * @param name
     * @return attribute of the sync item
     */
    public String getAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * @return map of the sync attributes
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * Be used for FILE_PARENT model type
     * @return file attachment id of the sync item
     */
    public List<String> getFileIds() {
        return fileIds;
    }

    /**
     * Set the file attachment ids list for sync item
     * @param fileIds
     */
    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    /**
     * set sync item action
     * @param action
     */
    public void setAction(ChangeType action) {
        this.action = action;
    }
}
