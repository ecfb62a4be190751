package com.dorlalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN part of the backend (see {@link BackendStandIn}): the order draft made of the user's
 * cart (route action {@code draft:}) and the amounts answered of it (route action {@code priced:}).
 * A draft's store is the store's own (its data), its bags the lines the app's draft names (bags:
 * a list of lines {product_id, variant_id, appendages, quantity} a bag), each the store cart's
 * product (see {@link CartLines}) with the sent quantity; its counts and amounts are their sums, as the cart's: the goods at their
 * final prices (total_amount, what their prices save: discount_save_amount), total_final_amount
 * the goods, and what it costs (promotion_final_amount, store_amount) the goods and their packing
 * (the checkout's VAT is on total_final_amount and the packing). An
 * amounts answer takes the draft's amounts, less the red packet (redpacket_id) and the coupon
 * (coupon_id) asked, and names them as the chosen ones (an answer holding "chosen": them as an
 * order's promotion rows, with the VAT of the draft's store's rate on what is paid, as
 * the checkout works it out). Each draft made is a new order: the first
 * takes the data file's order number, each next one the number after the last.
 */
final class Drafts {

    private Drafts() {
    }

    /**
     * Fills the draft record, the made-th (from 0), from the store's cart (null: none), the store's
     * own data (null: none) and the app's draft body.
     */
    static void draft(JsonObject draft, JsonObject store, JsonObject own, JsonObject body, int made) {
        String number = CartLines.text(draft, "order_no");
        int prefix = number.replaceAll("\\d+$", "").length();
        if (prefix < number.length()) draft.addProperty("order_no", number.substring(0, prefix) + (Long.parseLong(number.substring(prefix)) + made));
        JsonArray kept = store == null ? new JsonArray() : CartLines.bags(store);
        JsonArray sent = body.has("bags") && body.get("bags").isJsonArray() ? body.getAsJsonArray("bags") : new JsonArray();
        JsonArray bags = new JsonArray();
        for (int i = 0; i < sent.size(); i++) {
            JsonArray products = new JsonArray();
            for (JsonElement e : sent.get(i).isJsonArray() ? sent.get(i).getAsJsonArray() : new JsonArray()) {
                JsonObject line = e.getAsJsonObject();
                // the line's product in its own bag, else in another of the store's
                JsonObject product = i < kept.size() ? CartLines.find(kept.get(i).getAsJsonObject().getAsJsonArray("products"), line) : null;
                for (int b = 0; b < kept.size() && product == null; b++) {
                    product = CartLines.find(kept.get(b).getAsJsonObject().getAsJsonArray("products"), line);
                }
                if (product == null) continue;
                product = product.deepCopy();
                CartLines.amounts(product, CartLines.number(line, "quantity"));
                products.add(product);
            }
            if (products.size() == 0) continue;
            JsonObject bag = new JsonObject();
            bag.addProperty("index", bags.size() + 1);
            bag.add("products", products);
            bags.add(bag);
        }
        if (body.has("store_id")) draft.add("store_id", body.get("store_id"));
        if (body.has("name")) draft.add("name", body.get("name"));
        if (store != null && store.has("currency_code")) draft.add("currency_code", store.get("currency_code"));
        if (own != null && draft.get("store") instanceof JsonObject) {
            // the draft's store is the store's own (its id, name, address, minimum...; the data file's is
            // store 101's) and its VAT rate; the checkout's space_time (minutes) stays the data file's
            JsonObject its = draft.getAsJsonObject("store");
            for (String name : new java.util.ArrayList<>(its.keySet())) if (own.has(name) && !name.equals("space_time")) its.add(name, own.get(name));
            its.add("vat", own.get("vat"));
        }
        draft.add("bags", bags);
        CartLines.count(draft);
        double goods = CartLines.decimal(draft, "total_final_amount");
        draft.addProperty("discount_save_amount", CartLines.cents(CartLines.decimal(draft, "total_amount") - goods));
        draft.addProperty("total_amount", goods);
        double cost = CartLines.cents(goods + CartLines.decimal(draft, "total_packing_fee"));
        draft.addProperty("promotion_final_amount", cost);
        draft.addProperty("store_amount", cost);
    }

    /**
     * Sets the answer's amounts from the draft's, less the red packet and coupon asked (found in
     * the answer's lists; a red packet not there: in more, then added to the list).
     */
    static void priced(JsonObject answer, JsonObject draft, JsonObject asked, JsonElement more) {
        int redPacketId = asked.has("redpacket_id") ? asked.get("redpacket_id").getAsInt() : 0;
        int couponId = asked.has("coupon_id") ? asked.get("coupon_id").getAsInt() : 0;
        JsonObject redPacket = item(answer.get("redpackets"), redPacketId);
        if (redPacket == null && (redPacket = item(more, redPacketId)) != null && answer.has("redpackets")) {
            answer.getAsJsonArray("redpackets").add(redPacket);
        }
        JsonObject coupon = item(answer.get("coupons"), couponId);
        double cost = CartLines.decimal(draft, "total_final_amount") - (coupon == null ? 0 : CartLines.decimal(coupon, "amount"));
        double paid = CartLines.cents(cost - (redPacket == null ? 0 : CartLines.decimal(redPacket, "amount")));
        for (String same : new String[] {"currency_code", "total_packing_fee", "total_amount", "discount_save_amount"}) {
            if (draft.has(same)) answer.add(same, draft.get(same));
        }
        double packing = CartLines.decimal(draft, "total_packing_fee");
        answer.addProperty("code_redpacket_amount", CartLines.cents(cost + packing));
        answer.addProperty("total_final_amount", paid);
        answer.addProperty("promotion_final_amount", CartLines.cents(paid + packing));
        answer.addProperty("redpacket_id", redPacket == null ? 0 : redPacketId);
        answer.addProperty("coupon_id", coupon == null ? 0 : couponId);
        if (answer.has("redpacket")) answer.add("redpacket", redPacket == null ? com.google.gson.JsonNull.INSTANCE : redPacket);
        if (answer.has("coupon")) answer.add("coupon", coupon == null ? com.google.gson.JsonNull.INSTANCE : coupon);
        if (answer.has("chosen")) {
            JsonArray chosen = new JsonArray();
            if (redPacket != null) chosen.add(row(-1, redPacket));
            if (coupon != null) chosen.add(row(-2, coupon));
            answer.add("chosen", chosen);
            double rate = draft.has("store") && draft.get("store").isJsonObject() ? CartLines.decimal(draft.getAsJsonObject("store"), "vat") : 0;
            answer.addProperty("vat_rate", rate);
            answer.addProperty("vat", CartLines.cents(rate * (paid + packing)));
        }
    }

    /** A red packet (type -1) or coupon (-2) as an order's promotion row, its amount. */
    private static JsonObject row(int type, JsonObject chosen) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.add("amount", chosen.get("amount"));
        row.add("currency_code", chosen.get("currency_code"));
        return row;
    }

    /** The object with this id (and an amount) anywhere in e, or null. */
    private static JsonObject item(JsonElement e, int id) {
        return id == 0 ? null : CartLines.anywhere(e, o -> o.has("amount") && CartLines.number(o, "id") == id);
    }
}
