package com.dorlalio.takeaways.adapter;

import com.dorlalio.takeaways.db.Commodity;

/**
 * A row of the older cart sheet: a bag's header (its title, its bag id, and isMore when it holds
 * stored items rather than being an added empty bag) or a cart item (t).
 */
public class ShoppingCartBottomSection {

    public boolean isHeader;
    public String header;
    public Commodity t;
    private boolean isMore;
    private int bag_id;

    /**
     * The header title comes from here; t stays null on header rows.
     */
    public ShoppingCartBottomSection(boolean isHeader, String header, boolean isMore, int bag_id) {
        this.isHeader = isHeader;
        this.header = header;
        this.isMore = isMore;
        this.bag_id = bag_id;
    }

    /**
     * An item row takes its bag id from the commodity, or 0 when t is null. isHeader and isMore
     * stay false.
     */
    public ShoppingCartBottomSection(Commodity t) {
        this.t = t;
        this.bag_id = t == null ? 0 : t.bag_id;
    }

    public boolean isMore() {
        return isMore;
    }

    public int getBag_id() {
        return bag_id;
    }
}
