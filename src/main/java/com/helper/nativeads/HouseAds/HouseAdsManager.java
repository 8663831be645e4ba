/*
 * Creates one HouseAdItem up front for each position in EntryData.nativeAdsPositionsInList and
 * hands it out by position. UnMarkAdForPosition drops a position's item and tells the listener;
 * after that, lookups for the position return null.
 */
package com.helper.nativeads.HouseAds;

import android.app.Activity;
import android.util.SparseArray;

import com.fenredex.EntryData;

/**
 * A house ad for each native ad position of the list, until a native ad takes the position over.
 */
public class HouseAdsManager {

    public interface HouseAdsManagerInterface {
        void loadedStateChanged();
    }

    private final SparseArray<HouseAdItem> markedAds = new SparseArray<>();
    private HouseAdsManagerInterface houseAdsManagerInterface;

    public HouseAdsManager(Activity activity) {
        for (int position : EntryData.nativeAdsPositionsInList) {
            markedAds.put(position, new HouseAdItem(activity));
        }
    }

    public void setHouseAdsManagerInterface(HouseAdsManagerInterface houseAdsManagerInterface) {
        this.houseAdsManagerInterface = houseAdsManagerInterface;
    }

    public void UnMarkAdForPosition(int position) {
        markedAds.remove(position);
        // The listener must be set before any position is unmarked, since it is called without a
        // null check.
        houseAdsManagerInterface.loadedStateChanged();
    }

    public HouseAdItem ReturnHouseAdItemForPosition(int position) {
        return markedAds.get(position);
    }
}
