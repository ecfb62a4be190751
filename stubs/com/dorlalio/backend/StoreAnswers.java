package com.dorlalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * STAND-IN part of the backend (see {@link BackendStandIn}): the reads built of the query and of
 * what is kept. {@code stores:x.json,/categories/path}: the stores of the data file whose
 * category_id is the one asked or one of its children (in the categories a read of the path
 * answers), whose delivery_method and campaigns hold one of the values asked (a comma list), in
 * the order the sort asks (sale and store_score: the highest first; distance, min_amount,
 * delivery_time: the lowest first; else as the file lists them), none when none match.
 * {@code ranked:x.json}: the ranking data file, its stores (data) those of the category asked,
 * ranked by the field of the list type asked (else its hit_list_type): 1 popularity, 2
 * positive_review_rate, 3 returning_customer_rate, 4 sales. {@code group:/kept/path} (or
 * {@code =x.json}): a group order's lines, kept as the store carts of {@link CartLines} at the
 * path (its {cart_token}: the group's), one bag a member; a read answers my lines of the store
 * (.../{store_id}/myself), or the group's detail (the data file: each member's bag) with my bag
 * made of them; each bag's counts and amounts are the sums of its lines, the group's total those
 * of its bags with their packing fees, and each line's total_final_price (the amount its row shows) is its total at final
 * prices, below the total_amount it strikes where a discount is.
 */
final class StoreAnswers {

    /** What a source names (a read of /a/path, else a data file). */
    interface Source {
        JsonElement read(String name) throws IOException;
    }

    private static final String[] RANKED_BY = {"", "popularity", "positive_review_rate", "returning_customer_rate", "sales"};

    private StoreAnswers() {
    }

    static boolean builds(String action) {
        return action != null && (action.startsWith("stores:") || action.startsWith("ranked:") || action.startsWith("group:"));
    }

    /** The answer of a read routed to the action (its {names} filled), of the read's own values. */
    static JsonElement answer(String action, JsonObject asked, Source source) throws IOException {
        String[] sources = action.substring(action.indexOf(':') + 1).split("[,=]");
        if (action.startsWith("ranked:")) return ranked(source.read(sources[0]).getAsJsonObject(), asked);
        if (action.startsWith("group:")) return group(source.read(sources[0]), sources.length > 1 ? source.read(sources[1]) : null, asked);
        JsonArray stores = new JsonArray();
        String sort = CartLines.text(asked, "sort");
        String field = sort.equals("store_score") ? "comment_score" : sort;
        boolean highest = field.equals("sale") || field.equals("comment_score");
        sorted(source.read(sources[0]), source.read(sources[1]), asked, field, highest).forEach(stores::add);
        return stores;
    }

    /** The stores that match the query's category_id, delivery_method and campaigns, by the field (none: as listed). */
    private static List<JsonObject> sorted(JsonElement list, JsonElement categories, JsonObject asked, String field, boolean highest) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject store = e.getAsJsonObject();
            if (ofCategory(store, asked, categories) && holds(store, "delivery_method", asked) && holds(store, "campaigns", asked)) stores.add(store);
        }
        Comparator<JsonObject> by = Comparator.comparingDouble(s -> CartLines.decimal(s, field));
        if (stores.size() > 0 && stores.get(0).has(field)) stores.sort(highest ? by.reversed() : by);
        return stores;
    }

    /** The ranking with its stores of the category asked, ranked by the list type's field. */
    private static JsonObject ranked(JsonObject ranking, JsonObject asked) {
        String listType = CartLines.text(asked, "list_type");
        int type = listType.isEmpty() ? CartLines.number(ranking, "hit_list_type") : Integer.parseInt(listType);
        JsonArray ranked = new JsonArray();
        for (JsonObject store : sorted(ranking.get("data"), ranking.get("categories"), asked, RANKED_BY[type < RANKED_BY.length ? type : 1], true)) {
            store.addProperty("list_type", type);
            ranked.add(store);
        }
        ranking.add("data", ranked);
        return ranking;
    }

    /** A group's read: my lines of the store (detail null), else the detail with my bag of them. */
    private static JsonElement group(JsonElement kept, JsonElement detail, JsonObject asked) {
        int storeId = CartLines.number(asked, "store_id");
        JsonObject mine = kept != null && kept.isJsonArray() ? CartLines.store(kept.getAsJsonArray(), storeId) : null;
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("store_id", storeId);
        }
        CartLines.count(mine);
        if (detail == null || !detail.isJsonObject()) {
            for (JsonElement bag : CartLines.bags(mine)) priced(bag.getAsJsonObject());
            return mine;
        }
        double total = 0;
        for (JsonElement b : detail.getAsJsonObject().getAsJsonArray("cart")) {
            JsonObject bag = b.getAsJsonObject();
            if (CartLines.number(bag, "is_my") == 1) {
                JsonArray lines = new JsonArray();
                for (JsonElement m : CartLines.bags(mine)) lines.addAll(m.getAsJsonObject().getAsJsonArray("products").deepCopy());
                bag.add("products", lines);
            }
            JsonObject member = new JsonObject();
            member.add("bags", new JsonArray());
            member.getAsJsonArray("bags").add(bag);
            CartLines.count(member);
            priced(bag);
            total += CartLines.decimal(bag, "final_amount") + CartLines.decimal(bag, "packing_fee");
        }
        detail.getAsJsonObject().addProperty("total_final_amount", CartLines.cents(total));
        return detail;
    }

    /** Each line of the bag: its total_final_price its total at final prices. */
    private static void priced(JsonObject bag) {
        for (JsonElement e : bag.getAsJsonArray("products")) {
            e.getAsJsonObject().addProperty("total_final_price", CartLines.decimal(e.getAsJsonObject(), "total_final_amount"));
        }
    }

    /** Whether the store is of the category asked (none, 0: any), itself or as one of its children. */
    private static boolean ofCategory(JsonObject store, JsonObject asked, JsonElement categories) {
        String id = CartLines.text(asked, "category_id");
        if (id.isEmpty() || id.equals("0")) return true;
        int category = CartLines.number(store, "category_id");
        JsonObject known = CartLines.anywhere(categories, o -> o.has("parent_id") && CartLines.number(o, "id") == category);
        return String.valueOf(category).equals(id) || known != null && CartLines.text(known, "parent_id").equals(id);
    }

    /** Whether the store's field (a value or a list) holds one of the values asked (none: any). */
    private static boolean holds(JsonObject store, String field, JsonObject asked) {
        String values = CartLines.text(asked, field);
        if (values.isEmpty()) return true;
        List<String> wanted = Arrays.asList(values.split(","));
        JsonElement has = store.get(field);
        if (has == null || has.isJsonNull()) return false;
        for (JsonElement value : has.isJsonArray() ? has.getAsJsonArray() : List.of(has)) {
            if (wanted.contains(value.getAsString())) return true;
        }
        return false;
    }
}
