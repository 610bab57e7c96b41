/*
 * Holds per-package data usage in two maps, one of response/request byte pairs and one of
 * total/mobile/Wi-Fi byte triples, and carries both maps across a Parcel. Callers add usage by
 * package name, which is first mapped through DataUsageInterop.getInternalPackageName, and each
 * map is keyed by that mapped name. writeToParcel writes each map as a count followed by its
 * records. The private Parcel constructor, reached through CREATOR, reads them back in the same
 * order and field layout, dropping records that fail validation.
 */
package com.opera.max.core.interop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class DataUsageInterop$PackageUsageCollection implements Parcelable {

    public static final Parcelable.Creator<DataUsageInterop$PackageUsageCollection> CREATOR = new Parcelable.Creator<DataUsageInterop$PackageUsageCollection>() {
        @Override
        public DataUsageInterop$PackageUsageCollection createFromParcel(Parcel source) {
            return new DataUsageInterop$PackageUsageCollection(source);
        }

        @Override
        public DataUsageInterop$PackageUsageCollection[] newArray(int size) {
            return new DataUsageInterop$PackageUsageCollection[size];
        }
    };

    /**
     * Keyed by internal package name, with at most one entry per package.
     */
    public final Map<String, PackageMobileUsage> simpleUsages;
    public final Map<String, PackageDetailedUsage> detailedUsages;

    public DataUsageInterop$PackageUsageCollection() {
        this.simpleUsages = new HashMap<>();
        this.detailedUsages = new HashMap<>();
    }

    private DataUsageInterop$PackageUsageCollection(Parcel in) {
        this.simpleUsages = new HashMap<>();
        this.detailedUsages = new HashMap<>();
        int i;
        // Every field of a record is read before the record is checked, so a rejected record still
        // consumes its bytes and the records after it stay aligned.
        int simpleUsageCount = in.readInt();
        for (i = 0; i < simpleUsageCount; i++) {
            String packageName = in.readString();
            long responseBytes = in.readLong();
            long requestBytes = in.readLong();
            // The assert fires only when assertions are enabled; the if below filters bad records
            // either way, so a record with responseBytes of -1 is skipped silently.
            assert packageName != null && packageName.length() > 0 && responseBytes >= 0 && requestBytes >= 0;
            if (!(packageName == null || packageName.length() <= 0 || responseBytes < 0 || requestBytes < 0)) {
                PackageMobileUsage usage = new PackageMobileUsage(packageName);
                usage.addUsage(responseBytes, requestBytes);
                // A package name repeated in the parcel replaces the earlier entry rather than
                // adding to it.
                this.simpleUsages.put(packageName, usage);
            }
        }

        // Read only after all simple records, matching the write order in writeToParcel.
        int detailedUsageCount = in.readInt();
        for (i = 0; i < detailedUsageCount; i++) {
            String packageName = in.readString();
            long totalBytes = in.readLong();
            long mobileBytes = in.readLong();
            long wiFiBytes = in.readLong();
            assert packageName != null && packageName.length() > 0
                    && totalBytes >= 0 && mobileBytes >= 0 && wiFiBytes >= 0;
            if (!(packageName == null || packageName.length() <= 0 || totalBytes < 0 || mobileBytes < 0 || wiFiBytes < 0)) {
                PackageDetailedUsage usage = new PackageDetailedUsage(packageName);
                usage.addUsage(totalBytes, mobileBytes, wiFiBytes);
                this.detailedUsages.put(packageName, usage);
            }
        }
    }

    public final boolean isEmpty() {
        return this.simpleUsages.size() == 0 && this.detailedUsages.size() == 0;
    }

    /**
     * Returns addUsage's result. A new entry is stored only when its first addUsage succeeds, so a
     * rejected first sample leaves no empty entry in the map. An existing entry receives the
     * sample directly.
     */
    public final boolean addSimpleUsage(String packageName, long responseBytes, long requestBytes) {
        String internalPackageName = DataUsageInterop.getInternalPackageName(packageName);
        PackageMobileUsage mobileUsage = this.simpleUsages.get(internalPackageName);
        if (mobileUsage == null) {
            mobileUsage = new PackageMobileUsage(internalPackageName);
            boolean added = mobileUsage.addUsage(responseBytes, requestBytes);
            if (added) {
                this.simpleUsages.put(internalPackageName, mobileUsage);
            }
            return added;
        } else {
            return mobileUsage.addUsage(responseBytes, requestBytes);
        }
    }

    /**
     * Same pattern as addSimpleUsage, applied to the detailed map with three byte counts.
     */
    public final boolean addDetailedUsage(String packageName, long totalBytes, long mobileBytes, long wiFiBytes) {
        String internalPackageName = DataUsageInterop.getInternalPackageName(packageName);
        PackageDetailedUsage detailedUsage = this.detailedUsages.get(internalPackageName);
        if (detailedUsage == null) {
            detailedUsage = new PackageDetailedUsage(internalPackageName);
            boolean added = detailedUsage.addUsage(totalBytes, mobileBytes, wiFiBytes);
            if (added) {
                this.detailedUsages.put(internalPackageName, detailedUsage);
            }
            return added;
        } else {
            return detailedUsage.addUsage(totalBytes, mobileBytes, wiFiBytes);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor. For simple usage it writes a count, then name,
        // response bytes and request bytes per record. For detailed usage it writes a count, then
        // name, total, mobile and Wi-Fi bytes per record. Changing one side without the other
        // misreads every later field.
        dest.writeInt(this.simpleUsages.size());
        for (PackageMobileUsage usage : this.simpleUsages.values()) {
            dest.writeString(usage.getPackageName());
            dest.writeLong(usage.getResponseBytes());
            dest.writeLong(usage.getRequestBytes());
        }
        dest.writeInt(this.detailedUsages.size());
        for (PackageDetailedUsage usage2 : this.detailedUsages.values()) {
            dest.writeString(usage2.getPackageName());
            dest.writeLong(usage2.getTotalBytes());
            dest.writeLong(usage2.getMobileBytes());
            dest.writeLong(usage2.getWiFiBytes());
        }
    }
}
