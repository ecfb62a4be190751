/*
 * Callback receiving the tapped row's position and prediction.
 */
package com.dorlalio.common.dialog;

import com.dorlalio.common.model.GoogleSearchResult;

public interface OnSearchItemSelected {
    public void onClick(int position, GoogleSearchResult.PredictionsBean searchItem);
}
