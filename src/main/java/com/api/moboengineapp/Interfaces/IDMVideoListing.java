/*
 * Callback that receives a finished list of Video objects in one call.
 */
package com.api.moboengineapp.Interfaces;

import com.api.moboengineapp.model.Video;

import java.util.ArrayList;

public interface IDMVideoListing {
    void OnResponseReceived(ArrayList<Video> response);
}
