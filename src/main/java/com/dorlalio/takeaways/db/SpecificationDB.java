/*
 * A plain pair of string fields, val and key, for one specification choice; Commodity keeps lists
 * of these through SpecificationConverter.
 */
package com.dorlalio.takeaways.db;

import java.io.Serializable;

public class SpecificationDB implements Serializable {

    public String val;
    public String key;

    public SpecificationDB() { }

    /**
     * Arguments come in the order val then key, the reverse of what the names might suggest.
     */
    public SpecificationDB(String val, String key) {
        this.val = val;
        this.key = key;
    }

    @Override
    public String toString() {
        return "SpecificationDB{" +
                "val='" + val + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
