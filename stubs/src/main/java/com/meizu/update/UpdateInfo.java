/*
 * Stand-in for the vendor's app-update SDK: what an update check found.
 */
package com.meizu.update;

public class UpdateInfo {

    public boolean mExistsUpdate;
    public boolean mNeedUpdate;
    public boolean mIsPreview;
    public String mVersionName;
    public String mVersionDate;
    public String mVersionDesc;
    public String mUpdateUrl;
    public String mUpdateUrl2;
    public String mSize;
    public String mDigest;
    public int mVerifyMode;
}
