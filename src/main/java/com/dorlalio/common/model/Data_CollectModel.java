/*
 * Wraps the list of collected shops, each a CollectModel as in the sample below.
 */
package com.dorlalio.common.model;

import java.util.List;

public class Data_CollectModel {

    /**
     * collect : [{"shop_id":"26531","orders":"7","score":"4.30","freight":"0.00","juli_label":"3.5km","pei_time":"30","min_amount":"10.00"}]
     */

    public List<CollectModel> collect;
}
